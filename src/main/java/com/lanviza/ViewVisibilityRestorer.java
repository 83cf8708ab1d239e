/*
 * Capture step that records a view's visibility when constructed and sets it back on release.
 */
package com.lanviza;

import android.view.View;

import com.lanviza.capture.CaptureStep;

public class ViewVisibilityRestorer implements CaptureStep {

    private static String TAG = "TESTFAIRYSDK";

    private static String SDK_NAME = "SDK-TEST";

    private static String BUILD_ID = "20160307-2da0b59c";

    private static String AGENT_NAME = "LanviZa-Agent-"+BUILD_ID;

    private static String VERSION = "0.0.10";

    public View view;

    public int visibility;

    public ViewVisibilityRestorer() {

    }

    /**
     * Only this private constructor records a view; after the public no-argument constructor, view
     * stays null until the public field is assigned, and release() needs it set.
     */
    private ViewVisibilityRestorer(View view) {
        this.view = view;
        this.visibility = view.getVisibility();
    }

    @Override
    public void release() {
        view.setVisibility(visibility);
    }
}
