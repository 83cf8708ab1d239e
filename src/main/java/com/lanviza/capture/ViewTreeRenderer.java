/*
 * Captures a view hierarchy into a reused ARGB_8888 bitmap and hands it to FileHelper together
 * with a ViewNode snapshot and the measured-view list. capture checks API level and size and
 * reallocates the bitmap only when the root size changes; prepareSecureViews then alters the tree
 * for one draw, adding overlays above surface views, making password or edit text transparent and
 * setting secure views to alpha 0, recording each change as a CaptureStep. After the draw every
 * step is released, optional extra views are drawn the same way, and any failure publishes an
 * empty result instead.
 */
package com.lanviza.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.InputType;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanviza.CapturingSurfaceHolder;
import com.lanviza.utils.ViewNode;
import com.lanviza.net.ViewUtils2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static com.lanviza.ApiMethods.MEASURED_VIEW_CLASS_NAME;
import static com.lanviza.ApiMethods.NOT_WRAPPER_MESSAGE;
import static com.lanviza.ApiMethods.OUT_OF_MEMORY_MESSAGE;
import static com.lanviza.ApiMethods.OVERLAY_VIEW_CLASS;
import static com.lanviza.ApiMethods.WRAPPED_VIEW_CLASS;
import static com.lanviza.ApiMethods.WRAPPER_FIELD_NAME;
import static com.lanviza.ApiMethods.WRAPPER_VALUE_MESSAGE;

public final class ViewTreeRenderer {
    /**
     * Receives every outcome: publish after a full draw, publishEmpty on each early exit or
     * exception.
     */
    private final FileHelper controller;
    private boolean secureMode = false;
    /**
     * Kept across captures while the root size stays the same; the same object is handed to
     * publish each time, so each capture draws into the bitmap published before.
     */
    private Bitmap cachedBitmap = null;

    /**
     * Zero alpha hides text pixels while leaving the view's size and layout untouched.
     */
    private static final int TRANSPARENT = Color.argb(0, 0, 0, 0);
    /**
     * Both bits of either one must be present in a field's input type for it to count as a
     * password: a text password or a numeric PIN.
     */
    private static final int PASSWORD_INPUT_TYPE =
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private static final int NUMBER_PASSWORD_INPUT_TYPE =
            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;

    private static final String UNITY_PLAYER_CLASS = "com.unity3d.player.UnityPlayer";

    public ViewTreeRenderer(FileHelper controller) {
        this.controller = controller;
    }

