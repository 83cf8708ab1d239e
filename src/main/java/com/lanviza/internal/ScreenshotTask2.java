package com.lanviza.internal;

import android.graphics.Bitmap;

import com.lanviza.utils.BitmapUtils;

/**
 * Second part of the screenshot capture process.
 */
final class ScreenshotTask2 implements Runnable {

    private Bootstrap bootstrap;

    ScreenshotTask2(Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public final void run() {
        try {
            long startBitmap = System.currentTimeMillis();

            BitmapUtils.toAbgrOrder(bootstrap.pixels);
            bootstrap.frameTimings.encodeTimeMs += (System.currentTimeMillis() - startBitmap);

            Bitmap bitmap = Bitmap.createBitmap(bootstrap.bufferWidth, bootstrap.bufferHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(bootstrap.pixels, bootstrap.bufferWidth * (bootstrap.bufferHeight - 1), -bootstrap.bufferWidth, 0, 0, bootstrap.bufferWidth, bootstrap.bufferHeight);
            bootstrap.lastBitmap = bitmap;

            bootstrap.deferredTask.run();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bootstrap.screenshotBusy = false;
            bootstrap.lastScreenshotTime = System.currentTimeMillis();
        }
    }
}
