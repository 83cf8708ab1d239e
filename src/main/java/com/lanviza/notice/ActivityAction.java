package com.lanviza.notice;

import android.app.Activity;

import java.io.Serializable;

/**
 * An action that can either be started as an activity or shown as a dialog.
 */
public interface ActivityAction extends Serializable {
    /**
     * Opens the action as its own screen. Implementations are put into intents, so they must stay
     * Serializable.
     */
    void start(Activity context);

    void showDialog(Activity context);
}
