package com.lanviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;

import com.lanviza.activities.AutoUpdateActivity;
import com.lanviza.activities.ProvideFeedbackActivity;
import com.lanviza.activities.WelcomeActivity;
import com.lanviza.crash.CrashHandler;
import com.lanviza.internal.Bootstrap;
import com.lanviza.internal.InstrAudioRecord;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.lanviza.server.SdkServer;
import com.lanviza.views.SecureSurfaceView;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/**
 * The feedback SDK's jobs, each started as an app starts it: the tester welcome screen is the
 * launcher and hands on to the app's main activity, whose lifecycle drives the SDK. The server is
 * the stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkJobsTest {
    /** Stands for the app's main activity, which the welcome screen hands on to. */
    public static class AppMainActivity extends Activity {
    }

    /** An app screen with a PIN field, which records each colour its digits are drawn in. */
    public static class PinActivity extends Activity {
        static final List<Integer> drawnIn = new CopyOnWriteArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            EditText pin = new EditText(this) {
                @Override
                protected void onDraw(Canvas canvas) {
                    drawnIn.add(getCurrentTextColor());
                    super.onDraw(canvas);
                }
            };
            pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            pin.setText("4321");
            setContentView(pin);
        }
    }

    /** A GL surface with no GL thread yet: queueing its read fails at once, before the screenshot waits for it. */
    public static class GlActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new GLSurfaceView(this));
        }
    }

    /** A surface view whose holder field holds its own holder, not a wrapper, when the screenshot is taken. */
    public static class SurfaceActivity extends Activity {
        SecureSurfaceView surface;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            surface = new SecureSurfaceView(this);
            setContentView(surface);
        }
    }

    private Application app;
    private SdkServer server;
    private SdkServer.Build build;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new SdkServer();
        System.setProperty("lanviza.server", server.baseUrl());
        // the build of src/main/assets/lanviza_session.json
        build = server.addBuild(1, 1, "build-1-secret");
        build.expiresAt = System.currentTimeMillis() + 3600000;
        newProcess();
        mainActivity(AppMainActivity.class);
    }

    /** Names the activity the welcome screen hands on to. */
    private void mainActivity(Class<? extends Activity> main) throws Exception {
        PackageManager pm = app.getPackageManager();
        ActivityInfo welcome = pm.getActivityInfo(new ComponentName(app, WelcomeActivity.class), PackageManager.GET_META_DATA);
        welcome.metaData.putString("com.lanviza.sdk.mainActivity", main.getName());
        shadowOf(pm).addOrUpdateActivity(welcome);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lanviza.server");
        System.clearProperty("lanviza.logcat");
    }

    /** What a new process starts with: no SDK instance, no crash being handled. */
    private static void newProcess() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        Field instance = Bootstrap.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field handling = CrashHandler.class.getDeclaredField("handlingCrash");
        handling.setAccessible(true);
        handling.set(null, false);
    }

    /** Options as the server gives them for this build, and saved them at an earlier session. */
    private void savedOptions(String options) {
        build.options = options;
        app.getSharedPreferences("lanviza.preferences", Context.MODE_PRIVATE).edit()
                .putInt("buildId", 1).putString("options", options).commit();
    }

    /** Runs the welcome screen, says yes to its notice, and returns the activity it hands on to. */
    private Intent welcome() {
        Object before = ShadowDialog.getLatestDialog();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        if (notice != before) {
            notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        return awaitStarted(welcome);
    }

    /** Welcome screen, then the app's main activity, until its session has started. */
    private ActivityController<AppMainActivity> startApp() {
        build.anonymous = true;
        ActivityController<AppMainActivity> main = Robolectric.buildActivity(AppMainActivity.class, welcome()).setup();
        await(() -> Bootstrap.getInstance().getSession() != null);
        return main;
    }

    /** Welcome screen, then the app's main activity, until the SDK opens a screen of its own. */
    private Intent startAppUntilNotice() {
        Activity main = Robolectric.buildActivity(AppMainActivity.class, welcome()).setup().get();
        return awaitStarted(main);
    }

    private Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void sessionStartsWithTheAppTokenAndItsEventsReachTheServer() throws Exception {
        build.anonymous = true;
        savedOptions("anonymous");

        Intent main = welcome();
        Robolectric.buildActivity(AppMainActivity.class, main).setup();

        await(() -> !server.events(18).isEmpty());
        assertEquals("0-1-1-build-1-secret", server.calls("startSession").get(0).fields.get("token"));
        assertEquals(AppMainActivity.class.getName(), server.events(18).get(0).getJSONObject("data").getString("name"));
    }

    @Test
    public void welcomeScreenSignsTheTesterUpAndHandsOnToTheApp() {
        shadowOf(AccountManager.get(app)).addAccount(new Account("tester@example.com", "com.example"));

        Intent main = welcome();

        assertEquals(AppMainActivity.class.getName(), main.getComponent().getClassName());
        SdkServer.Call signUp = server.calls("signUpTester").get(0);
        assertEquals("tester@example.com", signUp.fields.get("email"));
        assertEquals(1, AppSettings.getTesterId());
    }

    @Test
    public void aSignUpThatCannotReachTheServerEndsTheWelcomeWithoutHandingOn() {
        shadowOf(AccountManager.get(app)).addAccount(new Account("tester@example.com", "com.example"));
        System.setProperty("lanviza.server", "http://127.0.0.1:9/services/");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ApiMethods.CONNECTION_ERROR.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        assertEquals(0, AppSettings.getTesterId());
    }

    @Test
    public void anEmailCheckThatCannotReachTheServerEndsTheWelcomeWithoutHandingOn() {
        savedOptions("verify-email");
        System.setProperty("lanviza.server", "http://127.0.0.1:9/services/");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ApiMethods.GENERIC_ERROR.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void shakingPromptsForFeedbackAndTheFeedbackScreenSendsIt() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        savedOptions("anonymous,shake");
        Activity main = startApp().get();

        for (int i = 0; i < 8; i++) {
            SensorEvent event = SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(i * 50_000_000L).setValues(new float[]{20f, 0f, 0f}).build();
            shadowOf(sensors).sendSensorEventToListeners(event);
        }
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ProvideFeedbackActivity feedback = Robolectric.buildActivity(ProvideFeedbackActivity.class, awaitStarted(main)).setup().get();
        ((EditText) feedback.findViewById(1002)).setText("The map does not load");
        feedback.findViewById(R.id.lanviza_feedback_send).performClick();

        await(() -> !server.calls("addText").isEmpty());
        SdkServer.Call sent = server.calls("addText").get(0);
        assertEquals("The map does not load", sent.fields.get("text"));
        assertEquals(Bootstrap.getInstance().getSession().getKey(), sent.fields.get("sessionToken"));
    }

    @Test
    public void anUncaughtCrashIsStoredAndSentAtTheNextStart() throws Exception {
        savedOptions("anonymous");
        startApp();
        String session = Bootstrap.getInstance().getSession().getKey();
        System.setProperty("lanviza.server", "http://127.0.0.1:9/services/");

        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("payment screen crashed");
        });
        crashing.start();
        crashing.join();
        File[] stored = app.getFilesDir().listFiles((dir, name) -> name.startsWith("lanviza-stacktrace." + session));
        assertEquals(1, stored.length);
        assertTrue(server.calls("sync").isEmpty());

        System.setProperty("lanviza.server", server.baseUrl());
        newProcess();
        startApp();

        await(() -> !stored[0].exists());
        SdkServer.Call sent = server.calls("sync").get(0);
        assertEquals(session, sent.fields.get("sessionToken"));
        assertTrue(sent.fields.get("data").contains("payment screen crashed"));
    }

    @Test
    public void aSecondCrashStillReachesTheAppsOwnHandler() throws Exception {
        List<Throwable> reached = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> reached.add(error));
        savedOptions("anonymous");
        startApp();

        for (String screen : new String[]{"payment", "wallet"}) {
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException(screen + " screen crashed");
            });
            crashing.start();
            crashing.join();
        }
        assertEquals(2, reached.size());
        assertEquals("wallet screen crashed", reached.get(1).getMessage());
    }

    @Test
    public void screenshotsOfTheAppsScreensAreUploaded() throws Exception {
        savedOptions("anonymous");
        build.anonymous = true;
        mainActivity(MultiServiceSplashScreen.class);
        Robolectric.buildActivity(MultiServiceSplashScreen.class, welcome()).setup();

        await(() -> !server.calls("uploadScreenshot").isEmpty());
        SdkServer.Call shot = server.calls("uploadScreenshot").get(0);
        assertEquals(MultiServiceSplashScreen.class.getName(), shot.fields.get("activity"));
        assertEquals(Bootstrap.getInstance().getSession().getKey(), shot.fields.get("sessionToken"));
        byte[] jpeg = shot.files.get("body");
        assertTrue((jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
    }

    @Test
    public void aPinFieldIsDrawnHiddenInTheScreenshots() throws Exception {
        savedOptions("anonymous");
        build.anonymous = true;
        mainActivity(PinActivity.class);
        PinActivity.drawnIn.clear();
        Robolectric.buildActivity(PinActivity.class, welcome()).setup();

        // an earlier test's session may still upload its own screen: wait for a capture of this one
        await(() -> PinActivity.drawnIn.contains(Color.TRANSPARENT) && !server.calls("uploadScreenshot").isEmpty());
    }

    @Test
    public void aGlSurfaceWhoseReadEndsBeforeTheWaitStillLetsTheScreenshotGoOn() throws Exception {
        savedOptions("anonymous");
        build.anonymous = true;
        mainActivity(GlActivity.class);
        Robolectric.buildActivity(GlActivity.class, welcome()).setup();

        await(() -> !server.calls("uploadScreenshot").isEmpty());
    }

    @Test
    public void aScreenshotLeavesTheHolderThatASurfaceViewKeeps() throws Exception {
        savedOptions("anonymous");
        build.anonymous = true;
        mainActivity(SurfaceActivity.class);
        SurfaceActivity screen = Robolectric.buildActivity(SurfaceActivity.class, welcome()).setup().get();

        await(() -> screen.surface.drawn && !server.calls("uploadScreenshot").isEmpty());
        assertEquals(screen.surface.getHolder(), screen.surface.canvasWrapper);
    }

    @Test
    public void anExpiredBuildShowsTheNoticeAndANewerBuildOffersTheUpdate() throws Exception {
        build.anonymous = true;
        savedOptions("anonymous");
        build.expiresAt = System.currentTimeMillis() - 1000;
        Intent notice = startAppUntilNotice();
        Robolectric.buildActivity(WelcomeActivity.class, notice).setup();
        assertEquals("This build has expired", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        assertEquals(null, Bootstrap.getInstance().getSession());

        newProcess();
        build.expiresAt = Long.MAX_VALUE;
        build.appName = "All in One";
        build.newVersion = "2.0";
        Intent update = startAppUntilNotice();
        AutoUpdateActivity screen = Robolectric.buildActivity(AutoUpdateActivity.class, update).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.lanviza_update_message)).getText().toString().contains("Version 2.0 of All in One"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        screen.onRequestPermissionsResult(1000, new String[0], new int[0]);
        File apk = new File(screen.getExternalFilesDir(null), "update.apk");
        await(() -> apk.length() == "update package".length());
    }

    @Test
    public void audioDeviceMetricsAndLogLinesAreRecordedIntoTheSession() throws Exception {
        // the device's log, as logcat prints it
        File logcat = new File(app.getCacheDir(), "logcat");
        Files.write(logcat.toPath(), "#!/bin/sh\necho 'E/PaymentFlow( 4242): card declined'\nexec sleep 5\n".getBytes());
        logcat.setExecutable(true);
        System.setProperty("lanviza.logcat", logcat.getPath());
        savedOptions("anonymous,cpu,memory,logcat,record-audio");
        ActivityController<AppMainActivity> main = startApp();

        InstrAudioRecord mic = new InstrAudioRecord(MediaRecorder.AudioSource.MIC, 8000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 1600);
        mic.startRecording();
        byte[] samples = new byte[1600];
        for (int i = 0; i < 5; i++) {
            mic.read(samples, 0, samples.length);
        }
        mic.stop();
        Thread.sleep(2500);
        // leaving the app sends what the session holds
        main.pause().stop();

        await(() -> !server.calls("uploadAudio").isEmpty() && !server.events(14).isEmpty() && !server.events(1).isEmpty());
        byte[] wav = server.calls("uploadAudio").get(0).files.get("samples");
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals(44 + 5 * 1600, wav.length);
        assertFalse(server.events(2).isEmpty());
        assertEquals("card declined", server.events(1).get(0).getJSONObject("data").getString("text"));
    }

    @Test
    public void optionsGivenByTheServerSwitchFeaturesAtTheNextStart() throws Exception {
        savedOptions("anonymous");
        build.options = "anonymous,memory";
        ActivityController<AppMainActivity> first = startApp();
        Thread.sleep(1500);
        first.pause().stop();
        // the state event of leaving the app (16, type 4) comes with the last readings
        await(() -> server.events(16).stream().anyMatch(e -> e.optJSONObject("data").optInt("type") == 4));
        assertTrue(server.events(2).isEmpty());

        newProcess();
        ActivityController<AppMainActivity> next = startApp();
        Thread.sleep(1500);
        next.pause().stop();
        await(() -> !server.events(2).isEmpty());
    }
}
