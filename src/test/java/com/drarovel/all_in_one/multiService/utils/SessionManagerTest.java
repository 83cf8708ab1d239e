package com.drarovel.all_in_one.multiService.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void aLoginTheConfigurationAndTheLanguageOutliveTheInstanceUntilLogout() {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager first = new SessionManager(context);
        first.createLoginSession("1", "Test", "User", "test@gmail.com", "12345678", "+91987654321", "+91",
                "", "1", "2", "0", "1", "", "INR");
        first.makUserLoggedIn();
        first.setAccessToken("Bearer t");
        first.setAppConfig("{\"result\":\"1\",\"data\":{\"general_config\":{\"default_language\":\"fr\"}}}");
        first.setLanguage("fr");

        SessionManager second = new SessionManager(context);
        assertTrue(second.isLoggedIn());
        assertEquals("test@gmail.com", second.getUserDetails().get("user_email"));
        assertEquals("INR", second.getUserDetails().get("currency"));
        assertEquals("Bearer t", second.getHeader().get("Authorization"));
        assertEquals("fr", second.getAppConfig().getData().getGeneral_config().getDefault_language());
        assertEquals("fr", second.getLanguage());

        second.logoutUser();
        SessionManager third = new SessionManager(context);
        assertFalse(third.isLoggedIn());
        assertNull(third.getUserDetails().get("user_email"));
        assertNull(third.getAppConfig());
        assertNull(third.getLanguage());
    }
}
