/*
 * Runs on the task's handler thread after setPendingBitmap posts it, turning the pending bitmap
 * into an upload. Unchanged or black frames, and frames with no activity found, are dropped.
 * Otherwise the bitmap is scaled, JPEG-compressed and sent through the task's ServerApi with a
 * SendCallback. The request is also kept in pendingResend so ScreenshotTask.run can repeat it
 * after a failure. Every path that ends without an upload clears resending so the timer can start
 * the next capture.
 */
package com.lanviza.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.lanviza.ApiMethods;
import com.lanviza.Event;
import com.lanviza.net.ViewUtils2;
import com.lanviza.utils.BitmapUtils;
import com.lanviza.utils.ScreenChangeDetector;
import com.lanviza.utils.ViewNode;
import com.lanviza.utils.WindowManagerAccess;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ScreenshotSender implements Runnable {
    /**
     * Reused for each frame and reset before compressing; toByteArray hands out a copy, so the
     * uploaded bytes are not changed by later resets.
     */
    private ByteArrayOutputStream jpegBuffer;
    private ScreenshotTask owner;
    private final WeakHashMap webViewUrls;

    ScreenshotSender(ScreenshotTask screenshotTask) {
        this.owner = screenshotTask;
        this.jpegBuffer = new ByteArrayOutputStream();
        this.webViewUrls = new WeakHashMap(2);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Null means nothing to send, so only the busy flag is cleared.
        if (this.owner.pendingBitmap == null) {
            this.owner.resending = false;
        } else if (this.owner.previousFrame != null && !this.owner.previousFrame.hasChanged(this.owner.pendingBitmap)) {
            // Same picture as the last sent frame: drop it and restart the interval clock so the
            // next capture waits a full interval.
            this.owner.pendingBitmap = null;
            this.owner.pendingNode = null;
            this.owner.resending = false;
            this.owner.lastCaptureTime = System.currentTimeMillis();
        } else {
            // The detector is replaced before the activity check, so a frame dropped below still
            // becomes the reference for the next comparison.
            this.owner.previousFrame = new ScreenChangeDetector(this.owner.pendingBitmap);
            View[] views = WindowManagerAccess.getViews();
            Activity findActivity = ViewUtils2.findActivity(views);
            if (findActivity == null) {
                this.owner.pendingBitmap = null;
                this.owner.pendingNode = null;
                this.owner.resending = false;
                return;
            }
            sendCapture(findActivity.getClass().getName(), this.owner.pendingBitmap, this.owner.pendingNode);
        }
    }

    private void sendCapture(String str, Bitmap bitmap, ViewNode viewNode) {
        // An all-black frame is discarded like an unchanged one, including restarting the interval
        // clock.
        if (BitmapUtils.isBlack(bitmap)) {
            Log.d("TESTFAIRYSDK", ApiMethods.BLACK_SCREENSHOT);
            this.owner.pendingBitmap = null;
            this.owner.pendingNode = null;
            this.owner.resending = false;
            this.owner.lastCaptureTime = System.currentTimeMillis();
            return;
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            System.currentTimeMillis();
            this.jpegBuffer.reset();
            int jpegQuality = this.owner.settings.getJpegQuality();
            // Width and height are multiplied by the video scale and truncated, e.g. 1080x1920 at
            // 0.5 becomes 540x960, then compressed at the configured JPEG quality.
            Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * this.owner.settings.getVideoScale()),
                    (int) (bitmap.getHeight() * this.owner.settings.getVideoScale()), true)
                    .compress(Bitmap.CompressFormat.JPEG, jpegQuality, this.jpegBuffer);
            // The sequence is raised before use, so the first uploaded frame has seq 1; the
            // view-tree event and the upload properties share that number.
            this.owner.sequence++;
            if (viewNode != null) {
                HashMap hashMap = new HashMap(2);
                hashMap.put("seq", Integer.valueOf(this.owner.sequence));
                hashMap.put("viewNode", viewNode);
                this.owner.dispatcher.addEvent(new Event(23, hashMap));
            }
            // Form properties for the upload; every value put here is a String, including the
            // URL-encoded extra.
            HashMap hashMap2 = new HashMap(8);
            hashMap2.put("sessionToken", this.owner.session.getSettings().getKey());
            hashMap2.put("seq", String.valueOf(this.owner.sequence));
            hashMap2.put("timestamp", String.valueOf(currentTimeMillis));
            hashMap2.put(ApiMethods.ACTIVITY_KEY, str);
            hashMap2.put("type", String.valueOf(0));
            if (this.owner.networkAds != null && this.owner.networkAds.size() > 0) {
                addAdsExtra(this.owner.networkAds, hashMap2);
            }
            // The callback receives the JPEG byte count, which it later passes to onSequence on
            // success.
            SendCallback sendCallback = new SendCallback(this.owner, this.jpegBuffer.size());
            byte[] byteArray = this.jpegBuffer.toByteArray();
            // Saved before uploading so a failed send can be repeated with the same properties,
            // bytes and callback.
            this.owner.pendingResend = new JsonConverter(hashMap2, byteArray, sendCallback);
            this.owner.restClient.uploadImage(hashMap2, byteArray, sendCallback);
            Log.d("TESTFAIRYSDK", ApiMethods.SCREENSHOT_SENT + str);
        } catch (Throwable th) {
            Log.e("TESTFAIRYSDK", ApiMethods.SCREENSHOT_ERROR);
            // Any failure while building or starting the upload clears the pending state and
            // restarts the interval clock.
            this.owner.resetState();
        }
    }

    /**
     * Describes only the first ad entry as JSON and stores it URL-encoded under extra, e.g.
     * {"ads":[{"network":tag,"rect":[l,t,r,b],"destinationUrl":url}]}. destinationUrl is added
     * only when the first WebView inside the ad's view has an entry in webViewUrls.
     */
    private void addAdsExtra(List list, Map map) throws JSONException {
        String str;
        List findViewsByClass = ViewUtils2.findViewsByClass(((StringUtils) list.get(0)).getView(), WebView.class);
        if (findViewsByClass != null && findViewsByClass.size() > 0) {
            WebView webView = (WebView) findViewsByClass.get(0);
            str = this.webViewUrls.containsKey(webView) ? (String) this.webViewUrls.get(webView) : null;
        } else {
            str = null;
        }
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put("network", ((StringUtils) list.get(0)).getTag());
        JSONArray jSONArray2 = new JSONArray();
        jSONArray2.put(((StringUtils) list.get(0)).getBounds().left);
        jSONArray2.put(((StringUtils) list.get(0)).getBounds().top);
        jSONArray2.put(((StringUtils) list.get(0)).getBounds().right);
        jSONArray2.put(((StringUtils) list.get(0)).getBounds().bottom);
        jSONObject2.put("rect", jSONArray2);
        if (str != null) {
            jSONObject2.put("destinationUrl", str);
        }
        jSONArray.put(jSONObject2);
        jSONObject.put("ads", jSONArray);
        map.put("extra", Uri.encode(jSONObject.toString()));
    }
}
