package com.lanviza.views;

/**
 * Marks the views a session follows; Bootstrap keeps one for the life of the SDK.
 */
public final class ViewTracker {
    public ViewTracker() {
    }
}