    /*
     * Prepares the view tree for drawing: adds overlays for surface views and
     * hides sensitive content. The returned steps undo these changes.
     */
    private DrawTasks prepareSecureViews(
            final View rootView,
            final Set<Integer> secureViews,
            FileHelper controller
    ) {
        // Collects the steps in the order the changes are made; releaseViews walks them in that
        // order.
        DrawTasks tasks = new DrawTasks();

        List<SurfaceView> surfaceViews = ViewUtils2.findViewsByClass(rootView, SurfaceView.class);
        for (final SurfaceView view : surfaceViews) {
            if (view.willNotDraw()) {
                view.setWillNotDraw(false);
                StackTraces sensitiveText = new StackTraces(view);
                tasks.items.add(sensitiveText);
            }

            // A parent that is not a ViewGroup throws ClassCastException, which capture catches
            // and answers with an empty result.
            final ViewGroup parent = (ViewGroup) view.getParent();

            if (view instanceof GLSurfaceView) {
                // The overlay goes in at index + 1 so it is drawn right after the surface view and
                // covers it; it is laid out by hand to the surface's bounds because no layout pass
                // runs before the draw.
                final int index = ViewUtils2.indexInParent(view);
                // When drawn, this overlay blocks the UI thread until the GL thread has read the
                // surface's frame into its canvas.
                final GlSurfaceOverlay canvas = new GlSurfaceOverlay(view.getContext(), (GLSurfaceView) view);
                canvas.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                canvas.invalidate();
                canvas.setWillNotDraw(false);

                parent.addView(canvas, index + 1);
                OverlayStep overlays = new OverlayStep(canvas);

                tasks.items.add(overlays);
            }

            if (view.getClass().getName().equals(OVERLAY_VIEW_CLASS)) {
                final ViewGroup mediaFrame = (ViewGroup) view.getParent();
                final int index = ViewUtils2.indexInParent(view);
                final GlSurfaceOverlay glCanvas = new GlSurfaceOverlay(view.getContext());
                glCanvas.clearSource(null);
                glCanvas.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                mediaFrame.addView(glCanvas, index + 1);
                glCanvas.invalidate();
                OverlayStep glStep = new OverlayStep(glCanvas);
                tasks.items.add(glStep);
            }

            if (view.getClass().getName().equals(WRAPPED_VIEW_CLASS)) {
                // Null unless the private field holds a CapturingSurfaceHolder; in that case no overlay is
                // added.
                CapturingSurfaceHolder wrapper = takeSecureWrapper(view, controller);
                // A DelegatingView above the surface lets the holder paint its own content into
                // the capture.
                if (wrapper != null) {
                    final ViewGroup container = (ViewGroup) view.getParent();
                    final int index = ViewUtils2.indexInParent(view);
                    final DelegatingView canvas = new DelegatingView(view.getContext());
                    canvas.setWrapper(wrapper);
                    canvas.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    container.addView(canvas, index + 1);
                    canvas.invalidate();

                    tasks.items.add(new OverlayStep(canvas));
                }
            }
        }

        // secureMode is read on each call, so the calls drawSubViews makes follow the same choice
        // as the root; a password field that is not VISIBLE is left alone.
        if (!secureMode) {
            List<TextView> password = ViewUtils2.findViewsByClass(rootView, TextView.class);
            for (TextView pass : password) {
                // hide password: inputType="textPassword" or "numberPassword"
                final int type = pass.getInputType();
                // With the platform constants, textPassword is 0x81 and passes, plain text 0x1
                // fails since 0x1 & 0x81 is 0x1, and visiblePassword 0x91 also passes because it
                // has both bits.
                if (((type & PASSWORD_INPUT_TYPE) == PASSWORD_INPUT_TYPE || (type & NUMBER_PASSWORD_INPUT_TYPE) == NUMBER_PASSWORD_INPUT_TYPE)
                        && pass.getVisibility() == View.VISIBLE) {
                    // The step is built while the field still has its original colour, before it
                    // is set transparent.
                    AppInfo step = new AppInfo(pass);
                    pass.setTextColor(TRANSPARENT);
                    tasks.items.add(step);
                }
            }
        }

        if (secureMode) {
            List<EditText> texts = ViewUtils2.findViewsByClass(rootView, EditText.class);
            for (EditText editText : texts) {
                if (editText.getVisibility() == View.VISIBLE) {
                    AppInfo step = new AppInfo(editText);
                    editText.setTextColor(TRANSPARENT);
                    tasks.items.add(step);
                }
            }
        }

        // hide all secure views
        for (Integer id : secureViews) {
            // One id can match several views, and each gets alpha 0 and its own AlphaStep.
            List<View> views = ViewUtils2.findViewsById(rootView, id);
            for (View view : views) {
                AlphaStep step = new AlphaStep(view);
                view.setAlpha(0.0f);
                tasks.items.add(step);
            }
        }

        return tasks;
    }

    /**
     * Looks the field up only on the view's own class, as getDeclaredField does not search
     * superclasses; any failure returns null through the catch.
     */
    private static CapturingSurfaceHolder takeSecureWrapper(SurfaceView view, FileHelper controller) {
        try {
            Field wrapperField = view.getClass().getDeclaredField(WRAPPER_FIELD_NAME);

            wrapperField.setAccessible(true);
            Object wrapperObj = wrapperField.get(view);

            CapturingSurfaceHolder wrapper = null;

            // A value that is not a CapturingSurfaceHolder, null included, is logged and yields
            // null.
            if (!(wrapperObj instanceof CapturingSurfaceHolder)) {
                Log.d("TESTFAIRYSDK", NOT_WRAPPER_MESSAGE);
                Log.d("TESTFAIRYSDK", WRAPPER_VALUE_MESSAGE + wrapperObj);
            } else {
                wrapper = (CapturingSurfaceHolder) wrapperObj;
            }
            wrapperField.setAccessible(false);
            return wrapper;
        } catch (Exception ignored) {
            // The view class may not have that field
            return null;
        }
    }

    private static void releaseViews(final DrawTasks tasks) {
        // Each item is cast to CaptureStep, so only CaptureStep objects may be added to a
        // DrawTasks list.
        for (CaptureStep c : (List<CaptureStep>) tasks.items) {
            c.release();
        }
    }

