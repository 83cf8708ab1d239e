package com.drarovel.all_in_one.multiService;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's background service. The splash screen prepares an intent for it; it binds to nothing
 * and is not restarted when the system stops it.
 */
public class MyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
