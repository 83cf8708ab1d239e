/*
 * Periodic timer task that schedules screenshots and their retries. Each tick passes several
 * gates: server client set, not paused, Wi-Fi rule, no crash being handled, session ready and an
 * activity found. When the capture interval has passed, it either repeats the last failed upload
 * or posts a CaptureOnUiThread to the activity. setPendingBitmap hands a bitmap to
 * ScreenshotSender on a private handler thread, and SendCallback finishes the cycle. The resending
 * flag marks a cycle in progress and lastCaptureTime spaces cycles; these and the pending fields
 * are shared by the timer, UI, handler and network callback threads.
 */
package com.lanviza.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;

import com.lanviza.ApiMethods;
import com.lanviza.crash.GlobalCrashHandler;
import com.lanviza.event.Dispatcher;
import com.lanviza.net.NetworkState;
import com.lanviza.net.ServerApi;
import com.lanviza.net.ViewUtils2;
import com.lanviza.options.FeatureOptions;
import com.lanviza.lifecycle.SessionInfo;
import com.lanviza.utils.ScreenChangeDetector;
import com.lanviza.utils.ViewNode;
import com.lanviza.utils.WindowCallbackWrapper;
import com.lanviza.utils.WindowManagerAccess;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

public final class ScreenshotTask extends TimerTask {
    private static final int STATE_BUSY = 1;
    private static final int STATE_IDLE = 0;
    /**
     * Static, so ids added through either helper apply to every task instance.
     */
    static final Set ignoredViewIds = new HashSet(8);
    long lastCaptureTime;
    Bitmap pendingBitmap;
    ViewNode pendingNode;
    /**
     * Last upload request, kept until success or resetState so a failed send can be repeated.
     */
    JsonConverter pendingResend;
    private boolean paused;
    ScreenChangeDetector previousFrame;
    ServerApi restClient;
    final ScreenshotListener listener;
    final Handler handler;
    final Dispatcher dispatcher;
    final FeatureOptions settings;
    int sequence;
    final SessionInfo session;
    /**
     * True from the start of a capture or resend until its outcome is handled; while set, run
     * starts nothing new.
     */
    boolean resending = false;
    /**
     * Set by SendCallback.onFailure; makes the next due tick resend pendingResend instead of
     * capturing.
     */
    boolean retryPending = false;

    public ScreenshotTask(Dispatcher dispatcher, FeatureOptions features, SessionInfo sessionInfo, ScreenshotListener screenshotListener) {
        this.networkAds = null;
        this.paused = false;
        this.dispatcher = dispatcher;
        this.settings = features;
        this.session = sessionInfo;
        this.listener = screenshotListener;
        this.lastCaptureTime = 0L;
        this.sequence = 0;
        this.previousFrame = null;
        this.pendingBitmap = null;
        this.pendingNode = null;
        updateSession(sessionInfo.getSettings());
        // screenDiffer already exists here because field initializers run before the constructor
        // body, wherever they appear in the class.
        this.screenDiffer.setSecureMode(this.settings.isHideUserInput());
        // Frame processing and uploads run on this dedicated thread, off the timer and UI threads.
        HandlerThread handlerThread = new HandlerThread("lanviza-screenshot-handler", 1);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    public final void updateSession(com.lanviza.SessionInfo sessionSettings) {
        // A null argument keeps the current client; until one is set, run only logs and returns.
        if (sessionSettings != null) {
            this.restClient = new ServerApi(sessionSettings.getValue());
        }
    }

    public static void ignoreView(View view) {
        ignoredViewIds.add(Integer.valueOf(view.getId()));
    }

    public static void addIgnoredId(Integer num) {
        ignoredViewIds.add(num);
    }

    /**
     * Ends a cycle: clears the retry and pending data and restarts the interval clock, so the next
     * capture waits a full interval.
     */
    final void resetState() {
        this.retryPending = false;
        this.pendingResend = null;
        this.pendingBitmap = null;
        this.resending = false;
        this.lastCaptureTime = System.currentTimeMillis();
    }

    final ViewTreeRenderer screenDiffer = new ViewTreeRenderer(new FileHelper(this));
    List networkAds = null;
    public Runnable sendTask = new ScreenshotSender(this);

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        if (this.restClient == null) {
            Log.d("TESTFAIRYSDK", "restClient is not set!!");
        } else if (this.paused) {
        } else {
            if (this.settings.isVideoOnlyWifiEnabled() && !NetworkState.isWifiConnected()) {
                // With the Wi-Fi-only option on and no Wi-Fi connection, the listener is told to
                // release and nothing is captured.
                this.listener.onRelease();
            } else if (GlobalCrashHandler.isHandlingCrash()) {
            } else {
                SessionInfo sessionInfo = this.session;
                if (!sessionInfo.isReady()) {
                    return;
                }
                View[] views = WindowManagerAccess.getViews();
                if (views == null) {
                    return;
                }
                if (views.length == 0) {
                    return;
                }
                Activity findActivity = ViewUtils2.findActivity(views);
                if (findActivity == null) {
                    return;
                }
                // The window callback wrapper is installed on every tick that passes the gates
                // above, even while a cycle is still running.
                WindowCallbackWrapper.install(views, this.dispatcher, this.settings);
                List asList = Arrays.asList(views);
                if (this.resending) {
                    return;
                }
                // Example: interval 1000 ms, last capture at 5000 and now 5800 gives 800, so
                // nothing happens; at 6000 or later a cycle starts.
                if (System.currentTimeMillis() - this.lastCaptureTime >= this.settings.getScreenshotInterval()) {
                    // A failed upload is repeated with its original properties, bytes and callback
                    // before any new capture is taken.
                    if (this.retryPending && this.pendingResend != null) {
                        JsonConverter jsonConverter = this.pendingResend;
                        this.resending = true;
                        try {
                            Log.d("TESTFAIRYSDK", "Resending previous screenshot");
                            this.restClient.uploadImage(jsonConverter.properties, jsonConverter.data, jsonConverter.meta);
                            return;
                        } catch (Throwable unused) {
                            Log.e("TESTFAIRYSDK", ApiMethods.SCREENSHOT_ERROR);
                            resetState();
                            return;
                        }
                    }
                    // Set before posting so later ticks skip until the sender or callback clears
                    // it.
                    this.resending = true;
                    findActivity.runOnUiThread(new CaptureOnUiThread(this, findActivity, asList));
                }
            }
        }
    }

    private void resendPrevious(JsonConverter jsonConverter) {
        try {
            Log.d("TESTFAIRYSDK", "Resending previous screenshot");
            this.restClient.uploadImage(jsonConverter.properties, jsonConverter.data, jsonConverter.meta);
        } catch (Throwable unused) {
            Log.e("TESTFAIRYSDK", ApiMethods.SCREENSHOT_ERROR);
            resetState();
        }
    }

    private void markRetryPending() {
        this.retryPending = true;
        this.resending = false;
        this.lastCaptureTime = System.currentTimeMillis();
    }

    public final void setPaused(boolean z) {
        this.paused = z;
    }

    /**
     * Stores the frame for ScreenshotSender and queues it on the handler thread; a frame set
     * before the previous one is read replaces it.
     */
    public final void setPendingBitmap(Bitmap bitmap) {
        this.pendingBitmap = bitmap;
        this.handler.post(this.sendTask);
    }
}
