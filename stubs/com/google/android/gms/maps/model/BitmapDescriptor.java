package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for a marker image of the map of Google Play services: the bitmap, or the drawable
 * resource, it is made of.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resource;

    BitmapDescriptor(Bitmap bitmap, int resource) {
        this.bitmap = bitmap;
        this.resource = resource;
    }
}
