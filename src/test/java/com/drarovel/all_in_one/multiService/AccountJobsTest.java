package com.drarovel.all_in_one.multiService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The account jobs from the intro screen a new user reaches, against the backend stand-in: log in
 * (password, OTP, demo, guest, social), sign up, documents, reset password, terms and language.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends BackendTest {

    private JSONObject configuration;

    @Before
    public void keepConfiguration() throws Exception {
        configuration = new JSONObject(backend.store().getJSONObject("configuration").toString());
    }

    @After
    public void restoreConfiguration() throws Exception {
        backend.store().put("configuration", configuration);
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        NewLoginActivity login = loginScreen();
        type(login, R.id.edt_phone_login, "987654321");
        type(login, R.id.edt_pass_login, "12345678");
        login.findViewById(R.id.login_btn).performClick();

        MultiHomeScreenActivity home = opens(MultiHomeScreenActivity.class);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());
        assertEquals("1", session.getUserDetails().get("user_id"));
        assertEquals("+91987654321", session.getUserDetails().get("user_phone_number"));
        await(() -> StartRun.shows(home.getWindow().getDecorView()).contains("[Taxi]"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnEmptyField() throws Exception {
        NewLoginActivity login = loginScreen();
        type(login, R.id.edt_phone_login, "987654321");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(login.getString(R.string.require_field_missing), ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls("user/on-board"));

        type(login, R.id.edt_pass_login, "wrong-password");
        login.findViewById(R.id.login_btn).performClick();
        await(() -> "Invalid credentials".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(opened(MultiHomeScreenActivity.class));
        assertFalse(login.isFinishing());
        assertFalse(new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    @Test
    public void logsInWithEmailWhenTheConfigurationSaysSo() throws Exception {
        backend.store().getJSONObject("configuration").put("login", new JSONObject().put("email", true).put("phone", false).put("otp", false));
        NewLoginActivity login = loginScreen();
        type(login, R.id.edt_email_login, "test@gmail.com");
        type(login, R.id.edt_pass_login, "12345678");
        login.findViewById(R.id.login_btn).performClick();

        opens(MultiHomeScreenActivity.class);
        assertEquals("test@gmail.com", new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails().get("user_email"));
    }

    /** The intro a new user reaches from the splash, then its Login button. */
    private static NewLoginActivity loginScreen() throws Exception {
        IntroActivity intro = intro();
        intro.findViewById(R.id.llLogin).performClick();
        return opens(NewLoginActivity.class);
    }

    private static IntroActivity intro() throws Exception {
        List<Activity> screens = StartRun.follow();
        Activity last = screens.get(screens.size() - 1);
        assertTrue(last instanceof IntroActivity);
        backend.received.clear();
        return (IntroActivity) last;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the app starts a screen of the class (10 s at most), and opens it. */
    private static <T extends Activity> T opens(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = startedNext()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    return Robolectric.buildActivity(type, next).setup().get();
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError(type.getSimpleName() + " was not opened");
    }

    /** Whether the app has started a screen of the class since the last look. */
    private static boolean opened(Class<? extends Activity> type) {
        boolean opened = false;
        for (Intent next; (next = startedNext()) != null; ) {
            opened |= next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
        }
        return opened;
    }

    private static Intent startedNext() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("still waiting");
    }

    /** How many calls of the path reached the stand-in. */
    private static int calls(String path) {
        int count = 0;
        for (BackendServer.Received call : backend.received) {
            count += call.path.endsWith(path) ? 1 : 0;
        }
        return count;
    }
}
