package com.drarovel.all_in_one.multiService.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.ApiClient;
import com.drarovel.all_in_one.database.AnalyticsDbManager;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's form posts and Google web API calls and hands each answer to the screen's
 * APIFETCHER on the main thread: the running state first, then the answer when its "result" is
 * "1" (onFetchComplete), else its message (onFetchResultZero). Every call is written to the API
 * log.
 */
public class ApiManagerNew {

    private static final String TAG = "ApiManagerNew";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private final APIFETCHER apifetcher;
    private final Context context;
    private APIFETCHER_FOR_GOOGLE apifetcherForGoogle;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ApiManagerNew(APIFETCHER apifetcher, Context context) {
        this.apifetcher = apifetcher;
        this.context = context;
    }

    public ApiManagerNew(APIFETCHER apifetcher, Context context, APIFETCHER_FOR_GOOGLE apifetcherForGoogle) {
        this(apifetcher, context);
        this.apifetcherForGoogle = apifetcherForGoogle;
    }

    /**
     * A signed-in post: the session's token and locale go with it.
     */
    public void _post(String tag, String url, HashMap<String, String> bodyparameter, SessionManager sessionManager) {
        HashMap<String, String> headers = sessionManager.getHeader();
        headers.put("locale", "" + sessionManager.getLanguage());
        execute(tag, url, bodyparameter, form(bodyparameter), headers, true);
    }

    /**
     * A post made before there is a session token (configuration, login, register): the locale
     * only.
     */
    public void _post_with_secreteonly(String tag, String url, HashMap<String, String> bodyparameter, SessionManager sessionManager) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("locale", "" + sessionManager.getLanguage());
        execute(tag, url, bodyparameter, form(bodyparameter), headers, true);
    }

    public void _post_image(String tag, String url, HashMap<String, String> bodyparameter, HashMap<String, File> files, SessionManager sessionManager) {
        HashMap<String, String> headers = sessionManager.getHeader();
        headers.put("locale", "" + sessionManager.getLanguage());
        execute(tag, url, bodyparameter, multipart(bodyparameter, files), headers, true);
    }

    public void _post_image_with_secreteonly(String tag, String url, HashMap<String, String> bodyparameter, HashMap<String, File> files) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("locale", "" + new SessionManager(context).getLanguage());
        execute(tag, url, bodyparameter, multipart(bodyparameter, files), headers, true);
    }

    public void _postMatrix(String tag, String url, HashMap<String, String> bodyparameter, SessionManager sessionManager) {
        _post(tag, url, bodyparameter, sessionManager);
    }

    public void _postForTracking(String tag, String url, HashMap<String, String> bodyparameter, SessionManager sessionManager) {
        _post(tag, url, bodyparameter, sessionManager);
    }

    /**
     * A GET of a Google web API; its answer carries a "status" rather than a "result", so the
     * whole answer goes to onFetchComplete.
     */
    public void _getgoogleAPI(String tag, String url) {
        execute(tag, url, null, null, new HashMap<>(), false);
    }

    private static RequestBody form(HashMap<String, String> bodyparameter) {
        FormBody.Builder builder = new FormBody.Builder();
        // Some screens post with no parameters at all (null).
        for (Map.Entry<String, String> entry : (bodyparameter == null ? new HashMap<String, String>() : bodyparameter).entrySet()) {
            builder.add(entry.getKey(), "" + entry.getValue());
        }
        return builder.build();
    }

    private static RequestBody multipart(HashMap<String, String> bodyparameter, HashMap<String, File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : bodyparameter.entrySet()) {
            builder.addFormDataPart(entry.getKey(), "" + entry.getValue());
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            builder.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return builder.build();
    }

    private void execute(final String tag, final String url, final HashMap<String, String> bodyparameter,
                         RequestBody body, final HashMap<String, String> headers, final boolean checkResult) {
        DrarovelLog.logD(tag + " **Body API_S Posting parameter ==> ", "" + bodyparameter);
        DrarovelLog.logD(tag + " **Url API_S Url executed ==> ", "" + url);
        Request.Builder request = new Request.Builder().url(ApiClient.host(url)).header("Accept", "application/json");
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), "" + header.getValue());
        }
        if (body != null) {
            request.post(body);
        }
        apifetcher.onAPIRunningState(APIFETCHER.KEY_API_IS_STARTED, tag);
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                    saveLog(tag, headers, url, bodyparameter, "Error Detail: connectionError\n" + e.getMessage());
                    apifetcher.onAPIRunningState(APIFETCHER.KEY_API_IS_STOPPED, tag);
                    apifetcher.onFetchResultZero("" + context.getString(R.string.no_internet_connection), tag);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String answer;
                try {
                    answer = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                handler.post(() -> deliver(tag, url, bodyparameter, headers, code, answer, checkResult));
            }
        });
    }

    private void deliver(String tag, String url, HashMap<String, String> bodyparameter, HashMap<String, String> headers,
                         int code, String answer, boolean checkResult) {
        DrarovelLog.logD(tag + " **Response Response==> ", "" + answer);
        saveLog(tag, headers, url, bodyparameter, answer);
        apifetcher.onAPIRunningState(APIFETCHER.KEY_API_IS_STOPPED, tag);
        if (!checkResult) {
            apifetcher.onFetchComplete(answer, tag);
            return;
        }
        ModelResultCheck resultCheck;
        try {
            resultCheck = SingletonGson.getInstance().fromJson(answer, ModelResultCheck.class);
        } catch (Exception e) {
            resultCheck = null;
        }
        if (resultCheck == null || resultCheck.result == null) {
            // Not an answer of the backend (an error page, an empty body): logged only.
            DrarovelLog.logE(TAG, tag + " Error Code:" + code);
        } else if (resultCheck.result.equals("1")) {
            apifetcher.onFetchComplete(answer, tag);
        } else if (resultCheck.result.equals("2") && apifetcherForGoogle != null) {
            apifetcherForGoogle.onFetchResultTwo(answer, tag);
        } else {
            apifetcher.onFetchResultZero("" + resultCheck.message, tag);
        }
    }

    private static void saveLog(String tag, HashMap<String, String> headers, String url, HashMap<String, String> bodyparameter, String answer) {
        try {
            new AnalyticsDbManager().saveApiLog(tag, "" + headers, url, "" + bodyparameter, answer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback contract for request progress; the stage constants are the values passed to
     * onAPIRunningState.
     */
    public interface APIFETCHER {
        int KEY_API_IS_STARTED = 0;
        int KEY_API_IS_STOPPED = 2;

        void onFetchComplete(Object data, String tag);

        void onFetchResultZero(String data, String tag);

        void onAPIRunningState(int stage, String tag);
    }

    /**
     * Told of an answer whose result is "2".
     */
    public interface APIFETCHER_FOR_GOOGLE {
        void onFetchResultTwo(Object data, String tag);
    }
}
