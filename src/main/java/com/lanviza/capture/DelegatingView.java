/*
 * Plain view whose onDraw passes its canvas to a CapturingSurfaceHolder's drawOverlay, so a holder
 * stacked above a surface view paints into captures; without a holder nothing extra is drawn.
 */
package com.lanviza.capture;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.lanviza.CapturingSurfaceHolder;

public final class DelegatingView extends View {
    private CapturingSurfaceHolder wrapper;

    public DelegatingView(Context context) {
        super(context);
    }

    public final void setWrapper(CapturingSurfaceHolder w) {
        this.wrapper = w;
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (null != this.wrapper) {
            this.wrapper.drawOverlay(canvas);
        }
    }
}
