package com.elterix.mobile.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elterix.mobile.sdk.entity.request.payment.MobileRequest;
import com.elterix.mobile.sdk.entity.request.payment.Tran;
import com.elterix.mobile.sdk.entity.response.status.StatusResponse;

import cardgateway.CardGatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebviewActivityTest {
    private CardGatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = CardGatewayServer.start();
        System.setProperty("payment.gateway", gateway.url());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        System.clearProperty("payment.gateway");
        gateway.stop();
    }

    @Test
    public void postsTheRequestLoadsItsPageAndHandsOnThePaidStatus() {
        MobileRequest request = new MobileRequest();
        request.setStore("store1");
        request.setKey("key1");
        Tran tran = new Tran();
        tran.setAmount("25");
        tran.setCurrency("SAR");
        request.setTran(tran);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("com.elterix.mobile.sdk.MESSAGE", request)
                .putExtra("successClass", "app.SuccessScreen")
                .putExtra("failedClass", "app.FailedScreen")
                .putExtra("wallet_amount", "25");

        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ShadowWebView shadowPage = shadowOf(page);
        String start = shadowPage.getLastLoadedUrl();
        assertTrue(start, start.startsWith(gateway.url() + "/gateway/pay/"));

        String code = start.substring(start.lastIndexOf('/') + 1);
        gateway.pay(code, "4111111111111111", "12/30");
        assertTrue(shadowPage.getWebViewClient().shouldOverrideUrlLoading(page, gateway.url() + "/gateway/close/" + code));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("app.SuccessScreen", next.getComponent().getClassName());
        assertEquals("25", next.getStringExtra("wallet_amount"));
        StatusResponse status = next.getParcelableExtra("paymentResponse");
        assertEquals("1111", status.getAuth().getCardlast4());
        assertTrue(activity.isFinishing());
    }
}
