/*
 * Draws the current frame of an attached TextureView onto this view's canvas at the origin, and
 * draws nothing when no texture is set or grabbing the frame fails with an exception or
 * OutOfMemoryError.
 */
package com.lanviza.capture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;

public final class TextureCaptureView extends View {

    private TextureView texture;

    private TextureCaptureView(Context context) {
        super(context);
    }

    private void setTexture(TextureView texture){
        this.texture = texture;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (null != texture) {
                canvas.drawBitmap(texture.getBitmap(), new Matrix(), new Paint());
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception ignored) {
        }
    }
}
