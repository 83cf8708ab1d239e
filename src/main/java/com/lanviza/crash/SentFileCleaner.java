/*
 * Response handler that deletes one saved crash report file after its upload succeeds.
 */
package com.lanviza.crash;

import android.util.Log;

import com.lanviza.http.ResponseHandler;

import java.io.File;

final class SentFileCleaner extends ResponseHandler {
    private CrashStore crashHandler;
    private File file;

    SentFileCleaner(CrashStore crashHandler, File file) {
        this.file = file;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            Log.v("TESTFAIRYSDK", "Late-crash report sent back successfully, deleting " + this.file.getAbsolutePath());
            // The result of delete is not checked and any exception is swallowed, so a file that
            // cannot be removed stays on disk.
            this.file.delete();
        } catch (Exception ignored) {}
    }
}
