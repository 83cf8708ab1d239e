package com.lanviza.internal;

import android.graphics.Bitmap;

import com.lanviza.camera.FrameListener;

/**
 * Hands each front camera frame and its presentation time to Bootstrap unchanged.
 */
final class FrontCameraListener implements FrameListener {
  private Bootstrap mInstance;

  FrontCameraListener(Bootstrap instance) {
    mInstance = instance;
  }

  @Override
  public void onFrame(long presentationTimeMs, Bitmap bitmap) {
    mInstance.sendFrontCameraCapture(presentationTimeMs, bitmap);
  }
}
