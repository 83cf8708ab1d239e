package com.lanviza.internal;

import com.lanviza.capture.ScreenshotListener;

/**
 * Implementation of a {@link ScreenshotListener} that does nothing.
 */
final class EmptyListener implements ScreenshotListener {

    private Bootstrap bootstrap;

    EmptyListener(Bootstrap bootstrap) {
    }

    @Override
    public final void onRelease() {}

    @Override
    public final void onSequence(int sequence) {}
}
