/*
 * Runs one recording session of an Android app. At construction it installs crash handling and
 * posts saved crash traces; startSession then asks the base server to open a session, sending
 * device and build data. handleServerResponse is the hub: on an ok reply it parses feature
 * options, points the Dispatcher at the per-session endpoint, flushes queued events, and starts
 * the log reader, the sampling collectors, the battery receiver, the screenshot task and the
 * timeout, all on one Timer. Until that reply is handled, sessionInfo and options are null, so
 * location updates are dropped, text events carry a blank token, and crashes are posted directly
 * instead of through the CrashStore. Pause and background are two separate flags, and
 * resumeRecording restarts recording only when both are clear.
 */
package com.lanviza;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.lanviza.lifecycle.ActivityTracker;
import com.lanviza.capture.AppInfo;
import com.lanviza.capture.ScreenshotTask;
import com.lanviza.capture.StackTraces;
import com.lanviza.options.FeatureOptions;
import com.lanviza.options.OptionsParser;
import com.lanviza.crash.CrashListener;
import com.lanviza.crash.CrashStore;
import com.lanviza.crash.GlobalCrashHandler;
import com.lanviza.http.FormData;
import com.lanviza.http.ResponseHandler;
import com.lanviza.logs.LogReader;
import com.lanviza.logs.FallbackEventReader;
import com.lanviza.logs.LogEventListener;
import com.lanviza.logs.LogcatEventReader;
import com.lanviza.net.NetworkState;
import com.lanviza.net.ServerApi;
import com.lanviza.event.Dispatcher;
import com.lanviza.metrics.AppInfoCollector;
import com.lanviza.metrics.CollectorTask;
import com.lanviza.metrics.CpuStatCollector;
import com.lanviza.metrics.DiskSpaceCollector;
import com.lanviza.metrics.GpsCollector;
import com.lanviza.metrics.MemoryCollector;
import com.lanviza.metrics.OperatorMonitor;
import com.lanviza.metrics.TelephonyCollector;
import com.lanviza.metrics.ThreadStackSampler;
import com.lanviza.metrics.TrafficCollector;
import com.lanviza.metrics.WifiMonitor;
import com.lanviza.utils.WindowCallbackWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance of the LanviZa client is enhancing a Session.
 */
final public class LanviZaSession implements CrashListener {

    private static final String secureViewIdTag = "lanviza-secure-viewid";
    private static final String checkpointTag = "lanviza-checkpoint";

    private static final String correlationIdTag = "lanviza-correlation-id";
    private static final String correlationTag = "lanviza-correlation";
    private static final String libcName = "libc";
    private static final String dalvikvmName = "dalvikvm";
    private static final String memmallocName = "memmalloc";
    private static final String nativeCryptoName = "NativeCrypto";
    private static final String tagKey = "tag";
    private static final String levelKey = "level";
    private static final String textKey = "text";
    private static final String defaultBaseUrl = "https://api.lanviza.com/services/";
    /**
     * Read by the constructor to build apiClient and by handleServerResponse when it creates
     * AppSettings; because it is a public static field, a change affects sessions constructed
     * afterwards, not the apiClient of one that already exists.
     */
    public static String apiBaseUrl = "https://api.lanviza.com/services/";

    /**
     * Wall-clock milliseconds at construction; startSession sends it as is, sendTextEvent measures
     * relative seconds from it, and onCrash divides it by 1000.
     */
    final long startTime;
    // Used to report crashes to application developer
    private final CrashStore crashReporter;
    /**
     * Every collector and listener feeds this queue; its server API and session info move from
     * apiClient to the per-session endpoint once the server accepts the session.
     */
    final Dispatcher eventQueue;
    // Current session
    SessionInfo sessionInfo;

    private final GpsCollector locationMonitor;
    // Traffic monitor associated with this session
    final TrafficCollector dataMonitor;
    // Scheduler to run all monitors at specific intervals
    final CollectorTask monitorScheduler;
    // Scheduler to track session timeout
    final SessionTimeoutTask sessionTimeoutTask;
    private final String apiKey;
    final Context appContext;
    final ActivityManager activityManager;
    final TelephonyManager telephonyManager;
    final SensorManager sensorManager;
    private AccountManager accountManager;
    final PackageManager packageManager;
    // Screenshot task
    ScreenshotTask screenshotTask;
    // Log event reader
    LogReader logReader;
    /**
     * Raw map from Context to the BatteryReceiver registered on it; weak keys let a discarded
     * context be collected, and the key check in registerBatteryReceiver keeps one receiver per
     * context.
     */
    WeakHashMap batteryReceivers = new WeakHashMap();
    // Settings
    public AppSettings sessionClient;
    // Client API
    ServerApi endpointClient;
    // Feature options
    FeatureOptions options;
    // Correlation id
    private String correlationId;
    /**
     * Set the first time a correlation request is built, so setCorrelationId sends at most one
     * request for this session object.
     */
    private boolean correlating = false;
    // Server API
    final ServerApi apiClient;
    /**
     * Starts true, so the first disableDataNetwork call records a change, while enableDataNetwork
     * does nothing until the network has first been reported lost.
     */
    boolean dataNetworkAvailable = true;
    /**
     * Set by enterBackground and cleared by exitBackground; together with paused it gates
     * resumeRecording.
     */
    boolean inBackground = false;
    // Session URL on server
    String sessionUrl;
    /**
     * Set by onPause and cleared by onResume, independently of inBackground, so leaving the
     * background does not resume recording while this is still true.
     */
    private boolean paused = false;
    ActivityTracker activityTracker;
    // Session events listener
    final com.lanviza.lifecycle.SessionInfo sessionListener = new SessionCallbacks(this);
    final LogEventListener logEventListener = new LogListener(this);
    /**
     * The one callback handed to every BatteryReceiver this session registers, so all contexts
     * report battery changes to the same listener.
     */
    private BatteryCallback batteryListener = new BatteryListener(this);

