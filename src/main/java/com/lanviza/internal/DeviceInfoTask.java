package com.lanviza.internal;

import com.lanviza.Protocol;
import com.lanviza.http.FormData;
import com.lanviza.net.NetworkState;
import com.lanviza.net.ServerApi;

import org.json.JSONObject;

/**
 * Posts the device data to the server endpoint.
 */
final class DeviceInfoTask implements Runnable {

    private Bootstrap bootstrap;

    DeviceInfoTask(Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public final void run() {
        JSONObject deviceInfo = bootstrap.getDeviceData();

        // init post parameters
        String sha = bootstrap.testerId + "-" + bootstrap.sampleRate + "-" + bootstrap.maxDuration + "-" + bootstrap.appToken;
        FormData data = new FormData();
        data.add(Protocol.METHOD_TOKEN, sha);
        data.add(Protocol.METHOD_TIMESTAMP, String.valueOf(Bootstrap.sessionStartTime));
        data.add(Protocol.METHOD_DEVICE, deviceInfo.toString());
        data.add(Protocol.METHOD_INSTALLER, bootstrap.installerPackage);
        data.add(Protocol.METHOD_VERSION, "20160307-2da0b59c");
        data.add(Protocol.METHOD_SESSION_FORMAT_VERSION, String.valueOf(2));

        data.add("wifi", NetworkState.isWifiConnected() ? "on" : "off");

        // upload info
        ServerApi api = new ServerApi(bootstrap.serverEndpoint);
        api.requestWithTimeout(data, bootstrap.responseCallback);
    }
}
