package com.drarovel.all_in_one.multiService.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Marker helpers of the tracking map: a view drawn as a marker icon, a plain marker, the car's
 * move animator and its heading between two points.
 */
public class MapUtilsMulti {

    public static Bitmap createDrawableFromView(Context context, View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Marker setNormalmarker(GoogleMap googleMap, LatLng latLng, int icon, String title) {
        return googleMap.addMarker(new MarkerOptions().position(latLng).title(title).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(icon)));
    }

    public static ValueAnimator carAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        return valueAnimator;
    }

    /**
     * The heading in degrees, clockwise from north, of the way from start to end.
     */
    public static float getRotation(LatLng start, LatLng end) {
        double latitude = Math.abs(start.latitude - end.latitude);
        double longitude = Math.abs(start.longitude - end.longitude);
        float angle = (float) Math.toDegrees(Math.atan(longitude / latitude));
        if (start.latitude < end.latitude && start.longitude < end.longitude) {
            return angle;
        } else if (start.latitude >= end.latitude && start.longitude < end.longitude) {
            return 180 - angle;
        } else if (start.latitude >= end.latitude && start.longitude >= end.longitude) {
            return 180 + angle;
        }
        return 360 - angle;
    }
}
