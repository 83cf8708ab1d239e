package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a line on the map of Google Play services (see
 * com.google.android.gms.maps.GoogleMap): it keeps its points.
 */
public final class Polyline {

    private final List<LatLng> points;
    private final List<Polyline> map;

    public Polyline(PolylineOptions options, List<Polyline> map) {
        this.points = new ArrayList<>(options.getPoints());
        this.map = map;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    /** Takes the line off its map. */
    public void remove() {
        map.remove(this);
    }
}
