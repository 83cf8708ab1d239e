/*
 * Reports the first uncaught exception in the process to a server, then hands it to the handler
 * that was the default before install. install makes an InstanceCrashForwarder the default
 * handler, and that forwarder calls handleCrash. handleCrash sets the static handlingCrash flag,
 * then picks a sender: CrashReportSender when the session has no settings yet, or
 * CrashReportThread when it does. It joins that thread before passing the exception on.
 * sendStoredStackTraces uploads leftover stack-trace files, and a DeleteOnSuccessCallback removes
 * each one once its upload succeeds.
 */
package com.lanviza.crash;

import android.util.Log;

import com.lanviza.capture.FileHelper;
import com.lanviza.http.FormData;
import com.lanviza.lifecycle.SessionInfo;
import com.lanviza.net.ServerApi;
import com.lanviza.event.Dispatcher;
import com.lanviza.utils.PrefixFilenameFilter;

import java.io.File;

import org.json.JSONObject;

public final class CrashHandler {
    /**
     * Static, so all instances share it, and nothing here sets it back to false, so only the first
     * crash in the process is reported.
     */
    static boolean handlingCrash;
    final Dispatcher sessionRecorder;
    final SessionInfo sessionInfo;
    final ServerApi uploader;
    /**
     * The default handler that install last replaced; handleCrash passes each reported crash on to
     * it.
     */
    Thread.UncaughtExceptionHandler originalHandler = null;
    /**
     * What originalHandler held before the latest replacing install; it takes crashes that arrive
     * while another crash is being handled.
     */
    Thread.UncaughtExceptionHandler previousHandler = null;
    /**
     * One forwarder per instance; install compares the current default against it so that repeated
     * calls do not stack the handler on itself.
     */
    private final Thread.UncaughtExceptionHandler handler = new InstanceCrashForwarder(this);

    private CrashHandler(Dispatcher r, SessionInfo session, ServerApi uploader) {
        sessionRecorder = r;
        sessionInfo = session;
        this.uploader = null;
    }

    public CrashHandler(Dispatcher dispatcher, SessionInfo sessionInfo) {
        this(dispatcher, sessionInfo, null);
    }

    /**
     * Sends the events the recorder holds.
     */
    public final void flush() {
        sessionRecorder.flush();
    }

    public static boolean isHandlingCrash() {
        return handlingCrash;
    }

