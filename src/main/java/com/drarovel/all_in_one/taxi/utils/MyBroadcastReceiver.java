/*
 * Forwards a ride update to the app's own broadcast and plays the notification sound. onReceive
 * copies the ride_status and ride_id extras into a new Intent with action Config.BROADCASTNAME and
 * sends it. It then plays the default notification ringtone. A failure while playing is only
 * printed, and by then the rebroadcast has already gone out.
 */
package com.drarovel.all_in_one.taxi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {




        String ride_status = intent.getExtras().getString("ride_status");
        String ride_id = intent.getExtras().getString("ride_id");


        Intent intent1 = new Intent();
        intent1.setAction(Config.BROADCASTNAME);

        intent1.putExtra("ride_id", ride_id);
        intent1.putExtra("ride_status", ride_status);

        context.sendBroadcast(intent1);

        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
