package com.lanviza;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import com.lanviza.http.FormData;
import com.lanviza.http.ResponseHandler;
import com.lanviza.net.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings read from the session JSON bundled in the assets folder.
 * <p/>
 * Tester id, tester secret and options are also cached in SharedPreferences,
 * so that they can be reused later.
 */
public final class AppSettings {
    private static final String SESSION_FILE = "lanviza_session.json";
    private static String prefsName = "lanviza.preferences";

    private final SharedPreferences prefs;
    private final String sessionJson;
    private final int projectId;
    private final String apiKey;
    private final int buildId;
    private final String serverEndpoint;
    private String options;
    /**
     * Static, so each constructor call overwrites it and loadTesterId can read it without an
     * instance.
     */
    private static int testerId;
    private String secret;

    /**
     * Loads AppSettings from SESSION_FILE stored in asssets folder
     *
     * @param context Valid ContextWrapper
     * @return AppSettings
     * @throws IOException
     * @throws JSONException
     */
    public static AppSettings load(Context context, String apiKey) throws IOException, JSONException {
        InputStream is = context.getAssets().open(SESSION_FILE);
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        // Only the first line is read, so the session JSON must be on a single line.
        String session = r.readLine();
        r.close();

        return new AppSettings(context, session, apiKey);
    }

    /**
     * Creates an AppSettings from the given session JSON. When the session JSON
     * has a tester id of 0, tester id and tester secret are loaded from the
     * SharedPreferences cache
     *
     * @param context         ContextWrapper
     * @param sessionJsonArg  session JSON
     * @throws JSONException
     */
    public AppSettings(Context context, String sessionJsonArg, String apiKey) throws JSONException {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getApplicationContext().getSharedPreferences(prefsName, 0);
        this.sessionJson = sessionJsonArg;
        JSONObject json = new JSONObject(sessionJson);
        // Missing ids become -1 and missing strings become empty.
        this.projectId = json.optInt("projectId", -1);
        this.buildId = json.optInt("buildId", -1);
        testerId = json.optInt("tester", -1);
        this.secret = json.optString("secret", "");
        this.serverEndpoint = json.optString("serverEndpoint", "");
        this.apiKey = apiKey;

        // try to read stored value, if the stored value belongs to the current build
        options = getStoredOptions();

        // if stored options is null, read from the session JSON
        if (options == null) {
            options = json.optString("options", "");
        }

        // A tester id of 0 means the session names no tester, so the id and secret cached by
        // saveTester are used; with no cached secret the session's secret stays.
        if (testerId == 0) {
            testerId = prefs.getInt("testerId", 0);
            secret = prefs.getString("secret", secret);
        }
    }

    /**
     * Returns options if they have been stored previously with the current build id
     * otherwise null
     */
    private String getStoredOptions() {
        String options = null;

        SharedPreferences prefs = getPrefs();

        // if stored build id is the same, read from prefs
        int storedBuildId = prefs.getInt("buildId", -1);
        // -1 means nothing was stored, so a session without a build id never picks up stored
        // options.
        if (storedBuildId != -1 && storedBuildId == buildId) {
            options = prefs.getString("options", null);
        }

        return options;
    }

    public final void saveTester(int testerId, String secret) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        AppSettings.testerId = testerId;
        this.secret = secret;
        editor.putInt("testerId", testerId);
        editor.putString("secret", secret);
        // commit writes synchronously, so the values are persisted when this returns.
        editor.commit();
    }

    /**
     * Only the stored copy changes; getOptions keeps the value read at construction until the next
     * load.
     */
    public final void saveOptions(String options) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("options", options);
        // Storing the build id ties these options to this build; a different build falls back to
        // the session JSON options.
        editor.putInt("buildId", buildId);
        editor.commit();
    }

    public final String getOptions() {
        return this.options;
    }

    public final boolean hasOption(String option) {
        // Options are a comma-separated list matched exactly: with "video,logs", "logs" matches
        // but " logs" does not.
        String[] options = this.options.split(",");
        if (options != null) {
            for (String o : options) {
                if (o.equals(option)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int getProjectId() {
        return projectId;
    }

    public final int getBuildId() {
        return buildId;
    }

    public final static int getTesterId() {
        return testerId;
    }

    public final String getSecret() {
        return secret;
    }

    public final String getServerEndpoint() {
        return serverEndpoint;
    }

    public final String getApiKey() {
        return apiKey;
    }

    @Override
    public final String toString() {
        return this.sessionJson != null ? sessionJson : "[]";
    }

    /**
     * Returns the shared preferences.
     *
     * @return SharedPreferences
     */
    private SharedPreferences getPrefs() {
        return this.prefs;
    }

    /**
     * Returns the tester id, reading it from shared preferences when it is not yet known.
     *
     * @param context ContextWrapper
     * @return tester id
     */
    public final static int loadTesterId(Context context) {
        // 0 means not yet known; after a non-zero id is read it stays in the static field.
        if (AppSettings.testerId == 0) {
            SharedPreferences prefs2 = context.getApplicationContext().getSharedPreferences(prefsName, 0);
            AppSettings.testerId = prefs2.getInt("testerId", 0);
        }
        return AppSettings.testerId;
    }

    /**
     * Notifies the server the session has ended
     */
    public final void sendEndSession(String sessionToken) {
        ServerApi serverApi = new ServerApi(this.apiKey);
        FormData data = new FormData();
        data.add("sessionToken", sessionToken);
        // End time in milliseconds since the epoch.
        data.add("endTime", String.valueOf(System.currentTimeMillis()));
        serverApi.requestPing(data, new ResponseHandler());
    }

    /**
     * Read and remove: a saved token is returned once, then null until savePreviousSessionToken
     * runs again.
     */
    public final String popPreviousSessionToken() {
        SharedPreferences prefs = this.prefs;
        String previousSessionToken = prefs.getString("previousSessionToken", null);

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("previousSessionToken");
        editor.commit();

        return previousSessionToken;
    }

    public final void savePreviousSessionToken(String sessionToken) {
        SharedPreferences prefs = this.prefs;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("previousSessionToken", sessionToken);
        editor.commit();
    }
}
