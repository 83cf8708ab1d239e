/*
 * Keeps one shared Socket.IO client for the app. makeConnection builds the socket, starts
 * connecting and registers connect and disconnect handlers. Those handlers set a shared static
 * flag and report to the caller's listener. getSocket and isConnected let other classes in the
 * package read that shared state.
 */
package com.drarovel.all_in_one.taxi.socketManager;

import android.content.Context;
import android.util.Log;

import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.net.URISyntaxException;

public class AtsConnectionManager {
    private static Socket mSocket;
    private static boolean connected;

    private AtsConnectionManager(){

    }

    private SessionManager mSessionManager;
    private static AtsConnectionManager atsConnectionManager;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AtsConnectionManager getConnectionInstance(){
        if(atsConnectionManager !=null){
            return atsConnectionManager;
        }else {
            atsConnectionManager = new AtsConnectionManager();
            return atsConnectionManager;
        }
    }

    public void makeConnection(Context context, final AtsConnectionListener atsConnectionListener){
        try {
            // Each call builds a new socket and replaces the static one that getSocket returns.
            mSocket = IO.socket("/");
            if (!mSocket.connected()) mSocket.connect();
            // connected stays false until this connect event fires.
            mSocket.on(Socket.EVENT_CONNECT,
                    new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            connected = true;
                            // The listener gets the event manager that AtsEventManager builds from
                            // this singleton.
                            atsConnectionListener.onConnect(AtsEventManager.getInstance(
                                    atsConnectionManager));
                        }
                    });
            mSocket.on(Socket.EVENT_DISCONNECT,
                    new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            connected = false;
                            atsConnectionListener.onDisconnect();
                        }
                    });

        } catch (URISyntaxException e) {
            // A malformed URI is only logged: mSocket keeps its previous value and neither
            // listener callback runs.
            Log.d("***", "Exception--->" + e);
        }
    }

    static Socket getSocket() {
        return mSocket;
    }

    public static boolean isConnected(){
        return connected;
    }

    public interface AtsConnectionListener{
        void onConnect(AtsEventManager atsEventManager);
        void onDisconnect();
    }


}
