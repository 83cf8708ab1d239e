package com.ixromex.ats_sdk;

import android.content.Context;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.ixromex.ats_sdk.utils.LOGS;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * Live-location channel. init() connects to the location server's socket and registers the app,
 * which gives this device its ATS id; listeners then receive the messages pushed for an ATS id.
 * The system property "stub.address" (host:port), when set, takes the place of the socket end
 * point's host, so a run on this machine never reaches the address in the app's code.
 */
public class ATS {

    private static final String TAG = "ATS";

    public static Builder mBuilder;

    private static Socket socket;
    private static String atsId = "";
    private static final Map<String, AtsOnAddMessageListener> listeners = new HashMap<>();
    private static AtsOnRemoveMessageListener removeListener;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static String getAtsid() {
        return atsId;
    }

    /**
     * Asks the server for the messages of the given ATS id; the answer and every later message go
     * to the listener. Emits wait in the socket until it is connected.
     */
    public static void startListeningAtsID(String atsId, AtsOnAddMessageListener listener) {
        if (socket == null) {
            listener.onRegistrationFailed("ATS is not initialised");
            return;
        }
        synchronized (listeners) {
            listeners.put(atsId, listener);
        }
        socket.emit("listen", json("ats_id", atsId));
    }

    public static void removeAllListeners(AtsOnRemoveMessageListener listener) {
        if (socket == null) {
            listener.onRemoveFailed("ATS is not initialised");
            return;
        }
        removeListener = listener;
        socket.emit("remove_all", json("ats_id", atsId));
    }

    private static JSONObject json(String key, Object value) {
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (JSONException e) {
            LOGS.e(TAG, e.getMessage());
        }
        return object;
    }

    static String endPoint(String socketEndPoint) throws URISyntaxException {
        String address = System.getProperty("stub.address");
        if (address == null || address.isEmpty()) {
            return socketEndPoint;
        }
        URI uri = new URI(socketEndPoint);
        return uri.getScheme() + "://" + address + (uri.getRawPath() == null ? "" : uri.getRawPath());
    }

    private static void connect() throws URISyntaxException {
        if (socket != null) {
            socket.close();
        }
        atsId = "";
        socket = IO.socket(endPoint(mBuilder.socketEndPoint));
        socket.on(Socket.EVENT_CONNECT, args -> {
            LOGS.i(TAG, "connected");
            JSONObject register = json("app_id", mBuilder.appId);
            try {
                register.put("developer_mode", mBuilder.developerMode);
            } catch (JSONException e) {
                LOGS.e(TAG, e.getMessage());
            }
            socket.emit("register", register);
        });
        socket.on("registered", args -> {
            atsId = ((JSONObject) args[0]).optString("ats_id");
            LOGS.i(TAG, "registered as " + atsId);
        });
        socket.on("listening", args -> {
            JSONObject answer = (JSONObject) args[0];
            AtsOnAddMessageListener listener = listener(answer.optString("ats_id"));
            if (listener == null) {
                return;
            }
            if (answer.optBoolean("success")) {
                listener.onRegistrationSuccess(answer.optString("ats_id"));
            } else {
                listener.onRegistrationFailed(answer.optString("error"));
            }
        });
        socket.on("message", args -> {
            JSONObject message = (JSONObject) args[0];
            AtsOnAddMessageListener listener = listener(message.optString("ats_id"));
            if (listener != null) {
                listener.onMessage(message.optString("data"));
            }
        });
        socket.on("removed", args -> {
            synchronized (listeners) {
                listeners.clear();
            }
            if (removeListener != null) {
                removeListener.onRemoveSuccess(String.valueOf(args[0]));
            }
        });
        socket.connect();
    }

    private static AtsOnAddMessageListener listener(String atsId) {
        synchronized (listeners) {
            return listeners.get(atsId);
        }
    }

    public static class Builder {
        public boolean LogEnable;
        String appId = "";
        boolean fetchLocationWhenVehicleIsStop;
        long locationInterval;
        boolean developerMode;
        String socketEndPoint;
        String notificationTittle;
        String notificationContent;
        int notificationIcon;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder fetchLocationWhenVehicleIsStop(boolean fetch) {
            this.fetchLocationWhenVehicleIsStop = fetch;
            return this;
        }

        public Builder enableLogs(boolean enable) {
            this.LogEnable = enable;
            return this;
        }

        public Builder setLocationInterval(long interval) {
            this.locationInterval = interval;
            return this;
        }

        public Builder setDeveloperMode(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        public Builder setSocketEndPoint(String socketEndPoint) {
            this.socketEndPoint = socketEndPoint;
            return this;
        }

        public Builder setNotificationTittle(String tittle) {
            this.notificationTittle = tittle;
            return this;
        }

        public Builder setNotificationContent(String content) {
            this.notificationContent = content;
            return this;
        }

        public Builder setNotificationIcon(int icon) {
            this.notificationIcon = icon;
            return this;
        }

        public void init() {
            mBuilder = this;
            try {
                connect();
            } catch (URISyntaxException e) {
                LOGS.e(TAG, "bad socket end point " + socketEndPoint);
            }
        }
    }
}
