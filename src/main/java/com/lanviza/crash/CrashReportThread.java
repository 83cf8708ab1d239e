/*
 * Builds a crash report from one throwable and uploads it from its own thread. The work happens in
 * run: it renders the stack trace, puts the timestamp, first line and full trace into a JSON
 * object, and writes that object to reportDir when a directory is set. It then posts the session
 * key and the JSON text, either through the supplied uploader or through a new ServerApi built
 * from the settings endpoint. Only a JSONException is caught and logged; any other exception
 * leaves run.
 */
package com.lanviza.crash;

import android.util.Log;

import com.lanviza.AppSettings;
import com.lanviza.SessionInfo;
import com.lanviza.capture.FileHelper;
import com.lanviza.capture.StackTraces;
import com.lanviza.http.FormData;
import com.lanviza.http.ResponseHandler;
import com.lanviza.net.ServerApi;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReportThread extends Thread {
    private final Throwable throwable;
    private final String reportDir;
    private final AppSettings appInfo;
    private final SessionInfo session;
    private final ServerApi uploader;

    /**
     * The default callback does nothing on success, so this class never deletes the saved file; it
     * stays on disk where CrashStore.sendSavedTraces can find it by its prefix.
     */
    private ResponseHandler callback = new EmptyCallback(this);

    private Thread thread;

    private CrashReportThread(Thread thread, Throwable e, String reportDir, AppSettings appInfo, SessionInfo session) {
        this(thread, e, reportDir, appInfo, session, null);
    }

    public CrashReportThread(Thread thread, Throwable e, String reportDir, AppSettings appInfo, SessionInfo session, ServerApi uploader) {
        this.throwable = e;
        this.reportDir = reportDir;
        this.appInfo = appInfo;
        this.session = session;
        this.uploader = uploader;
    }

    /**
     * The file name joins the directory, the prefix, the session key and the current time in
     * milliseconds, so repeated crashes in one session get separate files.
     */
    private void saveTrace(String sessionToken, JSONObject stackTrace) throws JSONException {
        if (reportDir == null) {
            return;
        }
        File file = new File(reportDir + "/lanviza-stacktrace." + session.getKey() + "." + System.currentTimeMillis());
        JSONObject json = new JSONObject();
        json.put("sessionToken", sessionToken);
        json.put("data", stackTrace);
        FileHelper.tryWriteFile(file, json.toString().getBytes());
        Log.i("TESTFAIRYSDK", "Saved stack trace to " + file.getAbsolutePath());
    }

    @Override
    public final void run() {
        try {
            String stackTrace = StackTraces.getStackTraceString(throwable);
            String stackHead = StackTraces.firstLine(stackTrace);
            JSONObject data = new JSONObject();
            // Dividing milliseconds by 1000 stores whole seconds, so 1700000000123 becomes
            // 1700000000.
            data.put("timestamp", System.currentTimeMillis() / 1000L);
            data.put("message", stackHead);
            data.put("stackTrace", stackTrace);
            String sessionToken = session.getKey();

            if (reportDir != null) {
                saveTrace(sessionToken, data);
            }

            Log.i("TESTFAIRYSDK", "Sending crash " + data.toString());

            FormData fd = new FormData();
            fd.put("sessionToken", session.getKey());
            fd.put("data", data.toString());

            // The private constructor passes a null uploader, which makes run build a ServerApi
            // from appInfo instead.
            if (null != uploader) {
                uploader.requestSync(fd, callback);
            } else {
                new ServerApi(appInfo.getServerEndpoint()).requestSync(fd, callback);
            }
        } catch (JSONException e) {
            Log.e("TESTFAIRYSDK", "Ouch! JSON Exception", e);
        }
    }
}
