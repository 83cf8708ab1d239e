/*
 * Runs on a GLSurfaceView's GL thread after GlSurfaceOverlay queues it: reads the current frame
 * from the thread's current EGL context into a bitmap and hands it to DialogUtils.drawBitmap, or
 * calls logMessage when no bitmap could be made. Either call wakes the overlay waiting on the UI
 * thread, so run reaches one of them on every path.
 */
package com.lanviza.capture;

import android.graphics.Bitmap;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;

import com.lanviza.utils.BitmapUtils;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

final class GlReadTask implements Runnable {
    private GLSurfaceView surface;
    private DialogUtils writer;
    private GlSurfaceOverlay owner;

    GlReadTask(GlSurfaceOverlay owner, GLSurfaceView surface, DialogUtils writer) {
        this.surface = surface;
        this.writer = writer;
    }

    private static Bitmap readPixelsToBitmap(int x, int y, int width, int height, GL10 gl) {
        int[] pixels = new int[(width * height)];
        IntBuffer buffer = IntBuffer.wrap(pixels);
        buffer.position(0);
        try {
            gl.glReadPixels(0, 0, width, height, 6408, 5121, buffer);
            // Rows are flipped because glReadPixels returns the bottom row first while a Bitmap
            // starts at the top.
            return Bitmap.createBitmap(BitmapUtils.flipVertically(pixels, width, height), width, height, Bitmap.Config.ARGB_8888);
        } catch (GLException e) {
            return null;
        }
    }

    @Override
    public final void run() {
        Bitmap bitmap;
        try {
            GL10 gl = (GL10) ((EGL10) EGLContext.getEGL()).eglGetCurrentContext().getGL();
            bitmap = readPixelsToBitmap(0, 0, this.surface.getWidth(), this.surface.getHeight(), gl);
        } catch (RuntimeException | OutOfMemoryError e) {
            bitmap = null;
        }
        if (bitmap != null) {
            this.writer.drawBitmap(bitmap);
        } else {
            this.writer.logMessage("createBitmapFromGLSurface returned null");
        }
    }
}
