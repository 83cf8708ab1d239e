/*
 * Shows and cancels a single non-cancelable progress dialog kept in one static field that all
 * callers share.
 */
package com.drarovel.all_in_one.multiService.customization.CCAvenue.utility;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    static ProgressDialog progressDialog;
    public static void showLoadingDialog(Context context, String message){
        // A new dialog is built only when none is showing, so a repeated call while one is up
        // keeps the first dialog and its message.
        if(progressDialog== null || !progressDialog.isShowing()){
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }
    public static void cancelLoading (){
        // Does nothing when no dialog was ever shown or the last one is already closed.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
    }
}
