/*
 * Turns each incoming Firebase data message into in-app events and, when conditions allow, a
 * system notification. onMessageReceived reads the JSON in the "body" data entry. It first parses
 * it into ModelNewNoti to get the title, message and segment_type, then parses it again into a
 * segment-specific class whose notification_type picks the case. Several branches post events to
 * the default EventBus for subscribed screens, then call generateNotification with an Intent for
 * the screen to open. The title and message fields are state shared by all branches: they are
 * written at the start of each message and read afterwards. Any exception ends handling in the
 * single catch at the end.
 */
package com.drarovel.all_in_one.taxi.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.NotificationClass;
import com.drarovel.all_in_one.common.food_grocery.data.local.OrderNotification;
import com.drarovel.all_in_one.handyman.handyman_ui.HandyManSpecificTripDetails;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.OneSignalServiceClass;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.ChatActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxi.utils.NotificationClassForTaxi;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Log tag passed to DrarovelLog in the branches and in the catch.
     */
    private String TAG = "FirebaseServiceClass";
    /**
     * Set from the parsed payload at the start of each message and read by the branches; as
     * fields, they keep the last message's values between calls.
     */
    String message;
    String title;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("***Message1", "From: " + remoteMessage.getData());
        Log.e("title", "Message Notification title: " + remoteMessage.getData().get("title"));
        Log.e("message", "Message Notification message: " + remoteMessage.getData().get("body"));

        try {

            // The ""+ turns a missing body into the text "null" rather than a null argument.
            // ModelNewNoti supplies only the routing key, title and message; each branch parses
            // the same text again into its own class.
            ModelNewNoti payload = SingletonGson.getInstance().fromJson(""+remoteMessage.getData().get("body"),ModelNewNoti.class);
            message=  payload.getMessage();
            title =  payload.getTitle();
            // The cast keeps only the low 32 bits of the millisecond clock, so the value can be
            // negative and repeats every 2^32 ms, about 49.7 days. It is used only as the id
            // inside OrderNotification events, not as the system notification id.
            int id = (int) System.currentTimeMillis();
            // The chain is tested in order and the first match wins; anything unmatched falls to
            // the final else. A null segment_type makes equals throw, which the catch turns into a
            // logged, dropped message.
            if(payload.getSegment_type().equals("TAXI"))
            {
                    NotificationClassForTaxi payload2 = SingletonGson.getInstance().fromJson(""+remoteMessage.getData().get("body"),NotificationClassForTaxi.class);

                    DrarovelLog.logD(""+TAG,"RECEIVED_RESPONSE--> " + payload2.getNotification_type());
                    // Both events go out before the switch. A subscribed screen therefore gets the
                    // update even when the case below shows no system notification, and also for
                    // notification types that no case handles.
                    EventBus.getDefault().post(""+remoteMessage.getData().get("body"));
                    EventBus.getDefault().post(new EventNotification(""+title,""+message, ""+remoteMessage.getData().get("body"),""+payload2.getNotification_type()));
                    // A null notification_type makes the switch throw, which ends in the catch
                    // after the events above have already been posted.
                    switch (payload2.getNotification_type())
                    {
                        case "ACCEPT_BOOKING":  // when accept booking come
                            // No system notification appears while IS_TRACING_ACTIVITY_OPEN is set
                            // or the user is logged out; the events above are still posted in both
                            // cases.
                            if(!Constants.IS_TRACING_ACTIVITY_OPEN && new SessionManager(this).isLoggedIn()){
                                // CLEAR_TOP together with SINGLE_TOP reuses a TrackingActivity
                                // already on top of the stack, which receives the Intent through
                                // onNewIntent, instead of stacking another copy.
                                generateNotification(""+getString(R.string.app_name), "" + message, new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID",""+payload2.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            }
                            break;
                        case "ARRIVED_AT_PICKUP": // when driver arrived at pickup point
                            if(!Constants.IS_TRACING_ACTIVITY_OPEN && new SessionManager(this).isLoggedIn()){
                                generateNotification(""+getString(R.string.app_name), "" + message, new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID",""+payload2.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            }
                            break;
                        case "RIDE_START": // when driver start ride
                            if(!Constants.IS_TRACING_ACTIVITY_OPEN && new SessionManager(this).isLoggedIn()){
                                generateNotification(""+getString(R.string.app_name), "" + message, new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID",""+payload2.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            }
                            break;
                        case "END_RIDE": // when driver ends ride
                            if(!Constants.IS_TRACING_ACTIVITY_OPEN && new SessionManager(this).isLoggedIn()){
                                generateNotification(""+getString(R.string.app_name), "" + message, new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID",""+payload2.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            }
                            break;
                        case "REACH_AT_DROP": // when driver near to drop points
                            // Unlike the cases above, this one ignores IS_TRACING_ACTIVITY_OPEN,
                            // so it notifies even while tracking is marked open.
                            if(new SessionManager(this).isLoggedIn()){
                                generateNotification(""+getString(R.string.app_name), message, new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID",""+payload2.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            }                           break;
                        case "CHAT":
                            if(new SessionManager(this).isLoggedIn()){
                                // The text comes from segment_data's message rather than the
                                // top-level message. The username goes to ChatActivity as
                                // DRIVER_NAME, along with the booking id.
                                generateNotification(""+getString(R.string.app_name), payload2.getSegment_data().getMessage(), new Intent(this, ChatActivity.class).putExtra("DRIVER_NAME",""+payload2.getSegment_data().getUsername()).putExtra("BOOKING_ID",""+payload2.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            }
                            break;
                        case "CANCEL_RIDE":  // when booking is cancelled
                            // Clearing first removes the earlier ride notifications. Any failure
                            // is swallowed, so the cancel notification below is still attempted.
                            try {
                                // cancel all notifications
                                OneSignalServiceClass.cancelAllNotification(getApplicationContext());
                             }catch (Exception e){}
                            if(!Constants.IS_TRACING_ACTIVITY_OPEN && new SessionManager(this).isLoggedIn()){
                                generateNotification(""+getString(R.string.app_name), message, new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID",""+payload2.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            }
                            break;
                        case "WALLET_UPDATE":
                            // There is no login check here, unlike the other cases in this switch.
                            generateNotification(""+getString(R.string.app_name),message,new Intent(this, WalletActivity.class));
                            break;
                        case "PROMOTION_NOTIFICATION":
                            if(new SessionManager(this).isLoggedIn()){
                                generateNotification(""+getString(R.string.app_name), message, new Intent(this, NotificationActivity.class));
                            }
                            break;
                    }


            }
            else if(payload.getSegment_type().equals("NOTIFICATION"))
            {
                    // Only an EventNotification is posted on this path, not the raw body. Any type
                    // other than PROMOTION_NOTIFICATION produces no system notification.
                    NotificationClass payload2 = SingletonGson.getInstance().fromJson(""+remoteMessage.getData().get("body"),NotificationClass.class);
                    EventBus.getDefault().post(new EventNotification(""+title,""+message, ""+remoteMessage.getData().get("body"),""+payload2.getNotification_type()));
                    if(payload2.getNotification_type().equals("PROMOTION_NOTIFICATION")){
                        generateNotification(""+getString(R.string.app_name),message,new Intent(this, MultiHomeScreenActivity.class)
                                .putExtra("notification",true)
                                .putExtra("segment_type",payload.getSegment_type())
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }
            }
            else if(payload.getSegment_type().equals("WALLET_UPDATE"))
            {
                    // A segment-level wallet message gets no second parse, no event and no login
                    // check; it opens WalletActivity directly.
                    generateNotification(""+getString(R.string.app_name),message,new Intent(this, WalletActivity.class));
            }
            else if(payload.getSegment_type().equals("DROP_CHANGED"))
            {
                    // Handled like a TAXI message, but without a switch. Any notification_type
                    // produces a notification when the user is logged in, and the tracking-open
                    // flag is not consulted.
                    NotificationClassForTaxi payload2 = SingletonGson.getInstance().fromJson(""+remoteMessage.getData().get("body"),NotificationClassForTaxi.class);
                    DrarovelLog.logD(""+TAG,"RECEIVED_RESPONSE--> " + payload2.getNotification_type());
                    EventBus.getDefault().post(""+remoteMessage.getData().get("body"));
                    EventBus.getDefault().post(new EventNotification(""+title,""+message, ""+remoteMessage.getData().get("body"),""+payload2.getNotification_type()));
                    if(new SessionManager(this).isLoggedIn()){
                        generateNotification(""+getString(R.string.app_name), message, new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID",""+payload2.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }
            }
            else if(payload.getSegment_type().equals("DELIVERY"))
            {

                    NotificationClassForTaxi payload2 = SingletonGson.getInstance().fromJson(""+remoteMessage.getData().get("body"),NotificationClassForTaxi.class);
                    DrarovelLog.logD(""+TAG,"RECEIVED_RESPONSE--> " + payload2.getNotification_type());
                    EventBus.getDefault().post(""+remoteMessage.getData().get("body"));
                    EventBus.getDefault().post(new EventNotification(""+title,""+message, ""+remoteMessage.getData().get("body"),""+payload2.getNotification_type()));

                    // This mirrors the TAXI switch except that it has no CANCEL_RIDE or
                    // PROMOTION_NOTIFICATION case. Those types only produce the events posted
                    // above.
                    switch (payload2.getNotification_type())
                    {

                        case "ACCEPT_BOOKING":  // when accept booking come
                            if(!Constants.IS_TRACING_ACTIVITY_OPEN && new SessionManager(this).isLoggedIn()){
                                generateNotification(""+getString(R.string.app_name), message, new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID",""+payload2.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            }
                            break;
                        case "ARRIVED_AT_PICKUP": // when driver arrived at pickup point
                            if(!Constants.IS_TRACING_ACTIVITY_OPEN && new SessionManager(this).isLoggedIn()){
                                generateNotification(""+getString(R.string.app_name), message, new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID",""+payload2.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            }
                            break;
                        case "RIDE_START": // when driver start ride
                            if(!Constants.IS_TRACING_ACTIVITY_OPEN && new SessionManager(this).isLoggedIn()){
                                generateNotification(""+getString(R.string.app_name), message, new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID",""+payload2.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            }
                            break;
                        case "END_RIDE": // when driver ends ride
                            if(!Constants.IS_TRACING_ACTIVITY_OPEN && new SessionManager(this).isLoggedIn()){
                                generateNotification(""+getString(R.string.app_name), message, new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID",""+payload2.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            }
                            break;
                        case "REACH_AT_DROP": // when driver near to drop points
                            if(new SessionManager(this).isLoggedIn()){
                                generateNotification(""+getString(R.string.app_name), message, new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID",""+payload2.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            }
                            break;
                        case "CHAT":
                            if(new SessionManager(this).isLoggedIn()){
                                generateNotification(""+getString(R.string.app_name), payload2.getSegment_data().getMessage(), new Intent(this, ChatActivity.class).putExtra("DRIVER_NAME",""+payload2.getSegment_data().getUsername()).putExtra("BOOKING_ID",""+payload2.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            }
                            break;
                        case "WALLET_UPDATE":
                            generateNotification(""+getString(R.string.app_name),message,new Intent(this, WalletActivity.class));
                            break;
                    }


            }else  {
                    // All remaining segment types are parsed as NotificationClass. The log line
                    // calls segment_data.getType(), so a missing segment_data throws here before
                    // anything is posted.
                    NotificationClass payload2 = SingletonGson.getInstance().fromJson(""+remoteMessage.getData().get("body"),NotificationClass.class);
                    DrarovelLog.logD(""+TAG,"RECEIVED_RESPONSE--> " + payload2.getSegment_type()+" "+payload2.getSegment_data().getType());
                    // Sub-group 2 is checked first and returns early. A FOOD message in sub-group
                    // 2 therefore takes this path, where order_status is parsed as in the FOOD one.
                    if(payload2.getSegment_sub_group()!=null){
                        // The null check comes first because the sub-group is compared as an
                        // object. The == 2 comparison then unboxes it, which would throw on null.
                        if(payload2.getSegment_sub_group() ==2)
                        {
                            // The OrderNotification is posted before the Intent is built. If
                            // parseInt on order_status then throws, subscribers still get the
                            // event but no system notification appears. For example, "3" becomes
                            // the int extra 3, while "" or null raises NumberFormatException,
                            // which the catch handles.
                            EventBus.getDefault().post(new OrderNotification(payload2.getSegment_data().getOrder_id(), id));
                            generateNotification(""+payload2.getSegment_type(),message,new Intent(this, MultiHomeScreenActivity.class)
                                    .putExtra("notification",true)
                                    .putExtra("segment_type",payload2.getSegment_type())
                                    .putExtra("type",payload2.getSegment_data().getType())
                                    .putExtra("order_status",Integer.parseInt(payload2.getSegment_data().getOrder_status()))
                                    .putExtra("order_id",payload2.getSegment_data().getOrder_id())
                                    .putExtra("delivered",payload2.getSegment_data().isOrder_delivered())
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            // Returning here skips the FOOD and segment_group_id checks below.
                            return;
                        }
                    }

                    if(payload2.getSegment_type().equals("FOOD"))
                    {
                        EventBus.getDefault().post(new OrderNotification(payload2.getSegment_data().getOrder_id(), id));
                        // The title argument here is the segment type, but on Lollipop and later
                        // generateNotification shows the app name instead.
                        generateNotification(""+payload2.getSegment_type(),message,new Intent(this, MultiHomeScreenActivity.class)
                                .putExtra("notification",true)
                                .putExtra("segment_type",payload2.getSegment_type())
                                .putExtra("delivered",payload2.getSegment_data().isOrder_delivered())
                                .putExtra("order_status",Integer.parseInt(payload2.getSegment_data().getOrder_status()))
                                .putExtra("order_id",payload2.getSegment_data().getOrder_id())
                                .putExtra("type",payload2.getSegment_data().getType())

                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        return;
                    }

                    // A message that is not sub-group 2, not FOOD and not segment_group_id 2
                    // produces only the log line above, with no event and no notification.
                    if(payload2.getSegment_group_id()==2)
                    {


                        switch (payload2.getNotification_type())
                        {
                            case "ORDER_OTP":
                                // This group posts the parsed NotificationClass object itself
                                // rather than an EventNotification.
                                EventBus.getDefault().post(payload2);
                                // ORDER_OTP and PENDING_PAYMENT open HandyManSpecificTripDetails
                                // with order_id, segment_id and slug; every other type falls to
                                // the default below.
                                generateNotification(""+payload2.getSegment_type(),message,new Intent(this, HandyManSpecificTripDetails.class).putExtra("order_id",payload2.getSegment_data().getOrder_id()).putExtra("segment_id",payload2.getSegment_data().getSegment_id()).putExtra("slug",payload2.getSegment_data().getSlug()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

                                break;
                            case "PENDING_PAYMENT":
                                EventBus.getDefault().post(payload2);
                                generateNotification(""+payload2.getSegment_type(),message,new Intent(this, HandyManSpecificTripDetails.class).putExtra("order_id",payload2.getSegment_data().getOrder_id()).putExtra("segment_id",payload2.getSegment_data().getSegment_id()).putExtra("slug",payload2.getSegment_data().getSlug()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

                                break;
                            default:
                                EventBus.getDefault().post(payload2);
                                // The default follows the same parseInt rule as the sub-group
                                // path: a non-numeric order_status throws after payload2 has
                                // already been posted, so no notification is shown.
                                generateNotification(""+payload2.getSegment_type(),message,new Intent(this, MultiHomeScreenActivity.class)
                                        .putExtra("notification",true)
                                        .putExtra("segment_type",payload2.getSegment_type())
                                        .putExtra("type",payload2.getSegment_data().getType())
                                        .putExtra("order_status",Integer.parseInt(payload2.getSegment_data().getOrder_status()))
                                        .putExtra("order_id",payload2.getSegment_data().getOrder_id())
                                        .putExtra("delivered",payload2.getSegment_data().isOrder_delivered())
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                break;
                        }


                    }

            }
        }
        catch (Exception e)
        {
            // Catches every exception from parsing, unboxing, parseInt or notification building.
            // One malformed message is logged and dropped without stopping the service, and
            // nothing is retried.
            DrarovelLog.logE(""+TAG,"Exception caught while parsing "+e.getMessage());
        }



    }

    /**
     * Empty override: this service takes no action on a new registration token.
     */
    @Override
    public void onNewToken(@NonNull String s) {

    }
    /**
     * Wraps the intent in a PendingIntent and posts it under the fixed notification id 0. Each
     * call therefore replaces the notification currently shown rather than adding another. The
     * title parameter is shown only below Lollipop; the other path always shows the app name.
     */
    private void generateNotification(String title, String message,Intent intent) {



        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The PendingIntent uses request code 0 with FLAG_UPDATE_CURRENT. When an existing
            // PendingIntent matches the same target Intent (extras do not count in the match), its
            // extras are overwritten with the new ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.app_logo);
            // The pattern starts with a delay and then alternates off and on: wait 500 ms, vibrate
            // 500 ms, and so on across nine values. That gives four 500 ms pulses over 4.5
            // seconds.
            long[] pattern = {500, 500, 500, 500, 500, 500, 500, 500, 500};
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.app_logo)
                    .setLargeIcon(bm)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setVibrate(pattern)
                    .setContentIntent(pendingIntent) ;
            // With the same fixed id 0, a newer message replaces an older notification even if it
            // belongs to a different booking or screen.
            notificationManager.notify(0, mBuilder.build());
        }
        else
            {
                NotificationChannel mChannel =null;
                // Notification channels exist only from API 26 (O). mChannel stays null on API 21
                // to 25 and is used only under the same version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mChannel = new NotificationChannel("my_channel_01", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
                }
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // From O on, a notification posted to an unregistered channel is not shown.
                // Creating a channel whose id already exists does not reset the user's settings
                // for it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    notificationManager.createNotificationChannel(mChannel);

                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // From O on, sound and vibration follow the channel's importance, so these builder
                // settings take effect only on API 21 to 25.
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.app_logo);
                long[] pattern = {500, 500, 500, 500, 500, 500, 500, 500, 500};
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.app_logo)
                        .setLargeIcon(bm)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setVibrate(pattern)
                        .setContentIntent(pendingIntent)
                        .setChannelId("my_channel_01") ;
                // Uses the same fixed id 0 as the pre-Lollipop path, so notifications replace each
                // other on every API level.
                notificationManager.notify(0, mBuilder.build());

        }

    }

}
