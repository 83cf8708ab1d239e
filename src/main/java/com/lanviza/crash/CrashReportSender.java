/*
 * A thread that posts one crash report as a URL-encoded form through Apache HttpClient;
 * CrashHandler uses it when no session has started. run picks the endpoint in this order: the
 * uploader's serverUrl if an uploader is given, otherwise the appSettings server endpoint,
 * otherwise a fixed default. Each choice gets "?method=" plus ApiMethods.REPORT_CRASH appended.
 * Any exception in run is logged and swallowed, so the crashing thread that joined this one
 * carries on to its next handler.
 */
package com.lanviza.crash;

import android.util.Log;

import com.lanviza.ApiMethods;
import com.lanviza.AppSettings;
import com.lanviza.capture.StackTraces;
import com.lanviza.http.RestClient;
import com.lanviza.net.ServerApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class CrashReportSender extends Thread {

    private final Throwable crash;
    private final AppSettings appSettings;
    private final JSONObject deviceData;
    private final ServerApi uploader;
    private Thread worker;

    private CrashReportSender(Thread t, Throwable crash, AppSettings appSettings, JSONObject deviceData) {
        this(t, crash, appSettings, deviceData, null);
    }

    public CrashReportSender(Thread t, Throwable crash, AppSettings appSettings, JSONObject deviceData, ServerApi uploader) {
        this.crash = crash;
        this.appSettings = appSettings;
        this.deviceData = deviceData;
        this.uploader = uploader;
    }

    @Override
    public final void run() {
        try {
            String url = "https://app.lanviza.com/services/?method=" + ApiMethods.REPORT_CRASH;
            if (uploader == null) {
                if (appSettings != null) {
                    url = appSettings.getServerEndpoint() + "?method=" + ApiMethods.REPORT_CRASH;
                }
            } else {
                url = uploader.serverUrl + "?method=" + ApiMethods.REPORT_CRASH;
            }

            Log.d("TESTFAIRYSDK", "Sending crash to " + url);

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(RestClient.resolve(url));

            // At most eight pairs are added, so a capacity of 16 avoids any resize.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(16);

            // Project, build and tester ids are sent only when appSettings exists; before a
            // session starts it may be null.
            if (appSettings != null) {
                nameValuePairs.add(new BasicNameValuePair("projectId", String.valueOf(appSettings.getProjectId())));
                nameValuePairs.add(new BasicNameValuePair("buildId", String.valueOf(appSettings.getBuildId())));
                nameValuePairs.add(new BasicNameValuePair("testerId", String.valueOf(AppSettings.getTesterId())));
            }

            // A null or empty device object is left out rather than sent as "{}".
            if (deviceData != null && deviceData.length() > 0) {
                nameValuePairs.add(new BasicNameValuePair("deviceData", deviceData.toString()));
            }

            // Whole seconds since the epoch; integer division truncates, so for example 5,999 ms
            // becomes 5.
            long timestamp = System.currentTimeMillis() / 1000L;

            nameValuePairs.add(new BasicNameValuePair("timestamp", String.valueOf(timestamp)));
            nameValuePairs.add(new BasicNameValuePair("agentVersion", "20160307-2da0b59c"));
            nameValuePairs.add(new BasicNameValuePair("message", crash.getMessage()));
            nameValuePairs.add(new BasicNameValuePair("stackTrace", StackTraces.getStackTraceString(crash)));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // The response is not read; only an exception from execute is noticed, and the catch
            // below logs it.
            httpClient.execute(httpPost);
        } catch (Exception e) {
            Log.v("TESTFAIRYSDK", "Exception within a crash, how unfortunate", e);
        }
    }

}
