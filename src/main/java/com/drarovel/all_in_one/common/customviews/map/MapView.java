/*
 * A LinearLayout that inflates a map fragment, gets its GoogleMap asynchronously and then draws a
 * route line, a destination marker and an animated driver marker on it. setMapView must run first:
 * it stores the listeners and requests the map, and onMapReady later fills googleMap, which every
 * drawing method reads. createStillPolyline draws a decoded route and records it in POLYLINE.
 * editPolyLine then either trims that drawn line to the vehicle's position or asks OnFetchRoute
 * for a new route. updateCarLocation keeps previous and current positions that its animator reads
 * on every frame.
 */
package com.drarovel.all_in_one.common.customviews.map;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.MapUtilsMulti;
import com.drarovel.all_in_one.taxi.activities.ModelDirection;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;

public class MapView extends LinearLayout implements OnMapReadyCallback {

    /**
     * Jumps to latLng at fixed zoom 14 with no animation.
     */
    private void moveCameraToLocation(GoogleMap googleMap, LatLng latLng) throws Exception {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
    }

    /**
     * An empty or undecodable path, or a null googleMap, throws inside the try; the catch clears
     * POLYLINE and reports the exception through OnException.
     */
    public void createStillPolyline(ModelDirection direction, String polyline) {
        try {
            clearPolyLine();
            List<LatLng> polylif = PolyUtil.decode(polyline);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            final PolylineOptions polylineOptions = new PolylineOptions();
            // Width 8 and black match editPolyLine, so a trimmed redraw looks the same as the
            // original line.
            polylineOptions.width(8);
            polylineOptions.color(Color.BLACK);

            for (LatLng latLng : polylif) {
                polylineOptions.add(latLng);
                builder.include(latLng);
            }
            LatLngBounds bounds = builder.build();

            // the polyline is drawn only once the camera has reached the route bounds
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 180), new GoogleMap.CancelableCallback() {

                @Override
                public void onFinish() {
                    // mPolyline is reassigned only here; if the camera animation is cancelled,
                    // onCancel draws nothing.
                    mPolyline = googleMap.addPolyline(polylineOptions);
                }

                @Override
                public void onCancel() {

                }

            });

        } catch (Exception e) {
            // An empty POLYLINE makes the next editPolyLine call request a fresh route instead of
            // trimming.
            POLYLINE = "";
            onMapViewListeners.OnException("MapView", e);
            return;
        }
        // This decodes direction's poly_point, not the polyline argument, and runs only if drawing
        // above did not throw; POLYLINE is set only when that path has at least two points, which is what
        // lets editPolyLine trim instead of refetching.
        if (PolyUtil.decode(direction.getData().getPoly_point()).size() > 1) {
            POLYLINE = "" + direction.getData().getPoly_point();
        }
    }

    /**
     * Any exception from removing the line is ignored, and the reference is kept.
     */
    private void clearPolyLine() {
        try {
            if (mPolyline != null) {
                mPolyline.remove();
            }
        } catch (Exception e) {

        }
    }

    /**
     * drivermarker is not in markersOnMap, so it survives this clearing.
     */
    void clearMap(OnMapClear onMapClear) {
        for (int i = 0; i < markersOnMap.size(); i++) {
            markersOnMap.get(i).remove();
        }
        try {
            // When mPolyline is null, the resulting NullPointerException is caught and ignored.
            mPolyline.remove();
        } catch (Exception e) {

        }
        markersOnMap.clear();

        // The callback runs synchronously after clearing, so markers it adds are not removed.
        onMapClear.onMapClear();
    }

    public MapView(Context context) {
        super(context);
        initializeViews(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeViews(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeViews(context);
    }

    Context mcontext;

    private void initializeViews(Context context) {
        // Kept for inflating marker views and loading the map style later.
        this.mcontext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view; setMapView then finds the fragment with id map through the
        // FragmentManager it is given.
        inflater.inflate(R.layout.mapview, this);
    }

    OnMapViewListeners onMapViewListeners;

    /**
     * If no fragment with that id exists, the cast yields null and getMapAsync throws.
     */
    public void setMapView(FragmentManager fragmentManager, OnMapViewListeners onMapViewListeners, OnFetchRoute onFetchRoute) {
        this.onMapViewListeners = onMapViewListeners;
        this.onFetchRoute = onFetchRoute;

        SupportMapFragment mapFragment = (SupportMapFragment) fragmentManager
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this::onMapReady);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    GoogleMap googleMap;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // googleMap stays null until this runs, so drawing calls made earlier fail.
        this.googleMap = googleMap;
        // The listener is told the map is ready only once the map has finished loading, not when
        // the map object arrives.
        googleMap.setOnMapLoadedCallback(() -> onMapViewListeners.onMapReady());
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mcontext, R.raw.uber_style));
    }

    /**
     * Created on the first updateCarLocation call and reused after that.
     */
    Marker drivermarker = null;

    /**
     * Clears the tracked markers and the route line, then adds one marker at destloc whose icon is
     * rendered from the inflated layout; pickloc only widens the camera bounds.
     */
    public void setDobleMarker(LatLng pickloc, int mylocmarker, LatLng destloc, int layout, String TAG, boolean resetPolyLine) {
        clearMap(() -> {
            View view = ((LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(layout, null);
            markersOnMap.add(googleMap.addMarker(new MarkerOptions().position(destloc)
                    .icon(BitmapDescriptorFactory.fromBitmap(MapUtilsMulti.createDrawableFromView(mcontext, view)))));

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(pickloc);
            builder.include(destloc);
            builder.build();

            // The bounds cover both points, with 180 px padding.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 180));
        });
    }

    public interface OnMapViewListeners {
        void onMapReady();

        void OnException(String TAG, Exception e);

    }


    public void updateCarLocation(LatLng nextLatLng, int icon) {

        // icon is applied only when the marker is first created; later calls ignore it.
        if (drivermarker == null) {
            drivermarker = MapUtilsMulti.setNormalmarker(googleMap, nextLatLng, icon, "");
        }

        // The first position has nothing to animate from, so the marker is placed directly.
        if (previousLatLng == null) {
            currentLatLng = nextLatLng;
            previousLatLng = currentLatLng;
            drivermarker.setPosition(currentLatLng);
            drivermarker.setAnchor(0.5f, 0.5f);
        } else {
            // The old current point becomes the start of the new animation.
            previousLatLng = currentLatLng;
            currentLatLng = nextLatLng;
            ValueAnimator valueAnimator = MapUtilsMulti.carAnimator();
            final long start = SystemClock.uptimeMillis();
            Interpolator interpolator = new LinearInterpolator();
            final Handler handler = new Handler();
            valueAnimator.addUpdateListener(valueAnimator1 -> {
                if (currentLatLng != null && previousLatLng != null) {
                    Float v = valueAnimator1.getAnimatedFraction();
                    Log.e("####", currentLatLng + " " + previousLatLng);
                    // If either coordinate is unchanged, the position is not updated. For example,
                    // moving due north keeps the longitude the same, so the marker stays put for
                    // that update.
                    if (currentLatLng.latitude == previousLatLng.latitude
                            || currentLatLng.longitude == previousLatLng.longitude) {
                    } else {
                        // linear interpolation between the previous and the current position
                        LatLng newPos = new LatLng(
                                v * currentLatLng.latitude + (1 - v)
                                        * previousLatLng.latitude, v * currentLatLng.longitude
                                + (1 - v) * previousLatLng.longitude);
                        drivermarker.setPosition(newPos);
                        if (previousLatLng != null) {

                            // The rotation is taken from the previous point to the interpolated
                            // point, not to the final target.
                            final Float rotation = MapUtilsMulti.getRotation(previousLatLng, newPos);

                            // The runnable sets the rotation and reposts itself every 16 ms until
                            // 1000 ms have passed since start. For example, at 500 ms elapsed t is
                            // 0.5, so it reposts. Each animation frame posts another such loop.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    long elapsed = SystemClock.uptimeMillis() - start;
                                    float t = interpolator.getInterpolation(elapsed / 1000f);
                                    Log.e("rotation", "Nan" + String.valueOf(rotation));

                                    // A NaN rotation is not applied, so the marker keeps its last
                                    // heading.
                                    if (!rotation.isNaN()) {
                                        drivermarker.setRotation(rotation);
                                    }
                                    if (t < 1.0) {
                                        handler.postDelayed(this, 16);
                                    }
                                }
                            });
                        }
                    }

                    // Centres the icon on the position each frame, so rotation turns it about its
                    // middle.
                    drivermarker.setAnchor(.5f, .5f);
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * A non-empty value allows editPolyLine to trim the drawn line instead of refetching.
     */
    private String POLYLINE = "";
    /**
     * Filled by setDobleMarker and emptied by clearMap.
     */
    List<Marker> markersOnMap = new ArrayList<>();
    private Polyline mPolyline;

    public void editPolyLine(LatLng currentLatLng, LatLng endLatLng, float v) {
        if (!POLYLINE.equals("") && mPolyline != null) {
            // Returns the index of the start of the path segment lying within 10 m of
            // currentLatLng (geodesic), or -1 if none does.
            int i = PolyUtil.locationIndexOnPath(currentLatLng, mPolyline.getPoints(), true, 10);
            if (i != -1) {

                final List<LatLng> points = mPolyline.getPoints();
                // drop the points already passed, up to the matched segment
                for (int i1 = 0; i1 < i; i1++) {
                    // For example, with i = 3 on 10 points, 7 remain, and the old point 3 is now
                    // at index 0.
                    points.remove(0);
                }
                // The start of the matched segment is replaced by the current location.
                points.set(0, currentLatLng);
                // The old line is removed and a new one drawn from the trimmed list; POLYLINE is
                // left unchanged.
                mPolyline.remove();
                final PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.width(8);
                polylineOptions.color(Color.BLACK);

                for (LatLng point : points) {
                    polylineOptions.add(point);
                }
                mPolyline = googleMap.addPolyline(polylineOptions);


            } else {
                // More than 10 m off the route, the caller is asked for a new route between the
                // two points.
                onFetchRoute.onFetchRouteMethod(currentLatLng, endLatLng);
            }
        } else {
            // Reached when no route has been recorded or no line has been drawn yet.
            onFetchRoute.onFetchRouteMethod(currentLatLng, endLatLng);
        }
    }

    public interface OnFetchRoute {
        void onFetchRouteMethod(LatLng currentLatLng, LatLng endLatLng);
    }

    OnFetchRoute onFetchRoute;

    /**
     * Shared between updateCarLocation calls and its animator listener, which reads them on every
     * frame.
     */
    private LatLng previousLatLng = null;
    private LatLng currentLatLng = null;

    interface OnMapClear {
        void onMapClear();
    }

}
