package com.lanviza.internal;

import android.util.Log;

import com.lanviza.SessionInfo;
import com.lanviza.notice.ActivityAction;
import com.lanviza.notice.AutoUpdateAction;
import com.lanviza.notice.ExpireAction;
import com.lanviza.notice.MessageAction;
import com.lanviza.http.ResponseHandler;
import com.lanviza.net.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server's session start response and configures application instrumentation.
 */
final class ServerResponseHandler extends ResponseHandler {

    private Bootstrap bootstrap;

    ServerResponseHandler(Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public final void onResponse(String response) {
        try {
            Log.v("TESTFAIRYSDK", "Received server response");
            JSONObject json = new JSONObject(response);
            String status = json.getString("status");
            if (status != null && status.equals("ok")) {
                String sessionToken = json.getString("sessionToken");

                if (json.has("options")) {
                    String options = json.getString("options");
                    Bootstrap.getInstance().loadOptions(options);
                    bootstrap.getSessionAsset().saveOptions(options);
                }

                String endpoint = json.getString("endpointAddress");
                if (!endpoint.startsWith("http://") && !endpoint.startsWith("https://"))
                    endpoint = "http://" + endpoint + "/services/";

                bootstrap.logVerbose("Using " + endpoint + " as our endpoint for events");

                if ((bootstrap.testerId == 0) && json.has("credentials") && (bootstrap.getSessionAsset().hasOption("anonymous") || (com.lanviza.utils.AccountUtils.getAccountsByType(bootstrap.accountManager, null).size() == 0))) {
                    JSONObject credentials = json.getJSONObject("credentials");
                    bootstrap.testerId = credentials.getInt("testerId");
                    bootstrap.appToken = credentials.getString("secret");
                    bootstrap.getSessionAsset().saveTester(bootstrap.testerId, bootstrap.appToken);
                }

                bootstrap.session = new SessionInfo(sessionToken, endpoint);
                bootstrap.screenshotRecorder.updateSession(bootstrap.session);
                bootstrap.eventSink.setSessionInfo(bootstrap.session);
                bootstrap.eventSink.flushToServer();
                bootstrap.restClient = new ServerApi(endpoint);
                bootstrap.eventSink.setServerApi(bootstrap.restClient);

                Bootstrap bootstrap = this.bootstrap;
                bootstrap.eventSink.flush();
                String previousSessionToken = bootstrap.getPreviousSessionToken();
                if (null != previousSessionToken) {
                    bootstrap.savePreviousSessionToken(previousSessionToken);
                }
                bootstrap.savePreviousSessionToken(bootstrap.session.getKey());

                bootstrap.startRecording();
            }

            if (status != null && status.equals("fail")) {
                this.bootstrap.session = null;
                int errorCode = json.getInt("code");
                if (errorCode == 101) {
                    this.bootstrap.buildExpiredChecker = parseServerNotice(json);
                } else if (errorCode == 119) {
                    goOffline();
                    return;
                } else if (errorCode != 100) {
                    this.bootstrap.buildExpiredChecker = new MessageAction();
                }
                bootstrap.eventSink.clearPending();
                bootstrap.eventSink.stop(true);
            }
        } catch (Throwable t) {
            bootstrap.logError("Throwable", t);
        }
    }

    @Override
    public final void onFailure(Throwable t, String response) {
        super.onFailure(t, response);
        goOffline();
    }

    private static ActivityAction parseServerNotice(JSONObject json) throws JSONException {
        if (json.has("upgradeUrl")) {
            String value = json.getString("upgradeUrl");
            AutoUpdateAction action = new AutoUpdateAction();
            action.setUpgradeUrl(value);

            if (json.has("appName")) {
                value = json.getString("appName");
                action.setAppName(value);
            }

            if (json.has("newVersion")) {
                value = json.getString("newVersion");
                action.setNewVersion(value);
            }

            return action;
        }
        if (json.has("dialog")) {
            JSONObject jsonObject = json.getJSONObject("dialog");
            if (jsonObject.has("title") && jsonObject.has("button") && jsonObject.has("action")) {
                ExpireAction action = new ExpireAction();
                action.setTitle(jsonObject.getString("title"));
                action.setButtonText(jsonObject.getString("button"));
                action.setUrl(jsonObject.getString("action"));
                Log.d("TESTFAIRYSDK", "Displaying expiration message: " + action.getTitle() + " with button " + action.getButtonText());
                return action;
            }
        }
        return new MessageAction();
    }

    private void goOffline() {
        bootstrap.logVerbose("Could not connect to server endpoint " + bootstrap.serverEndpoint + ", setting event queue to offline mode");
        bootstrap.sendStateEvent(1);
        bootstrap.eventSink.enableOfflineMode();
    }
}