    /**
     * The context must be non-null because getApplicationContext is called on it at once. Field
     * initializers, including sessionListener, run before this body, which is why sessionListener
     * can be queried at the end.
     */
    LanviZaSession(Context context, String apiKey) {
        // Store application context
        this.appContext = context.getApplicationContext();
        // Store API key
        this.apiKey = apiKey;
        // Store session start time
        startTime = System.currentTimeMillis();
        // Create API endpoint
        this.apiClient = new ServerApi(apiBaseUrl);
        // Create an event queue
        this.eventQueue = new Dispatcher();
        // Set API endpoint
        this.eventQueue.setServerApi(apiClient);
        // Install crash handlers
        GlobalCrashHandler.install(this);
        // Collect all pending crashes, and report them to server
        File filesDir = appContext.getFilesDir();
        // A missing files directory is passed on as a null path instead of failing here.
        crashReporter = new CrashStore(apiClient, filesDir == null ? null : filesDir.getAbsolutePath());
        // Saved traces go out through apiClient, which at this point still targets the base URL.
        crashReporter.sendSavedTraces();
        // Store package manager object
        packageManager = appContext.getPackageManager();
        // Keep a reference to activity manager
        activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Keep a reference to telephony manager
        telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Keep a reference to sensor manager
        sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
        // Get location manager
        LocationManager locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        // Get wifi manager
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        // Get connectivity manager
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Init a network state monitor
        NetworkState.init(connectivityManager, wifiManager);
        // Create a scheduler to sample system state
        this.monitorScheduler = new CollectorTask();
        // Create a scheduler to track session timeout
        this.sessionTimeoutTask = new SessionTimeoutTask(this);
        // The account service is looked up but not kept
        appContext.getSystemService(Context.ACCOUNT_SERVICE);
        // Get monitors
        this.locationMonitor = new GpsCollector(eventQueue, locationManager);
        // Kept as a field because handleServerResponse adds this same instance to the scheduler,
        // and only when network monitoring is enabled.
        this.dataMonitor = new TrafficCollector(eventQueue);

        // If session id is saved, try to load saved reports
        if (this.sessionListener.getSessionId() != null) {
            String sessionId = this.sessionListener.getSessionId();
            // The saved id is used as a relative path, which java.io.File resolves against the
            // process working directory.
            File eventFile = new File(sessionId);
            eventQueue.setStoragePath(eventFile);
        }
    }

    // Returns a common post/get form for error/module logger
    private FormData createBaseForm() {
        // Each base form carries the API key, a fixed SDK version string, the platform ids, and
        // the app's version code, version name, top app label and package name.
        FormData form = new FormData();
        form.add(ApiMethods.API_KEY, apiKey);
        form.add(ApiMethods.SDK_VERSION, "20160307-2da0b59c");
        form.add(ApiMethods.PLATFORM_ID, String.valueOf(2));
        form.add("platform", "0");
        form.add("bundleVersion", String.valueOf(AppInfo.getVersionCode(this.appContext)));
        form.add("bundleShortVersion", AppInfo.getVersionName(this.appContext));
        form.add("bundleDisplayName", AppInfo.getTopAppLabel(activityManager, packageManager));
        String packageName = this.appContext.getApplicationContext().getPackageName();
        // A null package name is sent as the text 0.
        form.add("bundleIdentifier", packageName != null ? packageName : "0");
        int testerId = AppSettings.loadTesterId(this.appContext);
        // A stored tester id of zero or less is passed as null, so a number appears only when the
        // stored id is positive.
        form.add("testerId", testerId > 0 ? String.valueOf(testerId) : null);
        return form;
    }

    // Sends device and app meta-info to the server to start a session
    final void startSession() {
        // collectDeviceData swallows its own exceptions, so a partly filled object is still sent
        // rather than aborting the start.
        JSONObject deviceData = collectDeviceData();

        com.lanviza.http.FormData postData = createBaseForm();
        // The absolute start time in milliseconds, unlike the relative seconds used by
        // sendTextEvent.
        postData.add(ApiMethods.START_TIME, String.valueOf(startTime));
        postData.add(ApiMethods.DEVICE_DATA, deviceData.toString());
        postData.add(ApiMethods.BUNDLE_UID, AppInfo.getPackageName(this.appContext));

        boolean isWifi = NetworkState.isWifiConnected();
        // The connection type at start comes from NetworkState, which the constructor initialized,
        // and is reported as on or off.
        postData.add("wifi", isWifi ? "on" : "off");
        // Nothing here waits for the reply; EndpointCallback receives it, and until it is handled
        // sessionInfo stays null.
        this.apiClient.requestWithTimeout(postData, new EndpointCallback(this));
    }