    /**
     * If the default is already this forwarder, nothing changes. If another handler became the
     * default since the last call, that handler becomes originalHandler and the old
     * originalHandler moves to previousHandler.
     */
    public final void install() {
        if (Thread.getDefaultUncaughtExceptionHandler() != handler) {
            previousHandler = originalHandler;
            originalHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    /**
     * Uploads every file under absolutePath whose name passes the "lanviza-stacktrace" prefix
     * filter, sending its sessionToken and data fields as a form. A file without sessionToken is
     * skipped and left on disk. An error on one file is logged and the loop moves on to the next;
     * an error before the loop is caught by the outer try.
     */
    public final void sendStoredStackTraces(String absolutePath) {
        try {
            Log.v("TESTFAIRYSDK", "Absolute path: " + absolutePath);

            if (absolutePath == null) {
                return;
            }

            File dir = new File(absolutePath + "/");
            String[] stacktraces = dir.list(new PrefixFilenameFilter("lanviza-stacktrace"));

            // File.list returns null when the path is not a readable directory, so that case and
            // an empty folder both end here.
            if (stacktraces == null || stacktraces.length <= 0) {
                Log.v("TESTFAIRYSDK", "No previous stack traces found");
                return;
            }

            Log.v("TESTFAIRYSDK", "Found " + stacktraces.length + " traces");

            for (String stacktrace : stacktraces) {
                // list yields bare names, so the directory is joined back on to read the file.
                String path = absolutePath + "/" + stacktrace;
                try {
                    Log.v("TESTFAIRYSDK", "Sending " + path);
                    File file = new File(path);
                    String contentString = FileHelper.readFileText(file);

                    Log.v("TESTFAIRYSDK", "Read this from file: '" + contentString + "'");

                    // Text that is not a JSON object, or a missing data field, throws into the
                    // inner catch, and the file stays for a later call.
                    final JSONObject content = new JSONObject(contentString);
                    boolean hasSessionToken = content.has("sessionToken");

                    if (!hasSessionToken) {
                        Log.v("TESTFAIRYSDK", "NO SESSION TOKEN!");
                        continue;
                    }

                    Log.v("TESTFAIRYSDK", "Sending crash report with sessionToken " + content.getString("sessionToken"));

                    FormData body = new FormData();
                    body.add("sessionToken", content.getString("sessionToken"));
                    body.add("data", content.getString("data"));

                    // With no uploader, a ServerApi is built for the session's server endpoint; a
                    // null session data object throws here and is logged by the catch.
                    final ServerApi uploader = this.uploader != null ? this.uploader : new ServerApi(sessionInfo.getData().getServerEndpoint());
                    // The file is deleted only from the success callback, so a failed upload
                    // leaves it in place to be sent again.
                    uploader.requestSync(body, new DeleteOnSuccessCallback(this, file));
                } catch (Exception e2) {
                    logError("Could not read stack trace data from " + path, e2);
                }
            }
        } catch (Exception e) {
            logError("Can't send old exceptions", e);
        }
    }

    /**
     * The guard catches reentry: a crash that arrives while handlingCrash is true skips reporting
     * and goes to previousHandler, or to originalHandler if previousHandler is null.
     */
    void handleCrash(Thread thread, Throwable throwable) {
        if (handlingCrash) {
            (previousHandler != null ? previousHandler : originalHandler).uncaughtException(thread, throwable);
        } else {
            handlingCrash = true;

            // Null settings count as "no session yet", so only device data and metadata can be
            // sent.
            if (sessionInfo.getSettings() == null) {
                logMessage("Uncaught exception before session started");
                sendPreSessionCrash(thread, throwable);
            } else {
                sendSessionCrash(thread, throwable);
            }

            // Runs after the report thread has been joined, so the upload has finished or failed
            // before the earlier default handler sees the exception.
            originalHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Runs CrashReportThread with the session id, data, settings and uploader, then flushes the
     * recorded events. If the join is interrupted, the flush is skipped.
     */
    private void sendSessionCrash(Thread thread, Throwable throwable) {
        try {
            Thread t = new CrashReportThread(thread, throwable, sessionInfo.getSessionId(),
                    sessionInfo.getData(), sessionInfo.getSettings(), uploader);
            t.start();

            // Blocks the crashing thread until the report finishes, because the handler called
            // next may end the process.
            t.join();
            sessionRecorder.flush();
        } catch (InterruptedException e) {
            Log.v("TESTFAIRYSDK", "InterruptException during a crash", e);
        }
    }

    /**
     * Catches Throwable rather than only InterruptedException, so any failure while building or
     * starting the sender still lets handleCrash reach originalHandler.
     */
    private void sendPreSessionCrash(Thread thread, Throwable throwable) {
        try {
            Thread t = new CrashReportSender(thread, throwable,
                    sessionInfo.getData(),
                    sessionInfo.getMetadata(), uploader);

            t.start();

            t.join();
        } catch (Throwable e) {
            Log.v("TESTFAIRYSDK", "Exception within a crash, how unfortunate", e);
        }
    }

    /**
     * Does the same read, check and upload for a single path as one pass of the loop in
     * sendStoredStackTraces.
     */
    private void sendStackTraceFile(String path) {
        try {
            Log.v("TESTFAIRYSDK", "Sending " + path);
            File file = new File(path);
            String contentString = FileHelper.readFileText(file);

            Log.v("TESTFAIRYSDK", "Read this from file: '" + contentString + "'");

            final JSONObject content = new JSONObject(contentString);
            boolean hasSessionToken = content.has("sessionToken");

            if (!hasSessionToken) {
                Log.v("TESTFAIRYSDK", "NO SESSION TOKEN!");
            } else {
                Log.v("TESTFAIRYSDK", "Sending crash report with sessionToken " + content.getString("sessionToken"));
                FormData body = new FormData();
                body.add("sessionToken", content.getString("sessionToken"));
                body.add("data", content.getString("data"));

                final ServerApi uploader = this.uploader != null ? this.uploader : new ServerApi(sessionInfo.getData().getServerEndpoint());
                uploader.requestSync(body, new DeleteOnSuccessCallback(this, file));
            }
        } catch (Exception e2) {
            logError("Could not read stack trace data from " + path, e2);
        }
    }

    private static void logError(String s, Throwable throwable) {
        Log.e("TESTFAIRYSDK", s, throwable);
    }

    static void logMessage(String s) {
        Log.v("TESTFAIRYSDK", s);
    }

}
