package com.lanviza.internal;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanviza.activities.AutoUpdateActivity;
import com.lanviza.activities.ProvideFeedbackActivity;
import com.lanviza.activities.WelcomeActivity;
import com.lanviza.ApiMethods;
import com.lanviza.AppSettings;
import com.lanviza.BatteryReceiver;
import com.lanviza.DeviceInfo;
import com.lanviza.Event;
import com.lanviza.SessionInfo;
import com.lanviza.metrics.AppInfoCollector;
import com.lanviza.metrics.CpuStatCollector;
import com.lanviza.metrics.DiskSpaceCollector;
import com.lanviza.metrics.GpsCollector;
import com.lanviza.metrics.MemoryCollector;
import com.lanviza.metrics.OperatorMonitor;
import com.lanviza.metrics.TelephonyCollector;
import com.lanviza.metrics.ThreadStackSampler;
import com.lanviza.metrics.TrafficCollector;
import com.lanviza.metrics.WifiMonitor;
import com.lanviza.net.NetworkState;
import com.lanviza.net.ServerApi;
import com.lanviza.options.OptionsParser;
import com.lanviza.utils.BitmapUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;
import org.json.JSONObject;

public class Bootstrap {
	private static final boolean DEBUG = false;

	/**
	 * Public and replaceable. CrashHandler and several collectors receive this provider when they
	 * are built, so a replacement must be set before the first getInstance call.
	 */
	public static com.lanviza.lifecycle.SessionInfo APP_STATE_PROVIDER = new SessionInfoProvider();

	private static final String NETWORK_THREAD_NAME = "lanviza-network-thread";
	private static final int MODE_IDLE = 0;
	private static final int MODE_ACTIVE = 1;
	private static final String LIBC_NAME = "libc";
	private static final String DALVIK_NAME = "dalvikvm";
	private static final String NATIVE_CRYPTO_NAME = "NativeCrypto";
	private static final String MEMMALLOC_NAME = "memmalloc";
	private static final String SECURE_VIEW_ID_KEY = "lanviza-secure-viewid";
	private static final String CORRELATION_ID_KEY = "lanviza-correlation-id";
	private static final String CORRELATION_KEY = "lanviza-correlation";
	private static final long FLUSH_INTERVAL_MS = 3500;
	private static final long RETRY_DELAY_MS = 2000;
	private static final String PREFERENCES_NAME = "lanviza.preferences";
	private static final long SESSION_TIMEOUT_MS = 2000;
	private static final int STATE_NONE = 0;
	private static final int STATE_ONE = 1;
	private static final String TAG_KEY = "tag";
	private static final String LEVEL_KEY = "level";
	private static final String TEXT_KEY = "text";
	com.lanviza.event.Dispatcher eventSink;
	com.lanviza.crash.CrashHandler storage;
	private LocationManager locationManager;
	private SensorManager sensorManager;
	SessionInfo session;
	ServerApi restClient;
	private WeakReference weakRef;
	WeakReference activityRef;
	com.lanviza.utils.ScreenChangeDetector frameRecorder;
	com.lanviza.logs.LogReader logReader;
	private com.lanviza.ShakeDetector accelerometer;
	private SharedPreferences preferences;
	AppSettings sessionAsset;
	private long lastTick;
	String currentActivityName;
	private String lastActivityName;
	String storagePath;
	int testerId;
	int sampleRate;
	int maxDuration;
	String appToken;
	String serverEndpoint;
	/**
	 * Singleton instance of the SDK
	 */
	private static Bootstrap instance = null;
	private static Object instanceLock = new Object();
	private HeartbeatTask localRecorder;
	private com.lanviza.capture.JsonConverter screenshotCapture;
	private Handler screenshotHandler;
	private boolean paused;
	long lastEventTime;
	private long lastTickTime;
	private long lastFrameTime;
	int screenshotSeq;
	long lastScreenshotTime;
	boolean screenshotBusy;
	boolean glBusy;
	int frameCounter;
	int drawCalls;
	int triangles;
	int bufferWidth;
	int bufferHeight;
	private IntBuffer pixelBuffer;
	private WeakHashMap<SurfaceHolder, com.lanviza.CapturingSurfaceHolder> surfaceHolders;
	int[] pixels;
	com.lanviza.notice.ActivityAction buildExpiredChecker;
	com.lanviza.metrics.CollectorTask hookManager;
	private boolean hooksInstalled;
	boolean dataNetworkAvailable;
	private Runnable screenshotTask;
	private com.lanviza.camera.FrontCameraComponent gestureDetector;
	AlertDialog alertDialog;
	DialogInterface.OnClickListener positiveClickListener;
	DialogInterface.OnClickListener negativeClickListener;
	DialogInterface.OnCancelListener cancelListener;
	private com.lanviza.ShakeListener shakeCallback;
	private WeakReference touchViewRef;
	com.lanviza.views.ViewTracker viewTracker;
	private WeakHashMap glSurfaceRenderers;
	private List pendingEvents;
	boolean inForeground;
	com.lanviza.http.ResponseHandler responseCallback;
	private WeakHashMap batteryReceivers;
	TimingStats frameTimings;
	static long sessionStartTime;
	TrafficCollector lifecycleHook;
	private GpsCollector locationHook;
	private SessionLimitTask periodicTask;
	List<com.lanviza.capture.StringUtils> trackedViews;
	/**
	 * Configuration options for this session
	 */
	static com.lanviza.options.FeatureOptions options;
	com.lanviza.capture.ScreenshotTask screenshotRecorder;
	com.lanviza.capture.JsonConverter pendingScreenshot;
	com.lanviza.utils.ViewNode viewHierarchy;
	Bitmap lastBitmap;
	private List pendingList;
	Runnable deferredTask;
	String installerPackage;
	String correlationId;
	boolean correlationSent;
	private ActivityManager activityManager;
	AccountManager accountManager;
	private PackageManager packageManager;
	private TelephonyManager telephonyManager;
	private com.lanviza.integrations.AnalyticsReporter analyticsTracker;
	private com.lanviza.integrations.MixpanelReporter mixpanelTracker;
	private com.lanviza.integrations.NewRelicReporter newrelicTracker;
	private String mainActivityName;
	private JSONObject deviceData;
	WeakHashMap<WebView, String> webViewUrls;
	private boolean initialized;
	private com.lanviza.logs.LogEventListener logListener;
	private com.lanviza.BatteryCallback batteryListener;

	public SharedPreferences getSharedPreferences() {
		return preferences;
	}

	/**
	 * Initialize the log reader.
	 */
	private void startLogReader() {
		// Uses the file reader when the /dev/log/main device node exists, and otherwise falls back
		// to the logcat process reader.
		if (options.isLogcatEnabled()) {
			Log.v("TESTFAIRYSDK", "Session settings requested we'd record logcat");

			if (new File("/dev/log/main").exists()) {
				Log.v("TESTFAIRYSDK", "using LogFileReader");
				logReader = new com.lanviza.logs.LogcatEventReader(logListener);
			} else {
				Log.v("TESTFAIRYSDK", "using LogcatReader");
				logReader = new com.lanviza.logs.FallbackEventReader(logListener);
			}

			logReader.start();
		}
	}