    /**
     * Notifies server that there is a text event that occurred
     * within the application.
     *
     * @param text event text
     */
    final void sendTextEvent(String text) {
        // Seconds since construction as a float: an event 2,500 ms after start gives 2.5.
        float timestamp = (System.currentTimeMillis() - startTime) / 1000f;

        FormData form = createBaseForm();
        // Before the server reply is handled, getSessionToken yields a single space here.
        form.add("sessionToken", this.getSessionToken());
        form.add(textKey, text);
        form.add("timestamp", String.valueOf(timestamp));
        // Sent through apiClient at the base URL, not through endpointClient.
        this.apiClient.requestSession(form, new FeedbackResponseLogger(this));
    }

    /**
     * Update session location information
     *
     * @param newLocation the new location
     */
    final void updateLocation(Location newLocation) {
        FeatureOptions options = this.options;
        // options is null until the server reply is handled, so locations reported earlier are
        // dropped, not queued.
        if (options != null && options.isGpsEnabled()) {
            // The new location is stored first so that the reading taken right after includes it.
            this.locationMonitor.updateLocation(newLocation);
            // Take a reading
            this.locationMonitor.collect();
        }
    }

    /**
     * Prints a log message that can be picked by automated session exploration
     * server. Usually used with automatic testing.
     *
     * @param checkpoint Any string you would like to print to logcat
     */
    static void logCheckpoint(String checkpoint) {
        // Static and independent of any session; it only writes a verbose logcat line under the
        // checkpoint tag.
        Log.v(checkpointTag, checkpoint);
    }

    // Correlate a session with an external id
    final void setCorrelationId(String userId) {

        // Only the first id is kept; a later call with a different id still sends that new id in
        // its request but leaves the stored one unchanged.
        if (this.correlationId == null) {
            this.correlationId = userId;
        }

        // Send the correlation to the server once a session exists
        if (!this.correlating && this.sessionInfo != null) {
            // The flag is set before the request is built, so even a JSONException leaves
            // correlation marked as done.
            correlating = true;

            // Ask server to correlate current session with data
            try {
                JSONObject jsonData = new JSONObject();
                jsonData.put("correlationId", userId);

                FormData form = new FormData();
                form.add("data", jsonData.toString());
                form.add("sessionToken", this.getSessionToken());
                // Uses endpointClient, which handleServerResponse creates after sessionInfo; that
                // is why the replay there runs only once both exist.
                this.endpointClient.requestFeedback(form, new ResponseHandler());
            } catch (JSONException e) {
                // ignore exception
            }
        }
    }

    final String getSessionUrl() {
        return this.sessionUrl;
    }

    /**
     * Without options, that is before the server reply, recording keeps running; with options it
     * stops only when recording in the background is off. The screenshot task is paused in both
     * cases.
     */
    void enterBackground() {
        this.inBackground = true;

        FeatureOptions options = this.options;
        if (options != null && !options.isRecordOnBackground()) {
            this.stopRecording();
        }

        // Keep screenshots active
        this.enableScreenshots();
    }

    /**
     * This method should be called when the client application is paused.
     */
    public final void onPause() {

        // Unlike enterBackground, this stops recording whatever the options say.
        this.paused = true;

        // Stop all monitors/probes until the next resume
        stopRecording();

        // Keep screenshots active
        this.enableScreenshots();
    }

    void exitBackground() {
        // resumeRecording still returns early if onPause has set paused.
        this.inBackground = false;
        this.resumeRecording();
    }

    /**
     * This method should be called when the client applications is re-started within the same session.
     */
    public final void onResume() {

        // resumeRecording still returns early if the app is in the background.
        this.paused = false;

        // Start all monitors/probes on this instance
        this.resumeRecording();
    }

    /**
     * Runs the same stop-and-pause-screenshots sequence as onPause, but leaves the paused flag
     * unchanged.
     */
    private void refreshRecording() {
        this.stopRecording();
        this.enableScreenshots();
    }

    final void resumeRecording() {
        // Do not record if SDK is paused
        if (paused || inBackground) {
            // Either flag blocks all resumption; both must be clear for probes, monitors and
            // screenshots to restart.
            return;
        }

        // Activate/resume probes
        if (logReader != null) {
            logReader.resume();
        }

        // Activate monitors
        this.monitorScheduler.resume();

        // Mirrors the enable call in stopRecording: the window callback wrapper is off while
        // recording runs and on while it is stopped.
        WindowCallbackWrapper.disable();

        // Deactivate the screenshot task
        if (this.screenshotTask != null) {
            // Unpauses screenshots; stopRecording does not pause them itself, so its callers pause
            // them through enableScreenshots.
            this.screenshotTask.setPaused(false);
        }
    }

