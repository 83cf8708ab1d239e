package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the marker images of the map of Google Play services (see {@link BitmapDescriptor}).
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0);
    }

    public static BitmapDescriptor fromResource(int resource) {
        return new BitmapDescriptor(null, resource);
    }
}