	private Bootstrap() {
		sensorManager = null;
		locationManager = null;
		session = null;

		eventSink = new com.lanviza.event.Dispatcher();
		storage = new com.lanviza.crash.CrashHandler(eventSink, APP_STATE_PROVIDER);
		weakRef = null;
		activityRef = null;
		frameRecorder = null;
		// this is for logcat collection
		logReader = null;
		accelerometer = new com.lanviza.ShakeDetector();
		sessionAsset = null;
		lastTick = 0;
		currentActivityName = "";
		lastActivityName = "";
		localRecorder = null;

		screenshotCapture = null;
		screenshotHandler = null;
		paused = false;

		lastTickTime = 0;
		lastFrameTime = 0;

		screenshotSeq = 0;
		screenshotBusy = false;
		glBusy = false;
		frameCounter = 0;
		bufferWidth = 0;
		bufferHeight = 0;
		pixelBuffer = null;
		surfaceHolders = new WeakHashMap<SurfaceHolder, com.lanviza.CapturingSurfaceHolder>();
		pixels = null;
		buildExpiredChecker = null;
		batteryReceivers = new WeakHashMap();

		lastEventTime = 0;

		Collections.synchronizedList(new ArrayList());

		hookManager = new com.lanviza.metrics.CollectorTask();

		hooksInstalled = false;

		dataNetworkAvailable = true;

		gestureDetector = null;

		lastScreenshotTime = 0;

		alertDialog = null;

		positiveClickListener = new FeedbackYesListener(this);
		negativeClickListener = new FeedbackNoListener(this);
		cancelListener = new FeedbackCancelListener(this);
		shakeCallback = new FeedbackPrompter(this);

		inForeground = true;

		responseCallback = new ServerResponseHandler(this);

		lifecycleHook = null;
		locationHook = null;

		periodicTask = new SessionLimitTask(this);

		webViewUrls = new WeakHashMap<WebView, String>(2);

		touchViewRef = null;
		viewTracker = new com.lanviza.views.ViewTracker();
		glSurfaceRenderers = new WeakHashMap();

		frameTimings = new TimingStats();

		screenshotTask = new ScreenshotTask2(this);
		pendingScreenshot = null;
		lastBitmap = null;
		pendingList = null;
		deferredTask = new ScreenshotTask(this);
		new HeartbeatTask(this);

		trackedViews = new ArrayList<com.lanviza.capture.StringUtils>(8);

		installerPackage = null;
		correlationId = null;
		correlationSent = false;

		logListener = new LogEventListener(this);
		batteryListener = new BatteryStateHandler(this);

		activityManager = null;
		accountManager = null;
		packageManager = null;
		telephonyManager = null;

		initialized = false;

		logVerbose("Constructing SDK instance, version=20160307-2da0b59c");
		// Installed in the constructor, so crash handling starts as soon as any entry point first
		// calls getInstance, before initialize runs.
		storage.install();

		analyticsTracker = new com.lanviza.integrations.AnalyticsReporter(eventSink);
		mixpanelTracker = new com.lanviza.integrations.MixpanelReporter(eventSink);
		newrelicTracker = new com.lanviza.integrations.NewRelicReporter(eventSink);
	}

	public JSONObject getDeviceData() {
		return deviceData;
	}

	void startRecording() {
		// Guards against installing hooks, timers and threads more than once. Every activity
		// create and resume calls startRecording.
		if (!hooksInstalled) {
			hooksInstalled = true;

			// The session start time is taken here, not in initialize, so the elapsed time
			// reported with feedback counts from when recording began.
			sessionStartTime = System.currentTimeMillis();

			installHooks();

			startLogReader();

			// The network task runs on a thread of its own.
			HandlerThread networkHandlerThread = new HandlerThread(NETWORK_THREAD_NAME, 1);
			networkHandlerThread.start();

			Handler networkHandler = new Handler(networkHandlerThread.getLooper());
			networkHandler.post(new DeviceInfoTask(this));
		}
	}

	public AppSettings getSessionAsset() {
		return sessionAsset;
	}

	public SessionInfo getSession() {
		return session;
	}

