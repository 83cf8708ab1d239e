package com.lanviza.capture;

import android.view.View;
import android.view.ViewGroup;

/**
 * An overlay view added for a capture; release takes it out of its parent again.
 */
final class OverlayStep implements CaptureStep {
    private final View overlay;

    OverlayStep(View overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void release() {
        if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
