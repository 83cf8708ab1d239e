package com.lanviza.internal;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.lanviza.ApiMethods;
import com.lanviza.capture.JsonConverter;
import com.lanviza.capture.StringUtils;
import com.lanviza.net.ServerApi;
import com.lanviza.net.ViewUtils2;
import com.lanviza.utils.BitmapUtils;
import com.lanviza.utils.ScreenChangeDetector;
import com.lanviza.utils.ViewNode;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compresses the latest screen capture and uploads it together with
 * its view hierarchy and ad information.
 */
final class ScreenshotTask implements Runnable {
    private Bootstrap bootstrap;
    /**
     * One buffer is reused across captures and reset before each compress. The bytes are copied
     * out with toByteArray before upload.
     */
    private ByteArrayOutputStream jpegBuffer;

    ScreenshotTask(Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
        jpegBuffer = new ByteArrayOutputStream();
    }

    /**
     * Early exits clear screenshotBusy directly, and failures clear it through
     * resetScreenshotState.
     */
    @Override
    public void run() {
        // Nothing to send; only the busy flag is cleared.
        if (bootstrap.lastBitmap == null) {
            bootstrap.screenshotBusy = false;
            return;
        }

        // skip frames that did not change since the last capture
        if (bootstrap.frameRecorder != null && !bootstrap.frameRecorder.hasChanged(bootstrap.lastBitmap)) {
            // An unchanged frame is dropped without upload, but lastEventTime is still updated.
            bootstrap.lastBitmap = null;
            bootstrap.pendingScreenshot = null;
            bootstrap.screenshotBusy = false;
            bootstrap.lastEventTime = System.currentTimeMillis();
            return;
        }
        // The baseline is replaced before the black check, so a black frame also becomes the next
        // comparison baseline.
        bootstrap.frameRecorder = new ScreenChangeDetector(bootstrap.lastBitmap);

        // Read once; later steps use these locals rather than the fields.
        String name = bootstrap.currentActivityName;
        Bitmap img = bootstrap.lastBitmap;
        ViewNode hierarchy = bootstrap.viewHierarchy;

        // Black frames are dropped without upload and without incrementing screenshotSeq.
        if (BitmapUtils.isBlack(img)) {
            bootstrap.logVerbose(ApiMethods.BLACK_SCREEN_MESSAGE);
            bootstrap.lastBitmap = null;
            bootstrap.pendingScreenshot = null;
            bootstrap.screenshotBusy = false;
            bootstrap.lastEventTime = System.currentTimeMillis();
            return;
        }

        try {
            // Taken before encoding, so compression time does not shift the sent timestamp.
            long timeStamp = System.currentTimeMillis();
            final long t0 = System.currentTimeMillis();

            jpegBuffer.reset();
            img.compress(Bitmap.CompressFormat.JPEG, Bootstrap.options.getJpegQuality(), jpegBuffer);

            // Accumulates encode time only, summed over all runs.
            bootstrap.frameTimings.encodeTimeMs += (System.currentTimeMillis() - t0);
            // Incremented before both the hierarchy event and the params, so they share a seq that
            // links the hierarchy to this image.
            bootstrap.screenshotSeq += 1;

            if (hierarchy != null) {
                Map<String, Object> hierarchyEvent = new HashMap<String, Object>(2);
                hierarchyEvent.put("seq", bootstrap.screenshotSeq);
                hierarchyEvent.put("viewNode", hierarchy);
                final com.lanviza.Event hEvent = new com.lanviza.Event(23, hierarchyEvent);
                bootstrap.eventSink.addEvent(hEvent);
            }

            Map<String, String> params = new HashMap<>(8);

            params.put("sessionToken", bootstrap.session.getKey());
            params.put("seq", String.valueOf(bootstrap.screenshotSeq));
            params.put("timestamp", String.valueOf(timeStamp));
            params.put(ApiMethods.ACTIVITY_KEY, name);
            params.put("type", String.valueOf(0));

            String url = null;

            // Only the first tracked view is used. The URL known for its first WebView, if any,
            // becomes destinationUrl.
            if (bootstrap.trackedViews != null && bootstrap.trackedViews.size() > 0) {
                List<com.lanviza.capture.StringUtils> currentTrackedViews = bootstrap.trackedViews;
                List<WebView> list = ViewUtils2.findViewsByClass(currentTrackedViews.get(0).getView(), WebView.class);

                if (list != null && list.size() > 0) {
                    WebView webView = list.get(0);

                    if (bootstrap.webViewUrls.containsKey(webView)) {
                        url = bootstrap.webViewUrls.get(webView);
                    }
                }

                JSONObject extra = new JSONObject();
                JSONArray ads = new JSONArray();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("network", currentTrackedViews.get(0).getTag());

                JSONArray rect = new JSONArray();
                // rect order is left, top, right, bottom.
                rect.put(currentTrackedViews.get(0).getBounds().left);
                rect.put(currentTrackedViews.get(0).getBounds().top);
                rect.put(currentTrackedViews.get(0).getBounds().right);
                rect.put(currentTrackedViews.get(0).getBounds().bottom);

                jsonObject.put("rect", rect);
                if (url != null) {
                    jsonObject.put("destinationUrl", url);
                }

                ads.put(jsonObject);
                extra.put("ads", ads);

                // The JSON is URI-encoded before it goes into params.
                params.put("extra", Uri.encode(extra.toString()));
            }

            // Gets the compressed size; it equals bytes.length, since nothing is written in
            // between.
            final ScreenshotUploadCallback callback = new ScreenshotUploadCallback(bootstrap, jpegBuffer.size());
            final byte[] bytes = jpegBuffer.toByteArray();
            // The same params and bytes go both to resendScreenshot and to the immediate upload.
            bootstrap.resendScreenshot(new JsonConverter(params, bytes, callback));
            new ServerApi(bootstrap.session.getValue()).uploadImage(params, bytes, callback);

            bootstrap.logVerbose(ApiMethods.SCREENSHOT_SENT_PREFIX + name);
        } catch (final Throwable e) {
            Log.e("TESTFAIRYSDK", ApiMethods.ERROR_MESSAGE);
            bootstrap.resetScreenshotState();
        }
    }

