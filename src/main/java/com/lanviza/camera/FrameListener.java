package com.lanviza.camera;

import android.graphics.Bitmap;

/**
 * Receives each camera frame with its presentation time in milliseconds.
 */
public interface FrameListener {
    void onFrame(long presentationTimeMs, Bitmap bitmap);
}