    /**
     * Leaves the screenshot task untouched; onPause, enterBackground and refreshRecording follow
     * this call with enableScreenshots, which pauses that task.
     */
    final void stopRecording() {
        // Disable probes
        if (logReader != null) {
            logReader.pause();
        }

        // Disable monitors
        this.monitorScheduler.pause();

        WindowCallbackWrapper.enable();
    }

    // Resumes log reader and monitors regardless of pause state
    private void suspendRecording() {
        // Unlike resumeRecording, this neither checks paused or inBackground nor touches the
        // screenshot task.
        if (logReader != null) {
            logReader.resume();
        }

        // Activate monitors
        this.monitorScheduler.resume();

        WindowCallbackWrapper.disable();
    }

    final void enableScreenshots() {
        // Pauses the screenshot task through setPaused(true); before the server reply has enabled
        // video there is no task and nothing happens.
        if (this.screenshotTask != null) {
            this.screenshotTask.setPaused(true);
        }
    }

    private void disableScreenshots() {
        // Unpauses the screenshot task through setPaused(false), the same call resumeRecording
        // makes.
        if (this.screenshotTask != null) {
            this.screenshotTask.setPaused(false);
        }
    }

    final void runScreenshot() {
        if (this.screenshotTask != null) {
            // Runs one capture on the calling thread, outside the 250 ms timer schedule.
            this.screenshotTask.run();
        }
    }

