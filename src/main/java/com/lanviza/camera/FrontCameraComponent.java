package com.lanviza.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.lanviza.utils.YuvConverter;

/**
 * Records the front camera while the floating bubble shows: about one frame a second goes to the
 * listener as a bitmap.
 */
public final class FrontCameraComponent extends ComponentBase implements Camera.PreviewCallback {
    private static final long FRAME_INTERVAL_MS = 1000;

    private final FrameListener listener;
    private Camera camera;
    private long lastFrameTime;

    public FrontCameraComponent(Context context, FrameListener listener) {
        super(context);
        this.listener = listener;
    }

    public final void capture(Context context) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    camera = Camera.open(id);
                    camera.setPreviewTexture(new SurfaceTexture(0));
                    camera.setPreviewCallback(this);
                    camera.startPreview();
                    show(context);
                    return;
                }
            }
        } catch (Exception e) {
            Log.w("LanviZa", "Could not open the front camera", e);
            release(context);
        }
    }

    public final void release(Context context) {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        hide(context);
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        long now = System.currentTimeMillis();
        if (now - lastFrameTime < FRAME_INTERVAL_MS) {
            return;
        }
        lastFrameTime = now;
        Camera.Size size = camera.getParameters().getPreviewSize();
        int[] argb = new int[size.width * size.height];
        YuvConverter.decodeYuv420sp(argb, data, size.width, size.height);
        listener.onFrame(now, Bitmap.createBitmap(argb, size.width, size.height, Bitmap.Config.ARGB_8888));
    }
}
