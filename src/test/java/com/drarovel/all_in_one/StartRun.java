package com.drarovel.all_in_one;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.ixromex.ats_sdk.ATS;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The program's start (README): the backend stand-in answers, Robolectric creates the application
 * as Android does, and the launcher runs on a device with location granted and on: a new user is
 * led from the splash to the intro, then the seeded user signs in and is led to the home screen.
 * Each screen reached is printed with what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun extends BackendTest {

    @Test
    public void start() throws Exception {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        System.out.println("started " + application.getString(R.string.app_name)
                + ": API log database " + (MyApplication.mDaoSession != null ? "open" : "missing")
                + ", Realm store ready, live location " + (ATS.mBuilder != null ? "started" : "off"));
        System.out.println("-- a new user");
        follow();
        System.out.println("-- the seeded user, signed in");
        signIn(backend);
        follow();
    }

    /**
     * Launches the splash screen on a device whose location is granted, on and known, and follows
     * each screen it starts until one starts no other. Returns the screens in order.
     */
    public static List<Activity> follow() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locationManager = shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE));
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(28.6315);
        location.setLongitude(77.2167);
        location.setTime(System.currentTimeMillis());
        locationManager.simulateLocation(location);

        // a new start of the app: no home fragment of an earlier run (Robolectric keeps statics)
        MultiHomeFragment.frag = null;
        List<Activity> screens = new ArrayList<>();
        Activity screen = Robolectric.buildActivity(MultiServiceSplashScreen.class).setup().get();
        while (screen != null) {
            screens.add(screen);
            Intent next = await(screen);
            System.out.println(screen.getClass().getSimpleName() + " shows: " + shows(screen.getWindow().getDecorView()));
            screen = next == null ? null : (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        return screens;
    }

    /**
     * Runs the screen's posted work, answers included, until it starts another screen of the app
     * (or 10 s pass). What it asks of the system (a permission request) is left unanswered.
     */
    private static Intent await(Activity screen) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the shown views, in layout order. */
    public static String shows(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(shows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The shown text view under the root whose text is this one, or null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signs the seeded user in at the backend and keeps the session as the login screen does. */
    public static void signIn(BackendServer backend) throws Exception {
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + backend.address() + "/multi-service-v2/public/api/user/on-board")
                .post(new FormBody.Builder().add("phone", "+91987654321").add("password", "12345678").build())
                .build()).execute().body().string();
        SessionManager sessionManager = new SessionManager(RuntimeEnvironment.getApplication());
        sessionManager.setAccessToken(new JSONObject(answer).getJSONObject("data").getString("access_token"));
        sessionManager.createLoginSession("1", "Test", "User", "test@gmail.com", "12345678", "987654321",
                "+91", "", "1", "2", "0", "1", "", "INR");
        sessionManager.makUserLoggedIn();
    }
}
