/*
 * Dismisses dialogs without throwing, and builds alert dialog builders themed for the running API
 * level.
 */
package com.lanviza.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;

public final class DialogUtils
{
    /**
     * Dismisses a dialog, ignoring null and any error while dismissing.
     *
     * @param dialog the dialog to dismiss
     */
    public static void dismissQuietly(DialogInterface dialog)
    {
        if (dialog == null)
        {
            return;
        }

        try
        {
            dialog.dismiss();
        }
        catch (Exception ex)
        {
            // ignore
        }
    }

    /**
     * Picks the newest dialog theme the platform offers: device default from API 14, Holo from API
     * 11, and the plain dialog theme below that. The ContextThemeWrapper applies the theme to the
     * builder without changing the activity's own theme.
     */
    public static AlertDialog.Builder builderFor(Activity activity)
    {
        // from ICE_CREAM_SANDWICH
        if (Build.VERSION.SDK_INT >= 14)
        {
            return new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Dialog));
        }
        else if (Build.VERSION.SDK_INT >= 11)
        {
            return new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Dialog));
        }
        else
        {
            return new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Dialog));
        }
    }
}
