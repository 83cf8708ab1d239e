package com.drarovel.all_in_one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The start path against the backend stand-in: the splash's steps lead a new user to the intro and
 * a signed-in user to the home screen with the served segments.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest extends BackendTest {

    private static List<Class<?>> classes(List<Activity> screens) {
        List<Class<?>> classes = new ArrayList<>();
        for (Activity screen : screens) {
            classes.add(screen.getClass());
        }
        return classes;
    }

    @Test
    public void newUserIsLedToTheIntro() throws Exception {
        backend.received.clear();
        List<Activity> screens = StartRun.follow();

        assertEquals(List.of(MultiServiceSplashScreen.class, IntroActivity.class), classes(screens));
        // the device's position went with the configuration request, then the strings were asked
        List<BackendServer.Received> calls = new ArrayList<>();
        for (BackendServer.Received call : backend.received) {
            if (call.path.contains("/api/")) {
                calls.add(call);
            }
        }
        assertTrue(calls.get(0).path.endsWith("user/configuration"));
        assertEquals("28.6315", calls.get(0).params.get("latitude"));
        assertTrue(calls.get(1).path.endsWith("user/getString"));
    }

    @Test
    public void signedInUserIsLedHomeToTheServedSegments() throws Exception {
        StartRun.signIn(backend);
        List<Activity> screens = StartRun.follow();

        assertEquals(List.of(MultiServiceSplashScreen.class, MultiHomeScreenActivity.class), classes(screens));
        String home = StartRun.shows(screens.get(1).getWindow().getDecorView());
        assertTrue(home, home.contains("[Taxi]") && home.contains("[Food]"));
    }
}
