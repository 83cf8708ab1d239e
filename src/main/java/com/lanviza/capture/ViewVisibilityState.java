/*
 * Records a view's visibility when created, and restoreVisibility sets that saved value back on
 * the view.
 */
package com.lanviza.capture;

import android.view.View;

public final class ViewVisibilityState {
    private View view;
    private int visibility;

    private ViewVisibilityState(View view) {
        this.view = view;
        this.visibility = view.getVisibility();
    }

    public final void restoreVisibility() {
        this.view.setVisibility(this.visibility);
    }
}