    /**
     * When enabled, the text of every visible EditText is hidden; otherwise only password fields are hidden.
     */
    public final void setSecureMode(boolean secureMode) {
        this.secureMode = secureMode;
    }

    /**
     * Publish a new screenshot of the view tree.
     *
     * @param rootView The root view of the view tree.
     */
    public final void capture(final View rootView, final Set<Integer> secureViews, final List<View> canvases) {
        try {
            // View.setAlpha, used to hide secure views, exists only from API 11, so older devices
            // with secure ids get no screenshot at all.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && secureViews.size() > 0) {
                Log.v("TESTFAIRYSDK", "API<11 and secure-view-id is set, won't be able to protected views. Disabling screenshots");
                controller.publishEmpty(null, null);
                return;
            }

            // Ignore screen with zero size
            if (rootView.getWidth() <= 0 || rootView.getHeight() <= 0) {
                controller.publishEmpty(null, null);
                return;
            }

            // Drop the cached bitmap when the view size has changed
            if (cachedBitmap != null &&
                    (cachedBitmap.getWidth() != rootView.getWidth() || cachedBitmap.getHeight() != rootView.getHeight())) {
                cachedBitmap = null;
            }

            if (cachedBitmap == null) {
                try {
                    cachedBitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    Log.e("TESTFAIRYSDK", OUT_OF_MEMORY_MESSAGE);
                    // Left null so the next capture tries the allocation again.
                    cachedBitmap = null;
                    controller.publishEmpty(null, null);
                    return;
                }
            }

            // Changes are applied immediately before the draw and released right after it, so the
            // app's views stay altered only for the duration of rootView.draw.
            final DrawTasks tasks = prepareSecureViews(rootView, secureViews, controller);
            final Canvas canvas = new Canvas(cachedBitmap);
            rootView.draw(canvas);

            releaseViews(tasks);

            if (canvases != null) {
                // Extra views are drawn over the root's pixels after the root's steps are
                // released.
                drawSubViews(canvas, secureViews, canvases);
            }

            // Null when no view of the measured class exists, empty when all such views have zero
            // measured size.
            List<StringUtils> crashScreenshot = collectSecureViews(rootView);
            ViewNode root = ViewUtils2.snapshot(rootView, secureViews);
            controller.publish(cachedBitmap, root, crashScreenshot);
        } catch (Exception e) {
            Log.e("TESTFAIRYSDK", "Exception while drawing view tree", e);
            controller.publishEmpty(null, null);
        }
    }

    /**
     * Reports each view of MEASURED_VIEW_CLASS_NAME with positive measured size as its screen
     * rectangle: a view at (100, 200) measuring 300x50 gives Rect(100, 200, 400, 250).
     */
    private static List<StringUtils> collectSecureViews(final View rootView) {
        final List<View> views = ViewUtils2.findViewsByClassName(rootView, MEASURED_VIEW_CLASS_NAME);
        if (views.size() != 0) {
            List<StringUtils> badBoys = new ArrayList<StringUtils>();
            for (View view : views) {
                int w = view.getMeasuredWidth();
                int h = view.getMeasuredHeight();

                if (w > 0 && h > 0) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    Rect rect = new Rect(location[0], location[1], location[0] + w, location[1] + h);
                    badBoys.add(new StringUtils(MEASURED_VIEW_CLASS_NAME, view, rect));
                }
            }
            return badBoys;
        }
        return null;
    }

    /**
     * Draws each extra view into the root-sized bitmap at its screen position; setMatrix replaces
     * the canvas matrix for each view instead of adding to it, so offsets never accumulate.
     */
    private void drawSubViews(final Canvas canvas, final Set<Integer> secureIds, final List<View> views) {
        int[] location = new int[2];
        Matrix transformation = new Matrix();

        for (View view : views) {
            // Don't render filtered views
            if (secureIds.contains(view.getId())) {
                continue;
            }

            view.getLocationOnScreen(location);
            transformation.setTranslate(location[0], location[1]);
            canvas.setMatrix(transformation);
            // Each extra view is prepared and released on its own, like the root, so its surfaces,
            // password fields and secure children are handled too.
            final DrawTasks tasks = prepareSecureViews(view, secureIds, null);
            view.draw(canvas);
            releaseViews(tasks);
        }
    }
}
