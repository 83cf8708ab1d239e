/*
 * Reports whether the device has an active network that is currently connected, using the
 * ConnectivityManager system service.
 */
package com.drarovel.all_in_one.common;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkConnection{
    Context context;
    public NetworkConnection(Context context){
        this.context = context;
    }
    public boolean isNetworkConnected(){
        boolean active = false;
        ConnectivityManager connectionManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // has to come before isConnected.
        if(connectionManager.getActiveNetworkInfo() != null && connectionManager.getActiveNetworkInfo()
                .isConnected()){
            active = true;
        }
        return active;
    }
}
