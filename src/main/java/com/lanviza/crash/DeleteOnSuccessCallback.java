/*
 * A response handler given to ServerApi.requestSync by CrashHandler; it deletes the uploaded
 * stack-trace file once the server reports success.
 */
package com.lanviza.crash;

import com.lanviza.http.ResponseHandler;

import java.io.File;

final class DeleteOnSuccessCallback extends ResponseHandler {

    private CrashHandler owner;
    private File file;

    DeleteOnSuccessCallback(CrashHandler crashHandler, File file) {
        super();
        this.file = file;
    }

    @Override
    public final void onSuccess(String body) {
        try {
            CrashHandler.logMessage("Late-crash report sent back successfully, deleting " + file.getAbsolutePath());
            // The boolean result is ignored, so a file that could not be deleted is uploaded again
            // by the next sendStoredStackTraces call.
            file.delete();
        } catch (Exception e) {
            // failures while deleting the report are ignored
        }
    }

}