	public void initialize(Context context) {
		// The flag is set before the work inside the try. A failure partway through is logged and
		// never retried, and fields set before the failure keep their values.
		if (initialized) {
			return;
		}

		// Later calls from other activities or services return at once, so the first context
		// passed in decides the preferences, the managers and the storage path.
		initialized = true;

		try {
			preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);

			reloadSessionAsset(context);

			deviceData = collectDeviceData(context);

			packageManager = context.getPackageManager();
			activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
			telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			// Hand the connectivity and wifi managers to the network state
			final ConnectivityManager connectivityService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			NetworkState.init(connectivityService, wifiManager);

			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			accelerometer.setListener(shakeCallback);
			if (options.isShakeForFeedback()) {
				sensorManager.registerListener(accelerometer, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
			}

			/* store a reference to our storage area */
			if (context.getFilesDir() != null) {
				storagePath = context.getFilesDir().getAbsolutePath();
				logVerbose("Crashes and temporary data will be stored at " + storagePath);
			}

			if (storagePath != null) {
				eventSink.setStoragePath(new File(storagePath));
			}

			// Called even when storagePath is null, that is, when getFilesDir returned null.
			storage.sendStoredStackTraces(storagePath);

			// Any failure to read the installer package leaves installerPackage null and does not
			// abort the rest of initialization.
			try {
				installerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
			} catch (Throwable ignored) {
			}
		} catch (Exception e) {
			logError("Failed to initialize", e);
		}

		// Activity lifecycle callbacks exist only from API level 14. On older devices the static
		// onActivity* entry points are the only lifecycle source.
		if (context instanceof Activity) {
			try {
				if (Build.VERSION.SDK_INT >= 14) {
					Application application = ((Activity) context).getApplication();
					application.registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder());
				}
			} catch (Exception e) {
				logError("Exception caught and ignored", e);
			}
		}
	}

	public void reloadSessionAsset(Context context) throws IOException, JSONException {
		// The endpoint from before the reload is passed to AppSettings before serverEndpoint is
		// overwritten below.
		String originalServerEndpoint = serverEndpoint;
		// Only the first line of the asset is read, so the session settings must sit on a single
		// line.
		InputStream input = context.getAssets().open("lanviza_session.json");
		BufferedReader r = new BufferedReader(new InputStreamReader(input));
		String line = r.readLine();
		r.close();
		sessionAsset = new AppSettings(context, line, originalServerEndpoint);

		sampleRate = sessionAsset.getProjectId();
		maxDuration = sessionAsset.getBuildId();

		testerId = AppSettings.getTesterId();
		appToken = sessionAsset.getSecret();
		serverEndpoint = sessionAsset.getServerEndpoint();

		// The options must be loaded before any of the options checks that follow, and before
		// initialize uses options.isShakeEnabled.
		loadOptions(sessionAsset.getOptions());

		logVerbose("Initializing LanviZa with testerId " + AppSettings.getTesterId() + " and server endpoint " + sessionAsset.getServerEndpoint());
		logVerbose("Loaded with options: " + options.toString());

		if (options.isVideoEnabled() == false) {
			logVerbose("As requested by developer, not recording video at all");
		}
	}

	protected final void loadOptions(String input) {
		OptionsParser parser = new OptionsParser();
		// Options arrive as one comma-separated string. An empty string yields a single empty
		// token.
		options = parser.parseArgs(input.split(","));
		// The event queue keeps its own reference, so it sees every options reload.
		eventSink.setFeatureOptions(options);
	}

	public com.lanviza.options.FeatureOptions getOptions() {
		return options;
	}

	final Activity getCurrentActivity() {
		if (activityRef != null) {
			return (Activity) activityRef.get();
		}

		return null;
	}

	/**
	 * Get the REST Client we're currently using.
	 *
	 * @return a ServerApi instance
	 */
	public ServerApi getRestClient() {
		return restClient;
	}

	private void registerBatteryReceiver(Context context) {
		if (options.isBatteryEnabled()) {
			// At most one battery receiver per context. The WeakHashMap does not keep an activity
			// alive after it is gone.
			if (!batteryReceivers.containsKey(context)) {
				IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

				BatteryReceiver receiver = new BatteryReceiver();
				receiver.setCallback(batteryListener);
				context.registerReceiver(receiver, filter);

				batteryReceivers.put(context, receiver);

				logVerbose("Registered battery receiver " + receiver + " on " + context);
			}
		}
	}

	private void unregisterBatteryReceiver(Context context) {
		if (options.isBatteryEnabled()) {
			// Removing from the map first means a second pause for the same context finds nothing
			// and does not unregister twice.
			BroadcastReceiver receiver = (BroadcastReceiver) batteryReceivers.remove(context);
			if (receiver != null) {
				logVerbose("Unregistering battery receiver " + receiver + " from context " + context);
				context.unregisterReceiver(receiver);
			}
		}
	}

	void registerSensorListener(AlertDialog dialog) {
		sensorManager.registerListener(accelerometer, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

	void startForActivity(Activity activity) {
		// Filter out our own activities from collection.
		if (filterLanviZaActivity(activity) == null) {
			return;
		}

		initialize(activity);
		startRecording();
	}

	private void resumeForActivity(Activity activity) {
		// Filter out our own activities from collection.
		if (filterLanviZaActivity(activity) == null) {
			return;
		}

		initialize(activity);
		startRecording();

		currentActivityName = activity.getClass().getName();
		sendActivityChanged();

		activityRef = new WeakReference<Activity>(activity);

		resumeRecording();
		logVerbose("onActivityResumed " + currentActivityName);

		registerBatteryReceiver(activity);

		createGestureDetector(activity);
	}

	private void releaseGestureDetector(Context context) {
		if (gestureDetector != null) {
			gestureDetector.release(context);
			gestureDetector = null;
		}
	}

	private void createGestureDetector(Context context) {
		if (options != null && options.isVideoFrontCamera() && gestureDetector == null) {
			gestureDetector = new com.lanviza.camera.FrontCameraComponent(context, new FrontCameraListener(this));
			gestureDetector.capture(context);
		}
	}

	private void pauseForActivity(Activity activity) {
		activityRef = null;

		// The dialog belongs to the activity being paused, so it is dismissed here rather than
		// left attached to a window that is going away.
		com.lanviza.capture.DialogUtils.dismissDialog(alertDialog);
		alertDialog = null;

		unregisterBatteryReceiver(activity);

		releaseGestureDetector(activity);
	}

	private void pauseIfBackground() {
		if ((activityRef == null) && (eventSink != null)) {
			// Runs only while inForeground is false, which resumeRecording sets. Setting it back
			// to true afterwards means the pause work and the type 4 state event happen once per
			// resume, not on every stop.
			if (!inForeground && (options != null) && !options.isRecordOnBackground()) {
				// Collectors run one last time before they pause, so the final sample is queued
				// ahead of the state event and the flush.
				hookManager.run();
				sendStateEvent(4);
				eventSink.flush();
				hookManager.pause();

				if (logReader != null) {
					logReader.pause();
				}
			}

			inForeground = true;
		}
	}

	private void resumeRecording() {
		// Runs only while inForeground is true, which holds initially and after a pause, so each
		// pause is matched by one type 5 state event and one resume of the collectors and the log
		// reader.
		if (inForeground && (options != null) && !options.isRecordOnBackground()) {
			if (eventSink != null) {
				sendStateEvent(5);
			}

			hookManager.resume();

			if (logReader != null) {
				logReader.resume();
			}
		}

		// The flag is cleared on every resume, even when background recording is enabled and
		// nothing above ran.
		inForeground = false;
	}

	private void pauseRecording() {
		if (eventSink != null) {
			// The same sequence as pauseIfBackground, except that this one does not require
			// activityRef to be null.
			if (!inForeground && (options != null) && !options.isRecordOnBackground()) {
				hookManager.run();
				sendStateEvent(4);
				eventSink.flush();
				hookManager.pause();

				if (logReader != null) {
					logReader.pause();
				}
			}

			inForeground = true;
		}
	}

	public static void onLocationChanged(Location location) {
		// getInstance may construct the SDK here. The location is applied only when the GPS
		// collector exists, which happens only if GPS was enabled when hooks were installed.
		Bootstrap instance = getInstance();

		if (options != null && options.isGpsEnabled()) {
			GpsCollector collector = instance.locationHook;
			if (collector != null) {
				collector.updateLocation(location);
			}
		}
	}

	public static boolean isTaskRoot(Activity activity) {
		Bootstrap instance = getInstance();
		return instance.isMainActivity(activity);
	}

	public void onViewTouch(View view, MotionEvent event) {
		Map<String, Integer> map = new HashMap<String, Integer>(4);
		map.put("t", 0);
		map.put("act", event.getAction());
		map.put("x", (int) event.getRawX());
		map.put("y", (int) event.getRawY());

		com.lanviza.event.Dispatcher eventSink = this.eventSink;
		eventSink.addEvent(new Event(3, map));
	}

	private static JSONObject collectDeviceData(Context context) {
		JSONObject deviceData = new JSONObject();
		try {
			DeviceInfo deviceInfo = new DeviceInfo();
			int cores = deviceInfo.getCpuCount();
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			int screenWidth = displayMetrics.widthPixels;
			int screenHeight = displayMetrics.heightPixels;
			int density = displayMetrics.densityDpi;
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
			deviceData.put("screenWidth", String.valueOf(screenWidth));
			deviceData.put("screenHeight", String.valueOf(screenHeight));
			deviceData.put("screenDensity", String.valueOf(density));
			deviceData.put("cpuCores", String.valueOf(cores));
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

	void sendStateEvent(int state) {
		Map<String, Integer> map = new HashMap<String, Integer>(1);
		map.put("type", state);
		Event event = new Event(16, map);
		eventSink.addEvent(event);
	}

	/**
	 * Hands the activity to the build-expired notifier, if any, and drops the session.
	 */
	void checkBuildExpired(Activity activity) {
		// The session and the notifier are cleared only after show succeeds. If show throws, both
		// are kept and the next call tries again.
		if (buildExpiredChecker != null) {
			try {
				buildExpiredChecker.start(activity);
				session = null;
				buildExpiredChecker = null;
			} catch (Throwable e) {
				Log.w("TESTFAIRYSDK", "BuildExpired Throwable", e);
			}
		}
	}


	static void logVerbose(String text) {
		Log.v("TESTFAIRYSDK", text);
	}

	static void logError(String text, Throwable e) {
		Log.e("TESTFAIRYSDK", text, e);
	}

	void installHooks() {
		logVerbose("Installing hooks");

		if (options.isCpuEnabled()) {
			CpuStatCollector hook = new CpuStatCollector(eventSink);
			hookManager.addCollector(hook);
		}

		if (options.isNetworkEnabled()) {
			TrafficCollector collector = new TrafficCollector(eventSink);
			lifecycleHook = collector;
			hookManager.addCollector(collector);
		}

		if (options.isMemoryEnabled()) {
			MemoryCollector hook = new MemoryCollector(eventSink, activityManager);
			hookManager.addCollector(hook);
		}

		AppInfoCollector hook = new AppInfoCollector(eventSink, activityManager, packageManager);
		hookManager.addCollector(hook);

		if (options.isPhoneSignalEnabled()) {
			TelephonyCollector collector = new TelephonyCollector(eventSink, telephonyManager);
			hookManager.addCollector(collector);
		}

		OperatorMonitor monitor = new OperatorMonitor(eventSink, telephonyManager);
		hookManager.addCollector(monitor);

		if (options.isGpsEnabled()) {
			GpsCollector collector = new GpsCollector(eventSink, locationManager);
			locationHook = collector;
			hookManager.addCollector(collector);
		}

		if (options.isWifiEnabled()) {
			WifiMonitor hook2 = new WifiMonitor(eventSink, NetworkState.getWifiManager());
			hookManager.addCollector(hook2);
		}

		if (options.isAnrEnabled()) {
			ThreadStackSampler hook3 = new ThreadStackSampler(eventSink, APP_STATE_PROVIDER);
			hookManager.addCollector(hook3);
		}

		DiskSpaceCollector hook5 = new DiskSpaceCollector(eventSink);
		hookManager.addCollector(hook5);

		options.isVideoFrontCamera();

		// One timer thread drives everything: the recorder task every 1 s, screenshots every 250
		// ms, the collectors every 1 s, polling every 1 s, a flush every 60 s, and a single
		// delayed start after 5 s. A slow task delays the others.
		Timer timer = new Timer("lanviza-recorder");

		timer.schedule(new SessionTickTask(this), 0, 1000);

		screenshotRecorder = new com.lanviza.capture.ScreenshotTask(eventSink, options, APP_STATE_PROVIDER, new EmptyListener(this));
		timer.schedule(screenshotRecorder, 0, 250);

		timer.schedule(hookManager, 0, 1000);

		timer.schedule(new FpsReportTask(this), 0, 1000);

		timer.schedule(new FlushTask(this), 0, 60000);

		timer.schedule(new ExpirationCheckTask(this), 5000);

		// -1 means no limit on session length. Any other value schedules periodicTask once, after
		// that many milliseconds.
		if (options.getSessionLengthCap() != -1) {
			timer.schedule(periodicTask, options.getSessionLengthCap());
		}

		// The screenshot handler is created last, so it exists only after startRecording has run.
		// onSwapBuffersInternal posts to it.
		final HandlerThread screenshotHandlerThread = new HandlerThread("lanviza-screenshot-handler", 1);
		screenshotHandlerThread.start();

		screenshotHandler = new Handler(screenshotHandlerThread.getLooper());
	}

	private void startAudioRecording() {
		int bufSize = 0;
		InstrAudioRecord recorder = null;
		int recordRate = 11025;
		try {
			// Tries 11025, 22050 and 44100 Hz in turn, doubling each time, and keeps the first
			// rate at which the recorder reaches STATE_INITIALIZED. recordRate and bufSize then
			// hold that rate's values for the poll math below.
			while (recordRate <= 44100) {
				bufSize = AudioRecord.getMinBufferSize(recordRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
				Log.d("TESTFAIRYSDK", "For mic, our buffer will be " + bufSize + " bytes in size");

				recorder = new InstrAudioRecord(MediaRecorder.AudioSource.DEFAULT,
						recordRate, AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT, bufSize);

				if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
					Log.d("TESTFAIRYSDK", "AudioRecord object allocated");
					break;
				}

				// A recorder that failed to initialize is dropped, so a null recorder after the
				// loop means no rate worked.
				recorder = null;
				Log.d("TESTFAIRYSDK", "Could not initialize AudioRecord object at " + recordRate + " hz");

				recordRate = recordRate << 1;
			}
			if (recorder == null) {
				Log.e("TESTFAIRYSDK", "Could not initialize AudioRecord instance at any samplerate");
			} else {
				recorder.startRecording();

				Timer polling = new Timer();
				// The poll interval matches how fast the mic fills one buffer. Mono 16-bit PCM is
				// 2 bytes per sample, so this is the sample rate times 4, twice the real byte
				// rate: at 11025 Hz it gives 44100. With a 1024-byte buffer that is about 43.07
				// polls per second, truncated to 43, so the interval is 1000 / 43 = 23 ms.
				int bytesPerSecond = (recordRate << 1) * 2;
				float pollsPerSecond = (float) bytesPerSecond / bufSize;
				int actualRefreshInterval = 1000 / (int) pollsPerSecond;

				polling.schedule(new AudioRecordTask(this, recorder, bufSize), 0, actualRefreshInterval);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Bootstrap getInstance() {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null)
					instance = new Bootstrap();
			}
		}

		return instance;
	}

	/**
	 * Polls the network once a tick, so a loss and a return each give one network event.
	 */
	final void tickSession() {
		if (NetworkState.isConnected()) {
			onDataNetworkRestored();
		} else {
			onDataNetworkLost();
		}
	}

	/**
	 * Once the session has outlived its maximum length, the collectors stop.
	 */
	final void checkSessionLimit() {
		if (session != null && !APP_STATE_PROVIDER.isReady()) {
			hookManager.stop();
		}
	}

	void onDataNetworkRestored() {
		if (!dataNetworkAvailable) {
			// Network events are sent only on a change of state, so repeated loss or restore
			// reports add one event each way.
			dataNetworkAvailable = true;

			Map<String, String> map = new HashMap<String, String>(2);
			map.put("data", "true");
			Event event = new Event(15, map);
			eventSink.addEvent(event);

			Log.d("TESTFAIRYSDK", "Data network is available again");
			// A flush runs only on restore, so events queued while offline go out as soon as the
			// data network returns.
			eventSink.flush();
		}
	}

	final void onDataNetworkLost() {
		if (dataNetworkAvailable) {
			dataNetworkAvailable = false;

			Map<String, String> map = new HashMap<String, String>(2);
			map.put("data", "false");
			Event event = new Event(15, map);
			eventSink.addEvent(event);

			Log.d("TESTFAIRYSDK", "Data network is unavailable");
		}
	}

	void resendScreenshot(com.lanviza.capture.JsonConverter task) {
		try {
			logVerbose("Resending previous screenshot");

			ServerApi client = new ServerApi(session.getValue());
			client.uploadImage(task.properties, task.data, task.meta);
		} catch (Throwable e) {
			Log.e("TESTFAIRYSDK", ApiMethods.SCREENSHOT_RESEND_FAILED);
			resetScreenshotState();
		}
	}

	public void sendFrontCameraCapture(final long time, final Bitmap bitmap) {
		// Uploads only while a session is active. The session token and endpoint are read from
		// session below.
		if (APP_STATE_PROVIDER.isReady() == false) {
			return;
		}

		try {
			// The frame is JPEG-encoded at quality 60.
			byte[] bytes = BitmapUtils.toJpegBytes(bitmap, 60);

			Map<String, String> payload = new HashMap<String, String>(8);
			payload.put("sessionToken", session.getKey());
			payload.put("timestamp", String.valueOf(time));
			payload.put("type", String.valueOf(1));
			// Shares the sequence counter with screenshots, so camera frames and screenshots are
			// numbered in one series.
			payload.put("seq", String.valueOf(screenshotSeq++));
			new ServerApi(session.getValue()).uploadImage(payload, bytes, new com.lanviza.http.ResponseHandler());
		} catch (Throwable e) {
			Log.e("TESTFAIRYSDK", "Exception", e);
		}
	}

	void clearScreenshotBusy() {
		screenshotBusy = false;
		long now = System.currentTimeMillis();
	}

	final void resetScreenshotState() {
		lastBitmap = null;
		pendingScreenshot = null;
		screenshotBusy = false;
		long now = System.currentTimeMillis();
	}

	private String getCurrentActivityName() {
		return currentActivityName;
	}

	/**
	 * Displays a dialog.
	 *
	 * @param builder the alert dialog builder.
	 * @return the created dialog instance.
	 */
	private static AlertDialog showDialog(AlertDialog.Builder builder) {
		return builder.show();
	}

	/**
	 * Logs a checkpoint message.
	 *
	 * @param message message that describes a checkpoint in the test process
	 */
	public static void oTFPC(String message) {
		Bootstrap instance = getInstance();

		if (message != null) {
			logCheckpointMessage(message);
		}
	}

	/**
	 * Logs a message under the testflight tag.
	 *
	 * @param message message that describes a checkpoint in the test process
	 */
	public static void oTFL(String message) {
		Bootstrap instance = getInstance();
		if (message != null) {
			logTestFlightMessage(message);
		}
	}

	/**
	 * Sets the view whose window's touch events are recorded.
	 *
	 * @param view the view to capture touch events for
	 */
	public static void oCIV(View view) {
		getInstance().touchViewRef = new WeakReference(view);
	}

	public void setMainActivity(String name) {
		this.mainActivityName = name;
	}

	/**
	 * A null activity is passed back unchanged. Callers treat a null result as filtered out, so a
	 * null activity is skipped either way.
	 */
	public static Activity filterLanviZaActivity(Activity activity) {
		// A null activity is passed through as is.
		if (activity == null) {
			return activity;
		}

		// We don't monitor our own activities.
		if (activity instanceof AutoUpdateActivity || activity instanceof ProvideFeedbackActivity || activity instanceof WelcomeActivity) {
			return null;
		}

		return activity;
	}
	

	protected static long getSessionStartTime() {
		return sessionStartTime;
	}

	private static void noOpRelease() {
	}

	private static void noOpInit() {
	}

	private static void noOpStart() {
	}

	private static void noOpStop() {
	}

	private static void noOpPause() {
	}

	private static void noOpResume() {
	}

	public static void nop() {
	}

	/**
	 * Captures a frame from whatever EGL context is current on the calling thread.
	 */
	public static void oUR() {
		Bootstrap instance = getInstance();
		instance.captureGlFrame();
	}

	private void captureGlFrame() {
		// Counts every call, even when video is off or the call is throttled.
		frameCounter++;

		if (!options.isVideoEnabled()) return;

		// Throttles capture: a frame is taken only when at least getMinScreenshotInterval ms have
		// passed since the last one.
		if (System.currentTimeMillis() - lastScreenshotTime < options.getScreenshotInterval()) {
			return;
		}

		final EGL10 egl10 = (EGL10) EGLContext.getEGL();
		final EGLDisplay display = egl10.eglGetCurrentDisplay();
		// No current EGL display means no GL context is bound on this thread, so there is nothing
		// to read.
		if (display == EGL10.EGL_NO_DISPLAY) return;

		// No point in capturing another frame if data cannot yet be sent over the wire
		if (screenshotBusy || glBusy) {
			return;
		}

		glBusy = true;

		try {
			final EGLSurface surface = egl10.eglGetCurrentSurface(EGL10.EGL_READ);
			int viewWidth = queryViewWidth(egl10, display, surface);
			int viewHeight = queryViewHeight(egl10, display, surface);

			final EGLContext context = egl10.eglGetCurrentContext();
			final GL10 gl = (GL10) context.getGL();

			// Reallocates only when the surface size changes or no buffer exists yet. pixels
			// always holds width * height ints, one RGBA pixel each, and pixelBuffer wraps that
			// same array, so glReadPixels writes straight into pixels.
			if (bufferWidth != viewWidth || bufferHeight != viewHeight || pixels == null || pixelBuffer == null) {
				bufferWidth = viewWidth;
				bufferHeight = viewHeight;
				pixels = new int[viewWidth * viewHeight];
				pixelBuffer = IntBuffer.wrap(pixels);
			}

			gl.glReadPixels(0, 0, bufferWidth, bufferHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuffer);

			// glReadPixels returns rows bottom-up, so the rows are flipped before the bitmap is
			// built.
			BitmapUtils.flipVertically(pixels, bufferWidth, bufferHeight);
			Bitmap bitmap = Bitmap.createBitmap(pixels, viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
			screenshotRecorder.setPendingBitmap(bitmap);
			lastScreenshotTime = System.currentTimeMillis();
		} catch (Throwable ignored) {
			glBusy = false;
			return;
		}

		glBusy = false;
	}

	/**
	 * Hides the session settings asset from asset listings. Every other entry keeps its order.
	 */
	public static String[] aml(String[] list) {
		List<String> filteredList = new LinkedList<String>();

		for (String entry : list) {
			if (entry.equals("lanviza_session.json")) {
				Log.v("TESTFAIRYSDK", "Removing " + entry + " from assets list");
				continue;
			}

			filteredList.add(entry);
		}

		return filteredList.toArray(new String[0]);
	}

	public static void LDWBU(WebView view, String callbackId, String url, String formData, String mediaType, String postArgs) {
		getInstance().recordWebViewUrl(view, url);
	}

	public static void onPreviewFrame(byte[] bytes, Camera camera) {
		getInstance();
	}

	public static void onShow(Object dialog) {
		getInstance();
	}

	/**
	 * The builder is shown as usual and the resulting dialog is returned to the caller.
	 */
	public static AlertDialog onShow(AlertDialog.Builder builder) {
		Bootstrap instance = getInstance();
		return showDialog(builder);
	}

	/**
	 * Sends the given data as a custom event.
	 *
	 * @param attributes a map with all the properties that describe this event
	 */
	public static void sendAnalyticsEvent(Map attributes) {
		Bootstrap instance = getInstance();
		instance.analyticsTracker.sendScreenView(attributes);
	}

	public static void setAnalyticsScreenName(String name) {
		getInstance();
		com.lanviza.integrations.AnalyticsReporter.setScreenName(name);
	}

	public static void sendMixpanelEvent(Object mixpanelObj, String name, Object additionalData) {
		Bootstrap instance = getInstance();
		instance.mixpanelTracker.trackEvent(name, additionalData);
	}

	public static void sendMixpanelMapEvent(Object mixpanelObj, String name, Object additionalData) {
		Bootstrap instance = getInstance();
		// Expects a map of strings and converts it to a JSONObject. A null map is passed on as
		// null.
		instance.mixpanelTracker.trackEvent(name, (additionalData != null)? new JSONObject((Map<String, String>) additionalData): null);
	}

	public static void sendNewrelicEvent(String name) {
		Bootstrap instance = getInstance();
		instance.newrelicTracker.recordAction(name);
	}

	public static void recordMetricNewrelicEvent(String name, String method, int status, double totalTimeMs, double txSize, Object responseBodyBytes, Object e) {
		Bootstrap instance = getInstance();
		instance.newrelicTracker.recordMetric(name, method, status, totalTimeMs, txSize, responseBodyBytes, e);
	}

	public static void glSurfaceViewSetRenderer(GLSurfaceView view, GLSurfaceView.Renderer renderer) {
		getInstance().registerGlRenderer(view, renderer);
	}

	public static GL10 onGlSurfaceDraw(GLSurfaceView.Renderer renderer, GL10 gl) {
		Bootstrap instance = getInstance();
		return instance.drawGl(gl);
	}

	public static void onGlSurfaceChanged(GL10 gl, int width, int height) {
		Bootstrap instance = getInstance();
		instance.resizeBuffers(width, height);
	}

	public static void onCoronaSurfaceChanged(GL10 gl, int width, int height) {
		Bootstrap instance = getInstance();
		instance.resizeBuffers(width, height);
	}

	public static SurfaceHolder onSurfaceViewCreated(SurfaceView view, SurfaceHolder holder) {
		Bootstrap instance = getInstance();
		return instance.wrapSurfaceViewHolder(view, holder);
	}

	public static SurfaceHolder onSurfaceViewChanged(SurfaceView view, SurfaceHolder holder, int format, int width, int height) {
		Bootstrap instance = getInstance();
		return instance.getOrWrapSurfaceHolder(view, holder);
	}

	public static SurfaceHolder onSurfaceHolderCallbackSurfaceViewCreated(SurfaceHolder holder) {
		Bootstrap instance = getInstance();
		return instance.createSurfaceWrapper(holder);
	}

	public static SurfaceHolder onSurfaceHolderCallbackSurfaceViewChanged(SurfaceHolder holder, int format, int width, int height) {
		Bootstrap instance = getInstance();
		return instance.wrapSurfaceHolder(holder);
	}

	public static void onSurfaceViewOnDraw(SurfaceView view, Canvas canvas) {
		Bootstrap instance = getInstance();
		instance.drawSurfaceView(view, canvas);
	}

	public static void onServiceCreate(Service svc) {
		Log.d("TESTFAIRYSDK", "onServiceCreate " + svc.getClass().getName());
		Bootstrap instance = getInstance();
		Context ctx = svc.getApplicationContext();
		instance.initialize(ctx);
	}

	public static void onActivityCreated(Activity activity) {
		Bootstrap instance = getInstance();
		Activity act = filterLanviZaActivity(activity);
		if (act != null) {
			instance.initialize(act);
			instance.startRecording();
		}
	}

	public static void onActivityResumed(Activity activity) {
		Bootstrap instance = getInstance();
		instance.resumeForActivity(activity);
	}

	public static void onActivityPaused(Activity activity) {
		Bootstrap instance = getInstance();
		instance.pauseForActivity(activity);
	}

	public static void onActivityStop(Activity activity) {
		Bootstrap instance = getInstance();
		instance.pauseIfBackground();
	}

	public static void onBackPressed(Activity activity) {
		getInstance();
	}

	public static void oTE(View view, MotionEvent event) {
		Bootstrap instance = getInstance();
		instance.recordViewTouch(view, event);
	}

	public static void onDispatchTouchEvent(MotionEvent event) {
		Bootstrap instance = getInstance();
		instance.recordTouchEvent(event);
	}

	public static void onDispatchKeyEvent(KeyEvent event) {
		Bootstrap instance = getInstance();
		instance.recordKeyEvent(event);
	}

	public static void startActivity(Activity activity, Intent intent) {
		getInstance();
	}

	public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
		Bootstrap instance = getInstance();
		instance.sendIntentEvent(activity, intent, requestCode);
	}

	public static void onFragmentResumed(Object fragment) {
		Bootstrap instance = getInstance();
		instance.onFragmentChanged(fragment);
	}

	private void recordWebViewUrl(WebView view, String url) {
		// Only URLs that match this pattern are stored. The quoted argument is decoded, and the
		// result is kept per WebView, which is held weakly.
		final Pattern pattern = Pattern.compile("^.+;AFMA_OpenNativeApp\\('([^']+)'\\).+$");
		Matcher matcher = pattern.matcher(url);
		if (matcher.matches()) {
			final String encodedUrl = matcher.group(1);

			String nativeAppUrl = com.lanviza.crash.CrashStore.urlDecode(encodedUrl);
			webViewUrls.put(view, nativeAppUrl);
		}
	}

	/**
	 * Checks whether the activity is the configured main activity.
	 */
	private boolean isMainActivity(Activity activity) {
		try {
			// A null mainActivityName throws here and gives false. getCanonicalName can return
			// null for anonymous classes, which then never matches.
			return mainActivityName.equals(activity.getClass().getCanonicalName());
		} catch (Exception e) {
			return false;
		}
	}

	private void onFragmentChanged(Object fragment) {
		currentActivityName = fragment.getClass().getName();
		sendActivityChanged();
	}

	private void sendActivityChanged() {
		// Only a change of name is reported. Resuming the same activity or fragment twice in a row
		// sends one event.
		if (currentActivityName != null && !currentActivityName.equals(lastActivityName)) {
			lastActivityName = currentActivityName;

			Map<String, String> map = new HashMap<String, String>(2);
			map.put("name", currentActivityName);
			Event event = new Event(18, map);
			eventSink.addEvent(event);
		}
	}


	private static void logCheckpointMessage(String text) {
		if (text != null) {
			Log.d("lanviza-checkpoint", text);
		}
	}

	private static void logTestFlightMessage(String text) {
		if (text != null) {
			Log.d("testflight", text);
		}
	}

	public List resolveIntentActivities(Context context, Intent intent) {
		List<String> l = new ArrayList<String>();

		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
		if (list != null) {
			for (ResolveInfo ri : list) {
				// Each matching activity is listed by the label of the application that owns it.
				l.add(ri.activityInfo.applicationInfo.loadLabel(pm).toString());
			}
		}

		return l;
	}

	private void sendIntentEvent(Activity activity, Intent intent, int requestCode) {
		// Intents with no action are not recorded at all.
		if (intent == null || intent.getAction() == null) {
			return;
		}

		Map<String, Object> map = new HashMap<String, Object>();
		map.put(ApiMethods.INTENT_ACTIVITY, activity.getClass().getName());
		map.put(ApiMethods.INTENT_REQUEST_CODE, requestCode);
		map.put(ApiMethods.INTENT_TYPE, intent.getType());
		map.put(ApiMethods.INTENT_ACTION, intent.getAction());

		// If serialization fails, the event still goes out with the activity, request code, type
		// and action, without categories, extras or resolved apps.
		try {
			map.put(ApiMethods.INTENT_CATEGORIES, com.lanviza.capture.JsonConverter.toJsonArray(intent.getCategories()));
			map.put(ApiMethods.INTENT_EXTRAS, com.lanviza.capture.JsonConverter.toJsonObject(intent.getExtras()));
			map.put(ApiMethods.INTENT_RESOLVED_APPS, com.lanviza.capture.JsonConverter.toJsonArray(resolveIntentActivities(activity, intent)));
		} catch (JSONException e) {
			Log.e("TESTFAIRYSDK", "Could not serialize", e);
		}
		Event event = new Event(9, map);
		eventSink.addEvent(event);
	}

	private void trackTouchView(View view) {
		touchViewRef = new WeakReference(view);
	}

	private boolean isTouchViewShown() {
		return (touchViewRef != null)
				&& (touchViewRef.get() != null)
				&& ((View) touchViewRef.get()).isShown();
	}

	private void recordTouchEvent(MotionEvent event) {
		try {
			Map<String, Integer> map = new HashMap<String, Integer>(4);
			map.put("t", 0);
			map.put("act", event.getAction());
			map.put("x", (int) event.getRawX());
			map.put("y", (int) event.getRawY());
			Event event2 = new Event(3, map);
			eventSink.addEvent(event2);
		} catch (Exception ignored) {
		}
	}

	private void recordKeyEvent(KeyEvent event) {
		try {
			Map<String, Integer> map = new HashMap<String, Integer>(4);
			map.put("t", 1);
			map.put("act", event.getAction());
			map.put("kc", event.getKeyCode());
			Event event2 = new Event(3, map);
			eventSink.addEvent(event2);
		} catch (Exception ignored) {
		}
	}

	private void recordViewTouch(View view, MotionEvent event) {
		if (touchViewRef != null) {
			View touched = (View) touchViewRef.get();
			if (touched != null) {
				// Climbs to the root view of the tracked view's window, so a touch on any view
				// inside that window counts, not only touches on the tracked view itself.
				while (touched.getRootView() != null && touched != touched.getRootView()) {
					touched = touched.getRootView();
				}

				// Touches are recorded only when the touched view sits in the tracked view's
				// hierarchy. With no tracked view set, nothing is recorded here.
				if (com.lanviza.net.ViewUtils2.containsView(touched, view)) {
					recordTouchEvent(event);
				}
			}
		}
	}

	private SurfaceHolder wrapSurfaceHolder(SurfaceHolder holder) {
		if (holder == null) {
			return null;
		}

		if (options.isVideoEnabled() && APP_STATE_PROVIDER.isReady()) {
			// Reuses the wrapper for a holder that is already known, so repeated change callbacks
			// return the same wrapper.
			com.lanviza.CapturingSurfaceHolder wrapper = (com.lanviza.CapturingSurfaceHolder) surfaceHolders.get(holder);
			if (wrapper == null) {
				wrapper = new com.lanviza.CapturingSurfaceHolder(holder);
				surfaceHolders.put(holder, wrapper);
			}
			return wrapper;
		}

		// With video off or no active session, the original holder is returned unchanged.
		return holder;
	}

	private SurfaceHolder createSurfaceWrapper(SurfaceHolder holder) {
		if (holder == null) {
			return null;
		}

		if (options.isVideoEnabled() && APP_STATE_PROVIDER.isReady()) {
			// Always creates a new wrapper, replacing any earlier wrapper for this holder.
			com.lanviza.CapturingSurfaceHolder wrapper = new com.lanviza.CapturingSurfaceHolder(holder);
			surfaceHolders.put(holder, wrapper);
			return wrapper;
		}

		return holder;
	}

	private SurfaceHolder wrapSurfaceViewHolder(SurfaceView view, SurfaceHolder holder) {
		if (holder == null) {
			return null;
		}

		if (options.isVideoEnabled() && APP_STATE_PROVIDER.isReady()) {
			// Keyed by view.getHolder(), not by the holder passed in, because drawSurfaceView
			// looks wrappers up by view.getHolder().
			com.lanviza.CapturingSurfaceHolder wrapper = new com.lanviza.CapturingSurfaceHolder(holder);
			surfaceHolders.put(view.getHolder(), wrapper);
			return wrapper;
		}

		return holder;
	}

	private SurfaceHolder getOrWrapSurfaceHolder(SurfaceView view, SurfaceHolder holder) {
		if (holder == null) {
			return null;
		}

		if (options.isVideoEnabled() && APP_STATE_PROVIDER.isReady()) {
			// The lookup uses the holder passed in, while a new wrapper is stored under
			// view.getHolder().
			com.lanviza.CapturingSurfaceHolder wrapper = (com.lanviza.CapturingSurfaceHolder) surfaceHolders.get(holder);
			if (wrapper == null) {
				wrapper = new com.lanviza.CapturingSurfaceHolder(holder);
				surfaceHolders.put(view.getHolder(), wrapper);
			}
			return wrapper;
		}

		return holder;
	}

	private void drawSurfaceView(SurfaceView view, Canvas canvas) {
		com.lanviza.CapturingSurfaceHolder wrapper = (com.lanviza.CapturingSurfaceHolder) surfaceHolders.get(view.getHolder());
		if (wrapper != null) {
			wrapper.drawOverlay(canvas);
		}
	}

	/**
	 * If the new int array cannot be allocated, for example on OutOfMemoryError for a large
	 * surface, all buffer state drops to zero and null. readGlPixels then skips capture until the
	 * next size change.
	 */
	private void resizeBuffers(int width, int height) {
		try {
			if (bufferWidth != width || bufferHeight != height) {
				bufferWidth = width;
				bufferHeight = height;
				pixels = new int[width * height];
				pixelBuffer = IntBuffer.wrap(pixels);
			}
		} catch (Throwable t) {
			bufferWidth = 0;
			bufferHeight = 0;
			pixels = null;
			pixelBuffer = null;
		}
	}

	/**
	 * A group with no children counts as containing only surface views, and nested groups are
	 * checked recursively.
	 */
	private boolean containsOnlySurfaceViews(ViewGroup container) {
		for (int i = 0; i < container.getChildCount(); ++i) {
			View view = container.getChildAt(i);
			if (view instanceof ViewGroup) {
				if (!containsOnlySurfaceViews((ViewGroup) view)) {
					return false;
				}
			} else if (!(view instanceof SurfaceView)) {
				return false;
			}
		}

		return true;
	}

	private boolean hasOnlySurfaceViews() {
		final Activity activity = getCurrentActivity();
		if (activity == null)
			return false;

		// Assumes the decor view's root is a ViewGroup.
		final ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView().getRootView();
		return containsOnlySurfaceViews(viewGroup);
	}

	private static int queryViewWidth(EGL10 egl10, EGLDisplay display, EGLSurface surface) {
		int[] value = new int[1];
		egl10.eglQuerySurface(display, surface, EGL10.EGL_WIDTH, value);
		return value[0];
	}

	private static int queryViewHeight(EGL10 egl10, EGLDisplay display, EGLSurface surface) {
		int[] value = new int[1];
		egl10.eglQuerySurface(display, surface, EGL10.EGL_HEIGHT, value);
		return value[0];
	}

	private void onSwapBuffersInternal(EGL10 egl10, EGLDisplay display, EGLSurface surface) {
		frameCounter++;

		try {
			if (!options.isVideoEnabled()) {
				return;
			}

			// When a connection is required and there is none, the lost-network event is recorded
			// (once, through onDataNetworkLost) and the frame is skipped.
			if (options.isVideoOnlyWifiEnabled() && !NetworkState.isConnected()) {
				onDataNetworkLost();
				return;
			}

			if (APP_STATE_PROVIDER.isReady() == false) {
				return;
			}

			if (System.currentTimeMillis() - lastScreenshotTime < options.getScreenshotInterval()) {
				return;
			}

			// No point in capturing another frame if data cannot yet be sent over the wire
			if (screenshotBusy || glBusy) {
				return;
			}

			glBusy = true;

			final EGLContext context = egl10.eglGetCurrentContext();
			final GL10 gl = (GL10) context.getGL();

			int viewWidth = queryViewWidth(egl10, display, surface);
			int viewHeight = queryViewHeight(egl10, display, surface);

			// Unlike captureGlFrame, this checks only the size, so pixels must already be set
			// whenever the size matches. resizeBuffers can leave both at 0 with null buffers, and
			// the size check reallocates them again.
			if (bufferWidth != viewWidth || bufferHeight != viewHeight) {
				bufferWidth = viewWidth;
				bufferHeight = viewHeight;
				pixels = new int[viewWidth * viewHeight];
				pixelBuffer = IntBuffer.wrap(pixels);
			}

			long beforeRender = System.currentTimeMillis();
			gl.glReadPixels(0, 0, bufferWidth, bufferHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuffer);
			long renderTime = System.currentTimeMillis() - beforeRender;

			frameTimings.captureTimeMs += renderTime;

			// The readback stays on the GL thread, which owns the context. Turning the pixels into
			// a frame is posted to the screenshot handler thread so that frame rendering is not
			// held up.
			screenshotHandler.post(screenshotTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onEglSwapBuffers(EGL10 egl10, EGLDisplay display, EGLSurface surface) {
		Bootstrap instance = getInstance();
		instance.onSwapBuffersInternal(egl10, display, surface);
	}

	private void registerGlRenderer(GLSurfaceView view, GLSurfaceView.Renderer renderer) {
		glSurfaceRenderers.put(view, renderer);
	}

	public static GL10 onCoronaSurfaceDraw(Object gl10Obj, GL10 gl) {
		Bootstrap instance = getInstance();
		instance.readGlPixels(gl);
		return gl;
	}

	private GL10 drawGl(GL10 gl) {
		readGlPixels(gl);
		return gl;
	}

	private GL10 readGlPixels(GL10 gl) {
		// Readback happens only after onGlSurfaceChanged or onCoronaSurfaceChanged has sized the
		// buffers through resizeBuffers. Until then every call returns gl untouched.
		if (bufferWidth > 0 && bufferHeight > 0) {
			frameCounter++;

			if (options == null || options.isVideoEnabled() == false) {
				return gl;
			}

			if (options.isVideoOnlyWifiEnabled() && !NetworkState.isConnected()) {
				onDataNetworkLost();
				return gl;
			}

			if (APP_STATE_PROVIDER.isReady() == false) {
				return gl;
			}

			if (System.currentTimeMillis() - lastScreenshotTime < options.getScreenshotInterval()) {
				return gl;
			}

			try {
				// No point in capturing another frame if data cannot yet be sent over the wire
				if (screenshotBusy || glBusy) {
					return gl;
				}

				glBusy = true;

				/* Wait for rendering to finish */
				gl.glFinish();

				long beforeReadback = System.currentTimeMillis();
				gl.glReadPixels(0, 0, bufferWidth, bufferHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuffer);
				long readbackTime = System.currentTimeMillis() - beforeReadback;
				frameTimings.captureTimeMs += readbackTime;

				long beforeColorSpaceFix = System.currentTimeMillis();
				// Reorders the channels in place in pixels. The time spent here is added to
				// readbackMillis, while the GL read time goes to renderMillis.
				BitmapUtils.toAbgrOrder(pixels);
				long colorsTime = System.currentTimeMillis() - beforeColorSpaceFix;
				frameTimings.encodeTimeMs += colorsTime;
				lastScreenshotTime = System.currentTimeMillis();
			} catch (Exception e) {
				logError("Exception", e);
			} finally {
				// Cleared in finally so that an exception during readback never leaves capture
				// blocked for good.
				glBusy = false;
			}

			return gl;
		}

		return gl;
	}

	static Event buildStateEvent(int status) {
		Map<String, Integer> map = new HashMap<String, Integer>(1);
		map.put("type", status);
		return new Event(16, map);
	}

	void openFeedbackActivity() {
		Activity activity = getCurrentActivity();
		if (activity != null) {
			// Elapsed time in seconds. For example, 90500 ms since start becomes 90.5.
			float elapsedSeconds = (System.currentTimeMillis() - sessionStartTime) / 1000.0f;
			Intent intent = new Intent(activity, ProvideFeedbackActivity.class);
			intent.putExtra(ApiMethods.EXTRA_SESSION_TOKEN, session.getKey());
			intent.putExtra(ApiMethods.EXTRA_SESSION_DURATION, elapsedSeconds);
			intent.putExtra(ApiMethods.EXTRA_FEEDBACK_OPTIONS, options.isTesterEmailVerifyNeeded());
			intent.putExtra(ApiMethods.EXTRA_SERVER_ENDPOINT, getSessionAsset().getServerEndpoint());
			activity.startActivity(intent);
		}
	}

	private void resetFrameTimings() {
		frameTimings.totalTimeMs = 0;
		frameTimings.captureTimeMs = 0;
		frameTimings.encodeTimeMs = 0;
	}

	void sendCorrelationId() {
		// Sent at most once per instance. The flag is set before the request, so a failed request
		// is not retried.
		if (correlationId == null || correlationSent || session == null) {
			return;
		}

		correlationSent = true;

		try {
			JSONObject data = new JSONObject();
			data.put("correlationId", correlationId);

			ServerApi api = new ServerApi(serverEndpoint);
			com.lanviza.http.FormData form = new com.lanviza.http.FormData();
			form.put("data", data.toString());
			form.put("sessionToken", session.getKey());

			api.requestFeedback(form, new com.lanviza.http.ResponseHandler());
		} catch (JSONException ignored) {
		}
	}

	private void sendSessionEnd(String sessionToken) {
		ServerApi api = new ServerApi(serverEndpoint);
		com.lanviza.http.FormData form = new com.lanviza.http.FormData();
		form.put("sessionToken", sessionToken);
		form.put("endTime", String.valueOf(System.currentTimeMillis()));
		api.requestPing(form, new com.lanviza.http.ResponseHandler());
	}

	static String getPreviousSessionToken() {
		Bootstrap instance = getInstance();

		// The stored token is read once and then removed, so it is handed back a single time only.
		// Later calls return null until it is saved again.
		String token = instance.getSharedPreferences().getString("previousSessionToken", null);

		final SharedPreferences.Editor editor = instance.getSharedPreferences().edit();
		editor.remove("previousSessionToken");
		// commit writes synchronously, so the removal is on disk before the token is returned.
		editor.commit();

		return token;
	}

	static void savePreviousSessionToken(String sessionToken) {
		final SharedPreferences.Editor editor = getInstance().getSharedPreferences().edit();
		editor.putString("previousSessionToken", sessionToken);
		editor.commit();
	}

	private void onLocationUpdate(Location location) {
		if (options != null && options.isGpsEnabled()) {
			GpsCollector collector = locationHook;
			if (collector != null) {
				collector.updateLocation(location);
			}
		}
	}
}
