/*
 * Close-button handler for the feedback screen. It logs the feedback-closed message and finishes
 * ProvideFeedbackActivity without sending anything.
 */
package com.lanviza.activities;

import android.util.Log;
import android.view.View;

import com.lanviza.ApiMethods;

final class FeedbackCloseListener implements View.OnClickListener {
    private ProvideFeedbackActivity activity;

    FeedbackCloseListener(ProvideFeedbackActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View arg0) {
        Log.d("TESTFAIRYSDK", ApiMethods.FEEDBACK_CLOSED);
        this.activity.finish();
    }
}
