package com.drarovel.all_in_one.taxi.utils;

import android.content.Context;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

/**
 * Settings of the taxi screens.
 */
public class Config {

    /**
     * Action of the broadcast that relays a ride's id and status.
     */
    public static final String BROADCASTNAME = "com.drarovel.all_in_one.RIDE_STATUS";

    public static final float MapDefaultZoom = 15f;

    /**
     * The key for the map web APIs, as sent by the server in the app configuration; empty while no
     * configuration is stored.
     */
    public static String getEncodedApiKey(Context context) {
        ModelAppConfiguration config = new SessionManager(context).getAppConfig();
        if (config == null || config.getData() == null || config.getData().getGeneral_config() == null) {
            return "";
        }
        return config.getData().getGeneral_config().getGoogleKey();
    }

    public static boolean isConnectingToInternet(Context context) {
        return new NetworkConnection(context).isNetworkConnected();
    }
}
