/*
 * Shows this frame as a floating system-alert window anchored top-left, not focusable and not
 * touch-modal, and lets the user drag it: each touch event recentres the window under the finger
 * and stores that spot. show must run before dragging works, because onTouchEvent moves the window
 * only while layoutParams is set, and hide clears it again. The stored position is static, so
 * every instance and every later show starts from where the last drag left off.
 */
package com.lanviza.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class ComponentBase extends FrameLayout {

    private WindowManager windowManager;

    private int viewWidth;
    private int viewHeight;

    private WindowManager.LayoutParams layoutParams;

    /**
     * Shared by all instances and read by createLayoutParams, so a window shown again reopens at
     * the last dragged spot.
     */
    private static int savedX;
    private static int savedY;

    public ComponentBase(Context context) {
        super(context);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Fixed size used only to centre the window on the touch point; the laid-out size is not
        // consulted.
        viewWidth = 144;
        viewHeight = 176;
    }

    private static WindowManager.LayoutParams createLayoutParams() {
        //Setup the parameters of the new view
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        params.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.format = PixelFormat.TRANSLUCENT;
        params.x = savedX;

        params.y = savedY;

        return params;
    }

    public void show(Context ctx) {
        try {
            WindowManager.LayoutParams params = createLayoutParams();
            layoutParams = params;
            windowManager.addView(this, params);
        } catch (Throwable t) {
            Log.e("TESTFAIRYSDK", "Minor exception, ignored", t);
        }
    }

    public void hide(Context ctx) {
        try {
            layoutParams = null;
            windowManager.removeView(this);
        } catch (Throwable t) {
            Log.e("TESTFAIRYSDK", "Minor exception, ignoring", t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != layoutParams) {
            int nx = (int)event.getRawX() - viewWidth / 2;
            int ny = (int)event.getRawY() - viewHeight / 2;
            // The window position is clamped at 0 but the saved values are not: a touch at raw
            // (50, 300) gives nx = 50 - 72 = -22, so the window goes to x 0 while savedX becomes
            // -22 for the next show.
            layoutParams.x = Math.max(nx, 0);
            layoutParams.y = Math.max(ny, 0);
            windowManager.updateViewLayout(this, layoutParams);
            savedX = nx;
            savedY = ny;
        }
        return super.onTouchEvent(event);
    }
}
