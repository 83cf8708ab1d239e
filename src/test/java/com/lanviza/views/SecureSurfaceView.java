package com.lanviza.views;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** An app's surface view of the class whose holder field the SDK reads; the field holds its own, unwrapped holder. */
public class SecureSurfaceView extends SurfaceView {
    public SurfaceHolder canvasWrapper = getHolder();
    public volatile boolean drawn;

    public SecureSurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawn = true;
        super.onDraw(canvas);
    }
}