    /**
     * Same steps as run after the change check, for a given name, bitmap and hierarchy. No change
     * detection is done.
     */
    private void captureAndSend(String activityName, Bitmap bitmap, ViewNode hierarchy) {
        if (BitmapUtils.isBlack(bitmap)) {
            bootstrap.logVerbose(ApiMethods.BLACK_SCREEN_MESSAGE);
            bootstrap.lastBitmap = null;
            bootstrap.pendingScreenshot = null;
            bootstrap.screenshotBusy = false;
            bootstrap.lastEventTime = System.currentTimeMillis();
            return;
        }

        try {
            long timeStamp = System.currentTimeMillis();

            final long t0 = System.currentTimeMillis();
            jpegBuffer.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, Bootstrap.options.getJpegQuality(), jpegBuffer);
            bootstrap.frameTimings.encodeTimeMs += (System.currentTimeMillis() - t0);
            bootstrap.screenshotSeq += 1;

            if (hierarchy != null) {
                Map<String, Object> hierarchyEvent = new HashMap<String, Object>(2);
                hierarchyEvent.put("seq", bootstrap.screenshotSeq);
                hierarchyEvent.put("viewNode", hierarchy);
                final com.lanviza.Event hEvent = new com.lanviza.Event(23, hierarchyEvent);
                bootstrap.eventSink.addEvent(hEvent);
            }

            Map<String, String> params = new HashMap<>(8);

            params.put("sessionToken", bootstrap.session.getKey());
            params.put("seq", String.valueOf(bootstrap.screenshotSeq));
            params.put("timestamp", String.valueOf(timeStamp));
            params.put(ApiMethods.ACTIVITY_KEY, activityName);
            params.put("type", String.valueOf(0));

            String url = null;

            if (bootstrap.trackedViews != null && bootstrap.trackedViews.size() > 0) {
                List<StringUtils> currentTrackedViews = bootstrap.trackedViews;
                List<WebView> list = ViewUtils2.findViewsByClass(currentTrackedViews.get(0).getView(), WebView.class);

                if (list != null && list.size() > 0) {
                    WebView webView = list.get(0);

                    if (bootstrap.webViewUrls.containsKey(webView)) {
                        url = bootstrap.webViewUrls.get(webView);
                    }
                }

                JSONObject extra = new JSONObject();
                JSONArray ads = new JSONArray();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("network", currentTrackedViews.get(0).getTag());

                JSONArray rect = new JSONArray();
                rect.put(currentTrackedViews.get(0).getBounds().left);
                rect.put(currentTrackedViews.get(0).getBounds().top);
                rect.put(currentTrackedViews.get(0).getBounds().right);
                rect.put(currentTrackedViews.get(0).getBounds().bottom);

                jsonObject.put("rect", rect);
                if (url != null) {
                    jsonObject.put("destinationUrl", url);
                }

                ads.put(jsonObject);
                extra.put("ads", ads);

                params.put("extra", Uri.encode(extra.toString()));
            }

            final ScreenshotUploadCallback callback = new ScreenshotUploadCallback(bootstrap, jpegBuffer.size());
            final byte[] bytes = jpegBuffer.toByteArray();
            bootstrap.resendScreenshot(new JsonConverter(params, bytes, callback));
            new ServerApi(bootstrap.session.getValue()).uploadImage(params, bytes, callback);

            bootstrap.logVerbose(ApiMethods.SCREENSHOT_SENT_PREFIX + activityName);
        } catch (final Throwable e) {
            Log.e("TESTFAIRYSDK", ApiMethods.ERROR_MESSAGE);
            bootstrap.resetScreenshotState();
        }
    }

    /**
     * Builds the same "extra" ads JSON as the inline blocks. list must be non-empty, since
     * list.get(0) is read unconditionally.
     */
    private void addAdsExtra(List<StringUtils> list, Map<String, String> params) throws JSONException {
        String url = null;
        List<WebView> webViewList = ViewUtils2.findViewsByClass(list.get(0).getView(), WebView.class);

        if (webViewList != null && webViewList.size() > 0) {
            WebView webView = webViewList.get(0);

            if (bootstrap.webViewUrls.containsKey(webView)) {
                url = bootstrap.webViewUrls.get(webView);
            }
        }

        JSONObject extra = new JSONObject();
        JSONArray ads = new JSONArray();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("network", list.get(0).getTag());

        JSONArray rect = new JSONArray();
        rect.put(list.get(0).getBounds().left);
        rect.put(list.get(0).getBounds().top);
        rect.put(list.get(0).getBounds().right);
        rect.put(list.get(0).getBounds().bottom);

        jsonObject.put("rect", rect);

        if (url != null) {
            jsonObject.put("destinationUrl", url);
        }

        ads.put(jsonObject);
        extra.put("ads", ads);

        params.put("extra", Uri.encode(extra.toString()));
    }
}
