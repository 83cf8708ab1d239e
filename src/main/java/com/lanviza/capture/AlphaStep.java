package com.lanviza.capture;

import android.view.View;

/**
 * Remembers a view's alpha so that release puts it back after the view was hidden for a capture.
 */
final class AlphaStep implements CaptureStep {
    private final View view;
    private final float alpha;

    AlphaStep(View view) {
        this.view = view;
        this.alpha = view.getAlpha();
    }

    @Override
    public final void release() {
        view.setAlpha(alpha);
    }
}
