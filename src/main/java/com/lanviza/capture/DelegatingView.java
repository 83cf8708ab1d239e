package com.lanviza.capture;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.lanviza.CanvasWrapper;

public final class DelegatingView extends View {
    private CanvasWrapper wrapper;

    public DelegatingView(Context context) {
        super(context);
    }

    public final void setWrapper(CanvasWrapper w) {
        this.wrapper = w;
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Without a wrapper, nothing is drawn beyond the base view.
        if (null != this.wrapper) {
            this.wrapper.draw(canvas);
        }
    }
}