    void handleServerResponse(String result) {

        // The response may carry credentials, so its body is not logged
        logVerbose("Received server response");

        byte[] icon;
        // Try to parse a JSON
        try {
            // Malformed JSON throws here and the Throwable handler below logs it and returns with
            // nothing stored.
            JSONObject jsonResponse = new JSONObject(result);
            // A missing status throws as well, and any status other than ok returns before any
            // state changes.
            String resultCode = jsonResponse.getString("status");
            if (resultCode == null || !resultCode.equals("ok")) {
                return;
            }
            // sessionToken and endpointAddress are both required: a missing one throws, and fields
            // assigned before that point, such as sessionClient, stay set.
            String sessionToken = jsonResponse.getString("sessionToken");
            // AppSettings receives the whole raw response together with the current apiBaseUrl.
            this.sessionClient = new AppSettings(this.appContext, result, apiBaseUrl);
            // Feature options as a comma separated string
            if (jsonResponse.has("options")) {
                String options = jsonResponse.getString("options");
                OptionsParser parser = new OptionsParser(this.appContext);
                // The comma-separated text becomes one parser argument per item, so a,b yields the
                // two entries a and b.
                String[] optionsArray = options.split(",");
                this.options = parser.parseArgs(optionsArray);
                this.eventQueue.setFeatureOptions(this.options);
                // Only options from the server are saved; the fallback through applyOptions saves
                // nothing.
                this.sessionClient.saveOptions(options);
            } else {
                applyOptions("");
            }
            // Endpoint address
            final String endpoint = jsonResponse.getString("endpointAddress");
            String protocol = "https";

            String lanvizaEndpoint = endpoint;

            // A value with an explicit http or https scheme is used as is; any other value is
            // treated as a host and gets the https scheme and the /services/ path.
            if (!endpoint.startsWith("http://") && !endpoint.startsWith("https://")) {
                lanvizaEndpoint = protocol + "://" + endpoint + "/services/";
            }

            logVerbose("Using " + lanvizaEndpoint + " as our endpoint for events");
            // Get credentials
            if (jsonResponse.has("credentials")) {
                JSONObject credentialsObject = jsonResponse.getJSONObject("credentials");
                // testerId must be an integer and secret must be present, otherwise the whole
                // setup aborts in the catch below.
                int credentialsUserId = credentialsObject.getInt("testerId");
                String credentialsSecret = credentialsObject.getString("secret");
                this.sessionClient.saveTester(credentialsUserId, credentialsSecret);
            }
            // Store session information
            this.sessionInfo = new SessionInfo(sessionToken, lanvizaEndpoint);
            this.eventQueue.setSessionInfo(this.sessionInfo);
            // Session info is set and queued events are flushed while the queue still holds
            // apiClient.
            this.eventQueue.flushToServer();
            // Create the endpoint API
            this.endpointClient = new ServerApi(lanvizaEndpoint);
            // Send a correlation id that was set before the session existed
            if (this.correlationId != null) {
                // Runs after endpointClient exists because setCorrelationId sends through it; the
                // correlating flag keeps this from sending twice.
                setCorrelationId(this.correlationId);
            }
            // From here on, queued events go to the per-session endpoint.
            this.eventQueue.setServerApi(this.endpointClient);
            // Initiate event sending
            this.eventQueue.flush();
            String alreadyStartedSession = this.sessionClient.popPreviousSessionToken();
            if (alreadyStartedSession != null) {
                // The popped earlier token is written back so the pop does not drop it, and the
                // current session's key is saved after it.
                this.sessionClient.savePreviousSessionToken(alreadyStartedSession);
            }
            // Save session token
            this.sessionClient.savePreviousSessionToken(this.sessionInfo.getKey());
            // Store session url if given
            if (jsonResponse.has("sessionUrl")) {
                this.sessionUrl = jsonResponse.getString("sessionUrl");
            }
            // Install any hooks within our SDK
            logVerbose("Installing hooks");
            // this.options comes from "options" in the response, or from an empty option list
            // when the response has none.
            // Initialize log reader
            if (options.isLogcatEnabled()) {
                // The logcat reader is used only when /dev/log/main exists; otherwise the fallback
                // reader starts with the same listener.
                if (new File("/dev/log/main").exists()) {
                    logReader = new LogcatEventReader(logEventListener);
                } else {
                    logReader = new FallbackEventReader(logEventListener);
                }
                logReader.start();
            }
            // Initialize system resource monitor
            if (options.isCpuEnabled()) {
                CpuStatCollector systemResourceProbe = new CpuStatCollector(this.eventQueue);
                this.monitorScheduler.addCollector(systemResourceProbe);
            }
            // Initialize traffic monitor
            if (options.isNetworkEnabled()) {
                // Adds the dataMonitor built in the constructor rather than a new collector.
                this.monitorScheduler.addCollector(this.dataMonitor);
            }
            // Initialize memory monitor
            if (options.isMemoryEnabled()) {
                MemoryCollector memoryMonitor = new MemoryCollector(this.eventQueue, this.activityManager);
                this.monitorScheduler.addCollector(memoryMonitor);
            }
            // Initialize backgrounded app monitor
            if (hasPermission(this.appContext, "android.permission.GET_TASKS")) {
                AppInfoCollector containersMonitor = new AppInfoCollector(this.eventQueue, this.activityManager, this.packageManager);
                this.monitorScheduler.addCollector(containersMonitor);
            } else {
                this.eventQueue.addEvent(createTypeMessage(8));
            }
            // Initialize telephony monitor, only if we have permissions
            if (options.isPhoneSignalEnabled()) {
                // Requires both the option and READ_PHONE_STATE; with the option on and the
                // permission missing, a type-10 event is queued.
                if (hasPermission(this.appContext, "android.permission.READ_PHONE_STATE")) {
                    TelephonyCollector telephonyMonitor = new TelephonyCollector(this.eventQueue, this.telephonyManager);
                    this.monitorScheduler.addCollector(telephonyMonitor);
                } else {
                    this.eventQueue.addEvent(createTypeMessage(10));
                }
            }

            // Initialize sensor recording
            if (options.isShakeForFeedback()) {
                SensorListener sensorListener = new SensorListener(this.appContext, this.sessionListener, options);
                // The shake detector listens to the default accelerometer at the normal sensor
                // delay.
                this.sensorManager.registerListener(sensorListener.shakeDetector, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }

            // Initialize operator monitor
            OperatorMonitor operatorProbe = new OperatorMonitor(this.eventQueue, this.telephonyManager);
            // The operator and disk-space collectors are added whatever the options say.
            this.monitorScheduler.addCollector(operatorProbe);
            // Initialize WiFi monitor
            if (options.isWifiEnabled()) {
                if (hasPermission(this.appContext, "android.permission.ACCESS_WIFI_STATE")) {
                    WifiMonitor wifiMonitor = new WifiMonitor(this.eventQueue, NetworkState.getWifiManager());
                    this.monitorScheduler.addCollector(wifiMonitor);
                } else {
                    // Option on but ACCESS_WIFI_STATE missing queues a type-9 event.
                    this.eventQueue.addEvent(createTypeMessage(9));
                }
            }

            // Initialize thread stack sampler
            if (options.isAnrEnabled()) {
                ThreadStackSampler fastStackSamplerMonitor = new ThreadStackSampler(this.eventQueue, this.sessionListener);
                this.monitorScheduler.addCollector(fastStackSamplerMonitor);
            }

            this.monitorScheduler.addCollector(new DiskSpaceCollector(this.eventQueue));
            // Schedule the samplers
            Timer samplerTimer = new Timer("lanviza-recorder");
            // All tasks below share this Timer's single background thread, so a slow run of one
            // delays the others. The collector task starts at once and repeats every 1,000 ms.
            samplerTimer.schedule(this.monitorScheduler, 0, 1000);
            // Run the periodic upload task every minute
            samplerTimer.schedule(new PeriodicUploadTask(this), 0, 1000 * 60);
            // Run the startup task after 5 seconds
            samplerTimer.schedule(new StartupTask(this), 5000);
            // Create a battery receiver (if enabled)
            registerBatteryReceiver(this.appContext);

            // Initiate screenshot
            if (this.options != null && options.isVideoEnabled()) {
                this.screenshotTask = new ScreenshotTask(this.eventQueue, this.options, this.sessionListener, new ScreenshotListener(this));
                // Every 250 ms, which is four captures a second, while video is enabled.
                samplerTimer.schedule(this.screenshotTask, 0, 250);
            }

            // Schedule session timeout task if needed
            if (this.options.getSessionLengthCap() != -1L) {
                // A cap of -1 means no timeout; any other value is the delay in milliseconds
                // before sessionTimeoutTask runs once.
                samplerTimer.schedule(this.sessionTimeoutTask, this.options.getSessionLengthCap());
            }

            // Initialize activity callbacks

            this.activityTracker = new ActivityTracker(new ActivityCallbacks(this));

            // Activity lifecycle callbacks exist from API 14; on older devices the tracker is
            // created but never registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Context applicationContext = this.appContext.getApplicationContext();
                Application application = (Application) applicationContext;
                application.registerActivityLifecycleCallbacks(this.activityTracker);
            }

            if (!jsonResponse.has("requestBuildInfo")) {
                // Without requestBuildInfo the method ends here; otherwise control leaves this
                // try, and the build-info upload below ignores its own failures.
                return;
            }
            icon = null;
        } catch (Throwable ex) {
            logError("Throwable", ex);
            return;
        }

        // Send build info (icon, activities, permissions) as requested by the server
        try {
            Drawable drawable = AppInfo.getAppIcon(appContext);
            if (drawable != null) {
                // Any icon that is not a BitmapDrawable makes this cast throw, and the catch then
                // drops the whole build-info request.
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 80 /*ignored for PNG*/, bos);
                icon = bos.toByteArray();
            }

            List activities = AppInfo.getActivityNames(appContext);
            List permissions = AppInfo.getRequestedPermissions(appContext);
            FormData formData = new FormData();

            // This token comes from sessionListener's settings, not from sessionInfo.
            formData.add("sessionToken", sessionListener.getSettings().getKey());
            formData.add("activities", new JSONArray(activities).toString());
            formData.add("permissions", new JSONArray(permissions).toString());
            if (icon != null) {
                formData.addFile("icon", new ByteArrayInputStream(icon), "icon.jpeg", "image/png");
            }

            // Posted through apiClient with the BUILD_INFO method.
            this.apiClient.callMethod(ApiMethods.BUILD_INFO, formData, new ResponseHandler());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds and posts the same build-info request as the end of handleServerResponse: app icon as
     * PNG bytes, activity names and requested permissions, with every failure ignored.
     */
    private void uploadScreenshot() {

        byte[] icon = null;

        try {
            Drawable drawable = AppInfo.getAppIcon(this.appContext);
            if (drawable != null) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 80 /*ignored for PNG*/, bos);
                icon = bos.toByteArray();
            }

            List activities = AppInfo.getActivityNames(this.appContext);
            List permissions = AppInfo.getRequestedPermissions(this.appContext);
            FormData formData = new FormData();

            formData.add("sessionToken", sessionListener.getSettings().getKey());
            formData.add("activities", new JSONArray(activities).toString());
            formData.add("permissions", new JSONArray(permissions).toString());
            if (icon != null) {
                formData.addFile("icon", new ByteArrayInputStream(icon), "icon.jpeg", "image/png");
            }

            this.apiClient.callMethod(ApiMethods.BUILD_INFO, formData, new ResponseHandler());
        } catch (Throwable ignored) {
        }
    }

    private String getSessionToken() {
        // If we don't have a valid
        // session, let the request timeout
        if (this.sessionInfo == null) {
            // A single space rather than null, so the form field always carries a value.
            return " ";
        }
        return this.sessionInfo.getKey();
    }

    // returns basic info about the device
    final JSONObject collectDeviceData() {

        JSONObject deviceData = new JSONObject();

        // Any exception stops the filling; keys already put stay, so callers always get a
        // non-null, possibly partial, object.
        try {
            DeviceInfo deviceInfo = new DeviceInfo();

            int cpuCount = deviceInfo.getCpuCount();
            DisplayMetrics dm = this.appContext.getResources().getDisplayMetrics();

            deviceData.put("product", Build.PRODUCT);
            deviceData.put("deviceModel", Build.MODEL);
            deviceData.put("brand", Build.BRAND);
            deviceData.put("bootloader", Build.BOOTLOADER);
            deviceData.put("board", Build.BOARD);
            deviceData.put("deviceId", Build.ID);
            deviceData.put("device", Build.DEVICE);
            deviceData.put("display", Build.DISPLAY);
            deviceData.put("manufacturer", Build.MANUFACTURER);
            deviceData.put("osRelease", Build.VERSION.RELEASE);
            deviceData.put("apiLevel", String.valueOf(Build.VERSION.SDK_INT));
            deviceData.put("screenWidth", String.valueOf(dm.widthPixels));
            deviceData.put("screenHeight", String.valueOf(dm.heightPixels));
            deviceData.put("screenDensity", String.valueOf(dm.densityDpi));
            // Numeric values such as screen size, density, core count and memory in kilobytes are
            // stored as strings.
            deviceData.put("cpuCores", String.valueOf(cpuCount));
            deviceData.put("abi", Build.CPU_ABI);
            deviceData.put("abi2", Build.CPU_ABI2);
            deviceData.put("memorySize", String.valueOf(deviceInfo.getTotalMemoryKb()));

            deviceData.put("osVersion", System.getProperty("os.version"));

            deviceData.put("isRoot", String.valueOf(DeviceInfo.isRooted()));

            deviceData.put("localeCountry", Locale.getDefault().getCountry());
            deviceData.put("localeLanguage", Locale.getDefault().getLanguage());

        } catch (Exception ignored) {
        }

        return deviceData;
    }

    /**
     * Same parsing as the options branch of handleServerResponse but without saving to
     * AppSettings; the reply path calls it with an empty string when the server sends no options.
     */
    private void applyOptions(String options) {
        // Any feature options as a comma separated string
        OptionsParser parser = new OptionsParser(this.appContext);
        String[] optionsArray = options.split(",");
        this.options = parser.parseArgs(optionsArray);
        this.eventQueue.setFeatureOptions(this.options);
    }

    void sendEventType(int type) {
        // Builds the same type-16 event as createTypeMessage and queues it right away.
        Map<String, Object> typeData = new HashMap<String, Object>(1);
        typeData.put("type", type);
        Event ev = new Event(16, typeData);
        this.eventQueue.addEvent(ev);
    }

    /**
     * Builds the same collectors, sensor listener, battery receiver and timer schedule as
     * handleServerResponse from this.options, which must already be set or the first option check
     * throws. Each call creates a new Timer thread.
     */
    private void startMonitors() {

        logVerbose("Installing hooks");

        // Initialize log reader
        if (options.isLogcatEnabled()) {
            if (new File("/dev/log/main").exists()) {
                this.logReader = new LogcatEventReader(this.logEventListener);
            } else {
                this.logReader = new FallbackEventReader(this.logEventListener);
            }
            this.logReader.start();
        }
        // Initialize system resource monitor
        if (options.isCpuEnabled()) {
            CpuStatCollector systemResourceProbe = new CpuStatCollector(this.eventQueue);
            this.monitorScheduler.addCollector(systemResourceProbe);
        }
        // Initialize traffic monitor
        if (options.isNetworkEnabled()) {
            this.monitorScheduler.addCollector(this.dataMonitor);
        }
        // Initialize memory monitor
        if (options.isMemoryEnabled()) {
            MemoryCollector memoryMonitor = new MemoryCollector(this.eventQueue, this.activityManager);
            this.monitorScheduler.addCollector(memoryMonitor);
        }
        // Initialize backgrounded app monitor
        if (hasPermission(this.appContext, "android.permission.GET_TASKS")) {
            AppInfoCollector containersMonitor = new AppInfoCollector(this.eventQueue, this.activityManager, this.packageManager);
            this.monitorScheduler.addCollector(containersMonitor);
        } else {
            this.eventQueue.addEvent(createTypeMessage(8));
        }
        // Initialize telephony monitor, only if we have permissions
        if (options.isPhoneSignalEnabled()) {
            if (hasPermission(this.appContext, "android.permission.READ_PHONE_STATE")) {
                TelephonyCollector telephonyMonitor = new TelephonyCollector(this.eventQueue, this.telephonyManager);
                this.monitorScheduler.addCollector(telephonyMonitor);
            } else {
                this.eventQueue.addEvent(createTypeMessage(10));
            }
        }

        // Initialize sensor recording
        if (options.isShakeForFeedback()) {
            SensorListener sensorListener = new SensorListener(this.appContext, this.sessionListener, this.options);
            this.sensorManager.registerListener(sensorListener.shakeDetector, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }


        // Initialize operator monitor
        OperatorMonitor operatorProbe = new OperatorMonitor(this.eventQueue, this.telephonyManager);
        this.monitorScheduler.addCollector(operatorProbe);
        // Initialize WiFi monitor
        if (options.isWifiEnabled()) {
            if (hasPermission(this.appContext, "android.permission.ACCESS_WIFI_STATE")) {
                WifiMonitor wifiMonitor = new WifiMonitor(this.eventQueue, NetworkState.getWifiManager());
                this.monitorScheduler.addCollector(wifiMonitor);
            } else {
                this.eventQueue.addEvent(createTypeMessage(9));
            }
        }

        // Initialize thread stack sampler
        if (options.isAnrEnabled()) {
            ThreadStackSampler fastStackSamplerMonitor = new ThreadStackSampler(this.eventQueue, this.sessionListener);
            this.monitorScheduler.addCollector(fastStackSamplerMonitor);
        }

        this.monitorScheduler.addCollector(new DiskSpaceCollector(this.eventQueue));
        // Schedule the samplers
        Timer samplerTimer = new Timer("lanviza-recorder");
        samplerTimer.schedule(this.monitorScheduler, 0, 1000);
        // Run the periodic upload task every minute
        samplerTimer.schedule(new PeriodicUploadTask(this), 0, 1000 * 60);
        // Run the startup task after 5 seconds
        samplerTimer.schedule(new StartupTask(this), 5000);
        // Create a battery receiver (if enabled)
        registerBatteryReceiver(this.appContext);

        // Initiate screenshot
        if (this.options != null && options.isVideoEnabled()) {
            this.screenshotTask = new ScreenshotTask(this.eventQueue, this.options, this.sessionListener, new ScreenshotListener(this));
            samplerTimer.schedule(this.screenshotTask, 0, 250);
        }

        // Schedule session timeout task if needed
        if (this.options.getSessionLengthCap() != -1L) {
            samplerTimer.schedule(this.sessionTimeoutTask, this.options.getSessionLengthCap());
        }
    }

    // Returns true if the provided permission has been granted in the
    // context of the current session
    private static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = false;
        if (context != null) {
            // Checks the permission for the calling process or this app itself.
            hasPermission = context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            // A null context is treated as not granted.
            logVerbose("Can't check if " + permission + " exist, context is null");
        }
        return hasPermission;
    }

    /**
     * With a session, the crash goes to the CrashStore under the session key; before the server
     * reply it is posted at once as a base form with the trace, message and device data.
     */
    @Override
    public final void onCrash(Throwable cause) {

        if (sessionInfo != null) {
            // Let the crash store report it for the current session
            crashReporter.reportCrash(sessionInfo.getKey(), cause);
        } else {
            // Directly send an exception report to server
            FormData formData = createBaseForm();
            formData.add("stackTrace", StackTraces.getStackTraceString(cause));
            formData.add("message", cause.getMessage());
            // The session start in whole seconds, not the crash time: a startTime of 12,345 ms
            // gives 12.
            formData.add("timestamp", String.valueOf(startTime / 1000));
            formData.add("deviceData", collectDeviceData().toString());
            // Sent through apiClient with no response handler.
            this.apiClient.callMethod(ApiMethods.CRASH_REPORT, formData, null);
        }
    }

    /**
     * Queues a type-15 event with data set to true only on a change from unavailable, then flushes
     * the queue.
     */
    private void enableDataNetwork() {
        // If network was disabled, log an event
        if (!dataNetworkAvailable) {
            dataNetworkAvailable = true;
            Map<String, Object> update = new HashMap<String, Object>(2);
            update.put("data", "true");
            Event ev = new Event(15, update);
            eventQueue.addEvent(ev);
            Log.d("TESTFAIRYSDK", "Data network is available again");
            eventQueue.flush();
        }
    }

    /**
     * Queues a type-15 event with data set to false only on a change from available; unlike
     * enableDataNetwork, it does not flush.
     */
    private void disableDataNetwork() {
        // If network was available, log an event
        if (dataNetworkAvailable) {
            dataNetworkAvailable = false;
            Map<String, Object> update = new HashMap<String, Object>(2);
            update.put("data", "false");
            Event ev = new Event(15, update);
            eventQueue.addEvent(ev);
            Log.d("TESTFAIRYSDK", "Data network is unavailable");
        }
    }

    static void logVerbose(String msg) {
        Log.v("TESTFAIRYSDK", msg);
    }

    private static void logError(String msg, Throwable e) {
        Log.e("TESTFAIRYSDK", msg, e);
    }

    /**
     * Only builds the type-16 event; callers queue it themselves.
     */
    static Event createTypeMessage(int type) {
        Map<String, Object> metric = new HashMap<String, Object>(1);
        metric.put("type", type);
        return new Event(16, metric);
    }

    /**
     * The same /dev/log/main test that handleServerResponse and startMonitors use inline to choose
     * the logcat reader.
     */
    private static boolean hasLogMain() {
        File logMain = new File("/dev/log/main");
        return logMain.exists();
    }

    // Returns the views that do not belong to an activity
    private static List filterNonActivityViews(View[] viewArray) {
        // Null or empty input gives the shared immutable empty list; elements of a non-empty array
        // must be non-null.
        if (viewArray == null || viewArray.length == 0) {
            return Collections.emptyList();
        }
        List<View> views = new ArrayList<View>(viewArray.length);
        for (View view : viewArray) {
            // Only the view's own context is tested, so a view whose context merely wraps an
            // Activity in a ContextWrapper counts as a non-activity view.
            if (!(view.getContext() instanceof Activity)) {
                views.add(view);
            }
        }
        return views;
    }

    void registerBatteryReceiver(Context context) {
        try {
            FeatureOptions options = this.options;
            // Before the server reply options is null, so this call throws and the catch swallows
            // it, leaving nothing registered.
            if (!options.isBatteryEnabled()) {
                return;
            }
            if (this.batteryReceivers.containsKey(context)) {
                return;
            }
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
            // battery state soon after it is registered.
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            BatteryReceiver receiver = new BatteryReceiver();
            receiver.setCallback(this.batteryListener);

            context.registerReceiver(receiver, filter);

            // The entry is stored only after registerReceiver returns, so a failed registration
            // leaves no entry and a later call can try again.
            this.batteryReceivers.put(context, receiver);
            logVerbose("Registered battery receiver " + receiver + " on " + context);
        } catch (Throwable ignored) {
        }
    }

    void unregisterBatteryReceiver(Context context) {
        try {
            FeatureOptions options = this.options;
            if (!options.isBatteryEnabled()) {
                return;
            }
            // The entry is removed before unregistering, so even if unregisterReceiver throws, a
            // later register call for this context registers again.
            BroadcastReceiver receiver = (BroadcastReceiver) this.batteryReceivers.remove(context);
            if (receiver != null) {
                logVerbose("Unregistering battery receiver " + receiver + " from context " + context);
                context.unregisterReceiver(receiver);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Delegates to ScreenshotTask.ignoreView, which keeps the view's static list of ignored views.
     */
    static void maskView(View view) {
        ScreenshotTask.ignoreView(view);
    }
}
