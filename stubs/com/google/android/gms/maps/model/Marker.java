package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for a marker on the map of Google Play services (see
 * com.google.android.gms.maps.GoogleMap): it keeps what the screens set on it.
 */
public final class Marker {

    private static int count;

    private final String id = "m" + count++;
    private final List<Marker> map;
    private LatLng position;
    private float anchorU;
    private float anchorV;
    private float rotation;
    private Object tag;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.map = map;
        position = options.getPosition();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        rotation = options.getRotation();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Takes the marker off its map. */
    public void remove() {
        map.remove(this);
    }
}
