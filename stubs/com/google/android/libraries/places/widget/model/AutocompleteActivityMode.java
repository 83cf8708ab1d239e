package com.google.android.libraries.places.widget.model;

/**
 * Stand-in for the place search SDK's screen mode.
 */
public enum AutocompleteActivityMode {
    FULLSCREEN, OVERLAY
}
