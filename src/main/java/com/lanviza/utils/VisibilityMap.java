package com.lanviza.utils;

import android.view.View;

import java.util.HashMap;

/**
 * Lookup table for ViewNode visibility names; the node argument is not stored.
 */
final class VisibilityMap extends HashMap {

    private ViewNode viewNode;

    VisibilityMap(ViewNode node) {
        put(View.VISIBLE, "VISIBLE");
        put(View.GONE, "GONE");
        put(View.INVISIBLE,"INVISIBLE");
    }
}
