package com.drarovel.all_in_one.taxi.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.ModelDrivers;
import com.drarovel.all_in_one.taxi.models.ModelHomeScreen;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Map and layout helpers of the taxi screens.
 */
public class MapUtils {

    /**
     * The driver markers on the home map; driver_id_data.get(i) is the driver of
     * markers_data.get(i). Callers clear both with the map.
     */
    public static class Markerbank {
        public static ArrayList<Integer> driver_id_data = new ArrayList<>();
        public static ArrayList<Marker> markers_data = new ArrayList<>();
    }

    /**
     * Grows or shrinks layout to height pixels over 300 ms.
     */
    public static void animateHeightOfLayout(int height, final LinearLayout layout) {
        ValueAnimator animator = ValueAnimator.ofInt(layout.getHeight(), height);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            layout.setLayoutParams(params);
        });
        animator.start();
    }

    /**
     * The image at path (a file path or a content/file URI) as Base64 text.
     */
    public static String getBase64mage(Context context, String path) throws IOException {
        Uri uri = Uri.parse(path);
        InputStream in = uri.getScheme() == null ? new FileInputStream(path) : context.getContentResolver().openInputStream(uri);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }

    public static void setMapTheme(Context context, GoogleMap googleMap) {
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_uber));
    }

    public static void setHomeMarker(ModelHomeScreen model, GoogleMap googleMap, String icon) {
        placeDrivers(model.getData().getResponse_data(), googleMap);
    }

    public static void setMarker(ModelDrivers model, GoogleMap googleMap, String icon) {
        placeDrivers(model.getData().getResponse_data(), googleMap);
    }

    /**
     * Moves the marker of each driver already shown and adds a marker for each new one.
     */
    private static void placeDrivers(List<ModelDrivers.DataBean.ResponseDataBean> drivers, GoogleMap googleMap) {
        for (ModelDrivers.DataBean.ResponseDataBean driver : drivers) {
            LatLng position = new LatLng(Double.parseDouble(driver.getCurrent_latitude()), Double.parseDouble(driver.getCurrent_longitude()));
            int index = Markerbank.driver_id_data.indexOf(driver.getDriver_id());
            Marker marker;
            if (index >= 0) {
                marker = Markerbank.markers_data.get(index);
                marker.setPosition(position);
            } else {
                marker = googleMap.addMarker(new MarkerOptions().position(position).flat(true));
                Markerbank.driver_id_data.add(driver.getDriver_id());
                Markerbank.markers_data.add(marker);
            }
            if (driver.getBearing() != null && !driver.getBearing().isEmpty()) {
                marker.setRotation(Float.parseFloat(driver.getBearing()));
            }
        }
    }
}
