/*
 * Persists crash reports as files under one directory and uploads them, deleting each file once
 * its upload reports success. reportCrash writes a file named with the prefix, session token and
 * time, then sends the report with a SentFileCleaner bound to that file. sendSavedTraces lists
 * files with the same prefix, parses each one and sends its stored data and token the same way, so
 * any report not yet deleted is sent again. A null path turns off both saving and listing. The
 * class also holds stand-alone static string helpers.
 */
package com.lanviza.crash;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.lanviza.capture.FileHelper;
import com.lanviza.capture.StackTraces;
import com.lanviza.net.ServerApi;
import com.lanviza.utils.PrefixFilenameFilter;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashStore {
    private ServerApi uploader;
    private String path;

    public CrashStore(ServerApi uploader, String absolutePath) {
        this.uploader = uploader;
        this.path = absolutePath;
    }

    /**
     * Each file is handled in its own try block, so an unreadable or malformed file is logged and
     * the loop moves on to the next one.
     */
    public final void sendSavedTraces() {
        String[] traceFilenames = this.findSavedTraces();
        if (traceFilenames == null) {
            return;
        }
        int count = traceFilenames.length;
        for (int i = 0; i < count; ++i) {
            String fileName = traceFilenames[i];
            try {
                Log.v("TESTFAIRYSDK", "Sending " + fileName);
                File file = new File(this.path, fileName);
                String data = FileHelper.readFileText(file);
                Log.v("TESTFAIRYSDK", "Read this from file: '" + data + "'");
                JSONObject json = new JSONObject(data);
                // A file without a session token is only logged and is never deleted here, so
                // every later call finds it again.
                if (!json.has("sessionToken")) {
                    Log.v("TESTFAIRYSDK", "NO SESSION TOKEN IN " + fileName);
                } else {
                    Log.v("TESTFAIRYSDK", "Sending crash report with sessionToken " + json.getString("sessionToken"));
                    // getString on the nested data object yields its JSON text, which is sent with
                    // the stored token; the cleaner deletes this file only when the upload
                    // succeeds.
                    this.uploader.sendData(json.getString("data"), json.getString("sessionToken"), new SentFileCleaner(this, file));
                }
            } catch (Exception e) {
                logError("Could not read stack trace data from " + fileName, e);
            }
        }

    }

    /**
     * Each two-digit \xNN escape is rewritten as %NN before URL decoding, so "a\x20b" becomes
     * "a%20b" and then "a b"; URLDecoder also turns "+" into a space. On any failure, such as a
     * malformed % sequence, the input is returned unchanged.
     */
    public static String urlDecode(String s) {
        try {
            // \xNN escapes become %NN so that URLDecoder can handle them
            String escaped = s.replaceAll("\\\\x([0-9a-fA-F][0-9a-fA-F])", "%$1");
            return URLDecoder.decode(escaped, "UTF-8");
        } catch (Exception ignored) {}
        return s;
    }

    /**
     * Returns null rather than an empty array when the path is null, the directory cannot be
     * listed or no names match, so callers need only one null check.
     */
    private String[] findSavedTraces() {
        Log.v("TESTFAIRYSDK", "Absolute path: " + this.path);
        if (this.path == null) {
            return null;
        } else {
            try {
                File file = new File(this.path + "/");
                String[] list = file.list(new PrefixFilenameFilter("lanviza-stacktrace"));
                if (list != null && list.length > 0) {
                    Log.v("TESTFAIRYSDK", "Found " + list.length + " traces");
                    return list;
                } else {
                    Log.v("TESTFAIRYSDK", "No previous stack traces found");
                }
            } catch (Exception e) {
                logError("Can't send old exceptions", e);
            }
            return null;
        }
    }

    /**
     * Writes the report to disk before sending it, so it survives if the process dies during the
     * upload. The saved file is deleted once sendData reports success.
     */
    public final void reportCrash(String sessionToken, Throwable thr) {
        try {
            String stackTrace = StackTraces.getStackTraceString(thr);
            String stackHead = StackTraces.firstLine(stackTrace);
            JSONObject data = new JSONObject();
            data.put("timestamp", System.currentTimeMillis() / 1000L);
            data.put("message", stackHead);
            data.put("stackTrace", stackTrace);
            // The file stays null when no path is set, which selects the send without a cleaner
            // below.
            File file = null;
            if (this.path != null) {
                file = new File(this.path + "/lanviza-stacktrace." + sessionToken + "." + System.currentTimeMillis());
                JSONObject json = new JSONObject();
                json.put("sessionToken", sessionToken);
                json.put("data", data);
                FileHelper.tryWriteFile(file, json.toString().getBytes());
                Log.i("TESTFAIRYSDK", "Saved stack trace to " + file.getAbsolutePath());
            }

            Log.i("TESTFAIRYSDK", "Sending crash " + data.toString());
            // With no saved file there is nothing to delete, so a null callback is passed.
            this.uploader.sendData(data.toString(), sessionToken, file != null ? new SentFileCleaner(this, file) : null);
        } catch (JSONException e) {
            Log.e("TESTFAIRYSDK", "Ouch! JSON Exception", e);
        }
    }

    /**
     * Adding 256 forces each byte into a three-digit hex value whose first digit is dropped,
     * giving a zero-padded pair: byte 10 gives 266, "10a", then "0a", and byte -1 gives 255 after
     * masking, then 511, "1ff", and "ff".
     */
    public static String toHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < bytes.length; i++) {
            int x = bytes[i] & 255;
            x += 256;
            buffer.append(Integer.toString(x, 16).substring(1));
        }

        return buffer.toString();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both return false before the platform email
     * pattern is tried.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target))
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Writes the same file layout as reportCrash, with the given key used both as the file name
     * part and as the stored sessionToken.
     */
    private void saveTrace(String apiKey, JSONObject data) throws JSONException {
        if (this.path == null) {
            return;
        }
        File file = new File(this.path + "/lanviza-stacktrace." + apiKey + "." + System.currentTimeMillis());
        JSONObject json = new JSONObject();
        json.put("sessionToken", apiKey);
        json.put("data", data);
        FileHelper.tryWriteFile(file, json.toString().getBytes());
        Log.i("TESTFAIRYSDK", "Saved stack trace to " + file.getAbsolutePath());
    }

    private static void logDebug(String message) {
        Log.v("TESTFAIRYSDK", message);
    }

    private static void logError(String message, Throwable e) {
        Log.e("TESTFAIRYSDK", message, e);
    }

    /**
     * Items are separated by commas with no spaces, so ["a", "b"] gives "a,b" and an empty list
     * gives ""; each item is cast to String, so any other item type throws ClassCastException.
     */
    public static String join(List itemsList) {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (Object item : itemsList) {
            if (!first) {
                result.append(',');
            }

            first = false;
            result.append((String) item);
        }

        return result.toString();
    }

    private static String joinToString(List itemsList) {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        Iterator iterator = itemsList.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (!first) {
                result.append(',');
            }

            first = false;
            result.append(itemsList.toString());
        }
        return result.toString();
    }

    /**
     * Returns null rather than throwing when encoding fails.
     */
    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Throwable ignored) {}
        return null;
    }

    private static String joinArray(String[] itemsList) {
        return join(Arrays.asList(itemsList));
    }

    public CrashStore() {}
}
