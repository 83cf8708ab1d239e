package com.elterix.mobile.sdk.webservices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elterix.mobile.sdk.entity.request.status.StatusRequest;
import com.elterix.mobile.sdk.entity.response.status.StatusResponse;
import com.elterix.mobile.sdk.service.StatusListener;

import cardgateway.CardGatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.springframework.http.ResponseEntity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusTaskTest {
    private CardGatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = CardGatewayServer.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void onlyAnAuthorisedTransactionSucceeds() {
        String paid = gateway.open("store1", "key1");
        gateway.pay(paid, "4111111111111111", "12/30");
        String cancelled = gateway.open("store1", "key1");
        gateway.cancel(cancelled);
        String pending = gateway.open("store1", "key1");
        String url = gateway.url() + "/gateway/status.xml";

        assertEquals("succeed Authorised", query(url, paid, "key1"));
        assertEquals("failed Pending", query(url, pending, "key1"));
        assertEquals("failed Cancelled", query(url, cancelled, "key1"));
        assertEquals("failed Invalid request", query(url, paid, "another key"));
        gateway.stop();
        assertEquals("failed no answer", query(url, paid, "key1"));
    }

    private String query(String url, String code, String key) {
        String[] outcome = new String[1];
        new StatusTask(new StatusListener() {
            @Override
            public void onStatusSucceed(ResponseEntity<?> response) {
                outcome[0] = "succeed " + message(response);
            }

            @Override
            public void onStatusFailed(ResponseEntity<?> response) {
                outcome[0] = "failed " + message(response);
            }
        }).execute(url, new StatusRequest("store1", key, code));
        shadowOf(Looper.getMainLooper()).idle();
        return outcome[0];
    }

    private static String message(ResponseEntity<?> response) {
        return response == null ? "no answer" : ((StatusResponse) response.getBody()).getAuth().getMessage();
    }
}
