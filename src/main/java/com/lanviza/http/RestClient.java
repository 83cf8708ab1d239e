package com.lanviza.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * Posts forms and raw bodies to the server. Called on a thread with a looper (the UI thread), the
 * request runs on a thread of its own and the handler is called back on the caller's looper;
 * called on any other thread (timers, the event uploader, a crash report thread), it blocks until
 * the answer is in.
 *
 * <p>The system property {@code lanviza.server} (a base URL such as
 * {@code http://127.0.0.1:8080/services/}) replaces the SDK's own server base in every URL.</p>
 */
public final class RestClient {
    private static final Pattern SERVER_BASE = Pattern.compile("^https?://[^/?]*lanviza\\.com/services/");
    private static final OkHttpClient sharedClient = new OkHttpClient();

    private int timeoutMs = 10000;

    public RestClient() {
    }

    public static String resolve(String url) {
        String server = System.getProperty("lanviza.server");
        if (server == null || url == null) {
            return url;
        }
        Matcher matcher = SERVER_BASE.matcher(url);
        return matcher.find() ? server + url.substring(matcher.end()) : url;
    }

    public final void setTimeout(Integer timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public final void request(String url, FormData params, ResponseHandler handler) {
        post(url, params, handler);
    }

    public final void post(String url, FormData params, ResponseHandler handler) {
        send(url, params.toBody(), handler);
    }

    public final void postEntity(Object tag, String url, HttpEntity entity, String mimeType, ResponseHandler handler) {
        try {
            send(url, RequestBody.create(MediaType.parse(mimeType), EntityUtils.toByteArray(entity)), handler);
        } catch (IOException e) {
            deliver(null, handler, e, null);
        }
    }

    private void send(String url, final RequestBody body, final ResponseHandler handler) {
        final Request request = new Request.Builder().url(resolve(url)).post(body).build();
        Looper looper = Looper.myLooper();
        if (looper == null) {
            execute(request, handler, null);
            return;
        }
        final Handler callbackHandler = new Handler(looper);
        new Thread("lanviza-http") {
            @Override
            public void run() {
                execute(request, handler, callbackHandler);
            }
        }.start();
    }

    private void execute(Request request, ResponseHandler handler, Handler callbackHandler) {
        if (handler != null) {
            post(callbackHandler, new Callback(handler, 0, null, null));
        }
        OkHttpClient client = sharedClient.newBuilder()
                .callTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            Throwable error = response.isSuccessful() ? null : new IOException("HTTP " + response.code());
            deliver(callbackHandler, handler, error, text);
        } catch (IOException e) {
            deliver(callbackHandler, handler, e, null);
        }
    }

    private static void deliver(Handler callbackHandler, ResponseHandler handler, Throwable error, String text) {
        if (handler != null) {
            post(callbackHandler, new Callback(handler, error == null ? 1 : 2, error, text));
            post(callbackHandler, new Callback(handler, 3, null, null));
        }
    }

    private static void post(Handler callbackHandler, Runnable callback) {
        if (callbackHandler == null) {
            callback.run();
        } else {
            callbackHandler.post(callback);
        }
    }

    /**
     * One call of the handler: 0 start, 1 success, 2 failure, 3 complete.
     */
    private static final class Callback implements Runnable {
        private final ResponseHandler handler;
        private final int kind;
        private final Throwable error;
        private final String text;

        Callback(ResponseHandler handler, int kind, Throwable error, String text) {
            this.handler = handler;
            this.kind = kind;
            this.error = error;
            this.text = text;
        }

        @Override
        public void run() {
            if (kind == 0) {
                handler.onStart();
            } else if (kind == 1) {
                handler.onSuccess(text);
            } else if (kind == 2) {
                handler.onFailure(error, text);
            } else {
                handler.onComplete();
            }
        }
    }
}
