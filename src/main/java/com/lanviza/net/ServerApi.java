/*
 * Sends API requests to the server at serverUrl, each through a new RestClient, and delivers the
 * outcome to the caller's ResponseHandler. Most request methods go through callMethod, which puts
 * the method name in the URL query. postForm and requestPing instead add the method as a form
 * field and post to the bare URL, while sendGzipData and uploadImage post a raw byte entity. The
 * class also holds a static fixed-point converter from NV21 frames to ARGB pixels.
 */
package com.lanviza.net;

import com.lanviza.http.FormData;
import com.lanviza.http.ResponseHandler;
import com.lanviza.http.RestClient;
import com.lanviza.ApiMethods;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

public class ServerApi {
    private static int versionCode = 101;
    private static int statusCode = 100;
    private static int eventCode = 119;
    private static int protocolVersion = 2;
    /**
     * Base URL for all requests; the no-arg constructor leaves it null, and string concatenation
     * then yields URLs beginning with "null".
     */
    public String serverUrl;

    public ServerApi() {
    }

    // Converts a YUV420 semi-planar (NV21) frame into ARGB pixels using fixed-point math.
    public static void yuvToArgb(int[] buf, byte[] in, int frameSize, int labelCount) {
        // frameSize is used as the row width and labelCount as the row count; the chroma plane
        // starts right after the luma plane, so in needs 1.5×width×height bytes and buf needs
        // width×height ints.
        int uvp = frameSize * labelCount;
        int yp = 0;
        for (int j = 0; j < labelCount; j++) {
            int y1162 = 0;
            int v = 0;
            int u = 0;
            // Two luma rows share one chroma row, so rows 2 and 3 both read from uvp + frameSize.
            int uvp1 = uvp + (j >> 1) * frameSize;
            for (int i = 0; i < frameSize; i++) {
                y1162 = (in[yp] & 0xff) - 16;
                if (y1162 < 0) {
                    y1162 = 0;
                }
                // Each V,U byte pair (V first) covers two pixels, and odd columns reuse the pair
                // read at the even column before them.
                if ((i & 1) == 0) {
                    v = (in[uvp1++] & 0xff) - 128;
                    u = (in[uvp1++] & 0xff) - 128;
                }
                // Products carry 10 fraction bits, so 1192 stands for 1192/1024 ≈ 1.164.
                y1162 *= 1192;
                int y1192 = y1162 + 1634 * v;
                int uf833va = y1162 - 833 * v - 400 * u;
                int y = y1162 + 2066 * u;
                // Clamping to 0..262143 (2^18−1) leaves each channel exactly 8 bits, 0..255, once
                // its 10 fraction bits are dropped.
                int r = y1192 < 0 ? 0 : (y1192 > 262143 ? 262143 : y1192);
                int g = uf833va < 0 ? 0 : (uf833va > 262143 ? 262143 : uf833va);
                int b = y < 0 ? 0 : ((y > 262143) ? 262143 : y);
                int index = yp;

                // The shifts move bits 10..17 of r, g and b into the red, green and blue bytes
                // under an opaque alpha; Y=235 with U=V=128 gives 219×1192=261048 per channel, and
                // 261048>>10=254, so the pixel is 0xFFFEFEFE.
                buf[index] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);

                yp++;
            }
        }
    }

    /**
     * Values are appended as given, with no URL encoding.
     */
    private String buildUrl(String a) {
        return serverUrl + "?method=" + a;
    }

    private String buildUrlWithParams(String method, String build, String session_token) {
        return serverUrl + "?method=" + method + "&build=" + build + "&sessionToken=" + session_token;
    }

    public ServerApi(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public final void callMethod(String method, FormData map, final ResponseHandler callback) {
        callMethodWithTimeout(method, map, callback, null);
    }

    /**
     * A null timeout leaves RestClient's default in place; requestWithTimeout passes 30000.
     */
    private void callMethodWithTimeout(String method, FormData map, ResponseHandler callback, Integer timeout) {
        RestClient client = new RestClient();

        if (timeout != null) {
            client.setTimeout(timeout);
        }

        String u = buildUrl(method);

        client.request(u, map, callback);
    }

    private static void postEntity(String url, HttpEntity entity, ResponseHandler callback) {
        RestClient client = new RestClient();
        String mimeType = "application/json";
        client.postEntity(null, url, entity, mimeType, callback);
    }

    /**
     * Writes the method into the caller's map, which changes that map, then posts to serverUrl
     * with no query string.
     */
    private void postForm(String method, FormData map, ResponseHandler callback) {
        RestClient client = new RestClient();
        map.put("method", method);
        String serverUrl = this.serverUrl;
        client.post(serverUrl, map, callback);
    }

    public final void requestWithTimeout(FormData map, ResponseHandler callback) {
        String method = ApiMethods.TIMED_REQUEST;
        Integer timeout = Integer.valueOf(30000);

        callMethodWithTimeout(method, map, callback, timeout);
    }

    public final void requestKey(FormData map, ResponseHandler callback) {
        String method = ApiMethods.KEY;
        callMethod(method, map, callback);
    }

    private static final String BUILD_KEY = "build";
    private static final String SESSION_TOKEN_KEY = "sessionToken";
    private static final String DATA_KEY = "data";

    /**
     * Closing the GZIP stream before toByteArray flushes the remaining deflate data and the
     * trailer; reading the bytes earlier would give an incomplete stream.
     */
    private static byte[] gzipBytes(byte[] in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(in.length);
        GZIPOutputStream stream = new GZIPOutputStream(bos);
        stream.write(in);
        stream.close();
        byte[] result = bos.toByteArray();
        bos.close();
        return result;
    }

    /**
     * Posts the UTF-8 data gzip-compressed as the body, with the method, build and session token
     * in the query. Any Throwable in the try, including one from postEntity, leads to the form
     * fallback with the data uncompressed.
     */
    public final void sendGzipData(String build, String session, String data, final ResponseHandler callback) {
        String callbackUrl = ApiMethods.GZIP_DATA;
        callbackUrl = buildUrlWithParams(callbackUrl, build, session);
        try {
            // create gzip
            byte[] bytes = data.getBytes("UTF-8");
            ByteArrayOutputStream bos = new ByteArrayOutputStream(bytes.length);
            GZIPOutputStream stream = new GZIPOutputStream(bos);
            stream.write(bytes);
            stream.close();
            bytes = bos.toByteArray();
            bos.close();

            // setup request
            ByteArrayEntity entity = new ByteArrayEntity(bytes);

            RestClient client = new RestClient();
            String mimeType = "application/json";
            client.postEntity(null, callbackUrl, entity, mimeType, callback);

        } catch (Throwable t) {

            // instead send as regular content
            FormData params = new FormData();
            params.put(BUILD_KEY, build);
            params.put(SESSION_TOKEN_KEY, session);
            params.put(DATA_KEY, data);

            callMethod(callbackUrl, params, callback);
        }
    }

    public final void requestSync(FormData map, final ResponseHandler callback) {
        callMethod(ApiMethods.SYNC, map, callback);
    }

    public final void requestReport(FormData map, final ResponseHandler callback) {
        // The callback passed in is forwarded so callers get the response.
        callMethod(ApiMethods.REPORT, map, callback);
    }

    /**
     * Sends the content and session token as form fields under the sync method, and adds no build
     * field.
     */
    public final void sendData(String content, String sessionToken, final ResponseHandler callback) {
        FormData params = new FormData();
        params.put(SESSION_TOKEN_KEY, sessionToken);
        params.put(DATA_KEY, content);
        requestSync(params, callback);
    }

    private void requestLog(FormData map, ResponseHandler callback) {
        callMethod(ApiMethods.UPLOAD_IMAGE, map, callback);
    }

    /**
     * Appends each entry as &key=value, unencoded and in the map's iteration order, after the
     * method query, so {w="10"} gives serverUrl?method=<upload method>&w=10. Keys and values must
     * be Strings, or the casts throw ClassCastException.
     */
    public final void uploadImage(Map params, byte[] data, ResponseHandler callback) {
        StringBuilder sb = new StringBuilder();
        String serverUrl = buildUrl(ApiMethods.UPLOAD_IMAGE);
        sb.append(serverUrl);
        ByteArrayEntity entity = new ByteArrayEntity(data);

        Iterator iterator = params.keySet().iterator();

        while (iterator.hasNext()) {
            String param = (String) iterator.next();
            StringBuilder sb2 = sb.append('&').append(param).append('=');
            String valueText = (String) params.get(param);
            sb2.append(valueText);
        }

        RestClient client = new RestClient();
        String nullText = null;
        String url = sb.toString();
        String mimeType = "image/jpeg";
        client.postEntity(nullText, url, entity, mimeType, callback);
    }

    public final void requestEvents(FormData map, final ResponseHandler callback) {
        callMethod(ApiMethods.EVENTS, map, callback);
    }

    public final void requestSession(FormData map, final ResponseHandler callback) {
        callMethod(ApiMethods.SESSION, map, callback);
    }

    public final void requestConfig(FormData map, ResponseHandler callback) {
        // As with requestReport, the callback is forwarded.
        callMethod(ApiMethods.CONFIG, map, callback);
    }

    public final void requestCrash(FormData map, final ResponseHandler callback) {
        callMethod(ApiMethods.CRASH, map, callback);
    }

    public final void requestVideo(FormData map, final ResponseHandler callback) {
        callMethod(ApiMethods.VIDEO, map, callback);
    }

    public final void requestFeedback(FormData map, ResponseHandler callback) {
        callMethod(ApiMethods.FEEDBACK, map, callback);
    }

    /**
     * Works like postForm with the ping method, so the caller's map gains a method field.
     */
    public final void requestPing(FormData map, ResponseHandler callback) {
        String type = ApiMethods.PING;
        map.put("method", type);
        String serverUrl = this.serverUrl;
        RestClient client = new RestClient();
        client.post(serverUrl, map, callback);
    }
}
