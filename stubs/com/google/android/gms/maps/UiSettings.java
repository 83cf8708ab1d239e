package com.google.android.gms.maps;

/**
 * Stand-in for the controls settings of the map of Google Play services: kept as set.
 */
public final class UiSettings {

    private boolean compassEnabled = true;
    private boolean scrollGesturesEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }
}
