package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map fragment of Google Play services (the map is drawn by a program on the
 * device, not here): it holds a {@link GoogleMap} that keeps its camera, markers and lines, and
 * hands it to each callback of getMapAsync on the main thread once its view exists. Its view has
 * the map's own controls as the screens find them: a layout of controls (id 1) beside the
 * my-location button (id 2).
 */
public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        RelativeLayout controls = new RelativeLayout(inflater.getContext());
        View zoom = new View(inflater.getContext());
        zoom.setId(1);
        View myLocation = new View(inflater.getContext());
        myLocation.setId(2);
        controls.addView(zoom, new RelativeLayout.LayoutParams(40, 40));
        controls.addView(myLocation, new RelativeLayout.LayoutParams(40, 40));
        root.addView(controls);
        map = new GoogleMap(root);
        for (OnMapReadyCallback callback : waiting) {
            ready(callback);
        }
        waiting.clear();
        return root;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            ready(callback);
        }
    }

    private void ready(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
