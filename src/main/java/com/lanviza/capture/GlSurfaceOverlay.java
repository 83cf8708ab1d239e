package com.lanviza.capture;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;

public final class GlSurfaceOverlay extends GLSurfaceView {
    public GlSurfaceOverlay(Context context) {
        super(context);
    }

    public GlSurfaceOverlay(Context context, GLSurfaceView glSurfaceView) {
        super(context);
        this.source = glSurfaceView;
    }

    public final void clearSource(GLSurfaceView glSurfaceView) {
        this.source = null;
    }

    /**
     * Blocks the UI thread until the task queued on the source's GL thread reports through
     * DialogUtils, which sets done under the lock; a report made before the wait starts still ends
     * it. The source must be non-null here.
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero-sized sources return before anything is queued, so the wait is skipped when no read
        // is pending.
        if (this.source.getWidth() <= 0 || this.source.getHeight() <= 0) {
            return;
        }
        done = false;
        drawSourceOnCanvas(this.source, new DialogUtils(this, canvas));
        // Block until the GL thread has drawn the frame or reported a failure
        synchronized (lock) {
            try {
                while (!done) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Both failure paths call logMessage, which also sets done, so onDraw's wait ends when queuing
     * fails.
     */
    private void drawSourceOnCanvas(GLSurfaceView source, DialogUtils controller) {
        try {
            source.queueEvent(new GlReadTask(this, source, controller));
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("drawGLSurfaceViewOnTheCanvas Exception, ");
            sb.append(e.getMessage());
            controller.logMessage(sb.toString());
        } catch (OutOfMemoryError e2) {
            StringBuilder sb2 = new StringBuilder("drawGLSurfaceViewOnTheCanvas OutOfMemoryError, ");
            sb2.append(e2.getMessage());
            controller.logMessage(sb2.toString());
        }
    }

    final Object lock = new Object();
    /** Set under the lock once the read has drawn the frame or reported its failure. */
    boolean done;
    private GLSurfaceView source;
}
