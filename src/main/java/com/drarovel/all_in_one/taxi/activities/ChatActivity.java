/*
 * Runs the chat between the user and the driver of one booking. onCreate fills the header from
 * intent extras and wires the send button. Each onResume subscribes to EventBus and reloads the
 * history with a VIEW_CHAT request, and onPause unsubscribes. ApiManagerNew reports back through
 * onAPIRunningState, onFetchComplete and onFetchResultZero, which switch on the request tag, while
 * push payloads reach onMessageEvent as JSON strings. These paths add HolderMessage bubbles to the
 * PlaceHolderView and move TOTAL_ITEMS so the list can scroll to the newest one.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.ModelSendMessage;
import com.drarovel.all_in_one.taxi.models.ModelViewChat;
import com.drarovel.all_in_one.taxi.utils.NotificationClassForTaxi;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import morxander.zaman.ZamanTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * We will call two APis
 * 1. View Chat
 * 2. Send Message
 */

public class  ChatActivity extends com.drarovel.all_in_one.multiService.baseClass.BaseActivity implements ApiManagerNew.APIFETCHER {
    /**
     * These view fields stay non-private because ChatActivity$$ViewBinder assigns them directly
     * during ButterKnife.bind.
     */
    ImageView back;
    LinearLayout root;
    TextView driverRidingStatus;
    CircleImageView driverImage;
    LinearLayout sendBtn;
    PlaceHolderView placeholder;
    TextView driverNameTxt;
    EditText messageEdt;
    TextView loadingDot;
    CardView fetchingText;

    /**
     * These data we will send by hashmap
     */
    private HashMap<String, String> data = new HashMap<>();

    /**
     * SessionManager will give us store data.
     */
    private SessionManager sessionManager;

    /**
     * We will call the api by this manager.
     */
    private ApiManagerNew apiManagerNew;

    private final String TAG = "ChatActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Binding has to follow setContentView, since the binder looks the views up in the
        // inflated layout and throws for any id it cannot find.
        ButterKnife.bind(ChatActivity.this);
        // Passing this activity as the fetcher routes each request's progress and result callbacks
        // back into the methods below.
        apiManagerNew = new ApiManagerNew(ChatActivity.this, ChatActivity.this);
        sessionManager = new SessionManager(ChatActivity.this);
        // A failure while reading the extras or loading the picture, such as a missing extras
        // bundle, is swallowed, and the header views not yet filled keep what the layout sets.
        try {
            FareActivity.cancelAllNotification(ChatActivity.this);
            driverRidingStatus.setText("" + getIntent().getExtras().getString("STATUS"));
            driverNameTxt.setText("" + getIntent().getExtras().getString("DRIVER_NAME"));
            Glide.with(ChatActivity.this)
                    .load("" + getIntent().getExtras().getString("DRIVER_IMAGE"))
                    .into(driverImage);
        }catch (Exception e){}
        // The button is disabled while a send is in flight and re-enabled when the
        // SEND_CHAT_MESSAGE request ends, so one tap sends at most one message; a blank or
        // whitespace-only entry sends nothing.
        sendBtn.setOnClickListener(view -> {
            // The emptiness test uses the trimmed text, but the message sent below is the text as
            // typed, with any surrounding spaces.
            if (!messageEdt.getText().toString().trim().equals("")) {
                try {
                    sendBtn.setEnabled(false);
                    // The same map also carries the VIEW_CHAT request, so it is cleared first to
                    // drop keys left by whichever request ran before.
                    data.clear();
                    data.put("booking_id", getIntent().getExtras().getString("BOOKING_ID") + "");
                    data.put("message", messageEdt.getText().toString() + "");
                    apiManagerNew._post("SEND_CHAT_MESSAGE", "https://services.example/multi-service-v2/public/api/user/chat/send_message", data, sessionManager);
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This registration is paired with the unregister in onPause, and EventBus throws if a
        // subscriber registers twice, so the two must stay balanced. Push messages therefore
        // arrive only while the screen is in the foreground.
        EventBus.getDefault().register(ChatActivity.this);
        // The history is fetched again on every resume, which picks up messages that arrived while
        // the screen was paused.
        callAPi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(ChatActivity.this);
    }

    /**
     * Shows an alert with the given message; OK closes the screen.
     */
    public void openDialogForEnterChangeAmount(String message) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ChatActivity.this);
        // A non-cancelable dialog ignores back presses and outside taps, so the OK button is the
        // only way out, and it closes the activity.
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.alert);
        alertDialog.setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        androidx.appcompat.app.AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * The event is delivered on the main thread, so the bubble can be added to the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        try {
            NotificationClassForTaxi notificationClass = SingletonGson.getInstance().fromJson("" + message, NotificationClassForTaxi.class);
            // Only the CHAT and CANCEL_RIDE types act, and other types are ignored. A payload that
            // fails to parse or has no type ends in the catch below.
            if (notificationClass.getNotification_type().equals("CHAT")) {
                placeholder.addView(new HolderMessage(notificationClass.getSegment_data().getTimestamp(), "" + notificationClass.getSegment_data().getSender(), "" + notificationClass.getSegment_data().getMessage()));
                // TOTAL_ITEMS is incremented before the scroll, so it points at the bubble just
                // added. After a five-message history it holds 4, and the new bubble at index 5
                // raises it to 5.
                placeholder.scrollToPosition(TOTAL_ITEMS += 1);
            }else if(notificationClass.getNotification_type().equals("CANCEL_RIDE")){
                finish();
            }
        } catch (Exception e) {
            Snackbar.make(root, "Notification Exception -->" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
    }

    @Override
    public void onAPIRunningState(int state, String TAG) {
        // State 0 marks a request starting and any other value marks its end. Tags other than
        // these two are ignored.
        switch (TAG) {
            case "SEND_CHAT_MESSAGE":
                if (state == 0) {
                    loadingDot.setVisibility(View.VISIBLE);
                } else {
                    loadingDot.setVisibility(View.GONE);
                    // Any end state of SEND_CHAT_MESSAGE re-enables the button, alongside the
                    // re-enabling in onFetchComplete and onFetchResultZero.
                    sendBtn.setEnabled(true);
                }
                break;
            case "VIEW_CHAT":
                if (state == 0) {
                    fetchingText.setVisibility(View.VISIBLE);
                } else {
                    fetchingText.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onFetchComplete(Object response, String TAG) {
        try {
            switch (TAG) {
                /**
                 * Now we will parse response from the api
                 */
                case "VIEW_CHAT":
                    ModelViewChat viewChatModel = SingletonGson.getInstance().fromJson("" + response, ModelViewChat.class);
                    // The list is emptied before the history is added back, so reloading on each
                    // resume does not duplicate bubbles. Failures while clearing are ignored.
                    try {
                        placeholder.refresh();
                        placeholder.removeAllViews();
                        placeholder.getAdapter().notifyDataSetChanged();
                    }catch (Exception e){}
                    for (int i = 0; i < viewChatModel.getData().getChat().size(); i++) {
                        placeholder.addView(new HolderMessage(viewChatModel.getData().getChat().get(i).getTimestamp(), "" + viewChatModel.getData().getChat().get(i).getSender(), "" + viewChatModel.getData().getChat().get(i).getMessage()));
                        // Each pass stores the same value, the index of the last message, so three
                        // messages leave TOTAL_ITEMS at 2. An empty history skips the loop and
                        // keeps the previous value.
                        TOTAL_ITEMS = viewChatModel.getData().getChat().size() - 1;
                    }
                    break;
                // The server echo is shown as a USER bubble rather than the typed text, so the
                // bubble appears only after a successful send; on failure the button is
                // enabled again.
                case "SEND_CHAT_MESSAGE":
                    sendBtn.setEnabled(true);
                    ModelSendMessage sendMessageModel = SingletonGson.getInstance().fromJson("" + response, ModelSendMessage.class);
                    placeholder.addView(new HolderMessage(sendMessageModel.getData().getChat().getTimestamp(), "USER", "" + sendMessageModel.getData().getChat().getMessage()));
                    // The input box is cleared only after the server's reply has been turned into
                    // a bubble.
                    messageEdt.setText("");
                    placeholder.scrollToPosition(TOTAL_ITEMS += 1);
                    break;
            }
        } catch (Exception e) {
            // A response that does not parse, or lacks the expected data, is only logged, and the
            // list stays as it was.
            DrarovelLog.logE(this.TAG, "Exception caught while calling API " + e.getMessage());
        }
    }

    /**
     * A zero-result reply shows a toast; a failed send enables sendBtn again.
     */
    @Override
    public void onFetchResultZero(String message, String TAG) {
        if ("SEND_CHAT_MESSAGE".equals(TAG)) {
            sendBtn.setEnabled(true);
        }
        Toast.makeText(ChatActivity.this, "" + message, Toast.LENGTH_SHORT).show();
    }
    /**
     * One chat bubble; USER messages are shown on the right, DRIVER messages on the left.
     */
    @Layout(R.layout.holder_message_layout)
    class HolderMessage {
        @com.sam.placer.annotations.View(R.id.left_txt)
        TextView leftTxt;
        @com.sam.placer.annotations.View(R.id.left_date)
        ZamanTextView leftDate;
        @com.sam.placer.annotations.View(R.id.right_text)
        TextView rightText;
        @com.sam.placer.annotations.View(R.id.right_date)
        ZamanTextView rightDate;
        @com.sam.placer.annotations.View(R.id.right_side_msg_layout)
        CardView rightSideMsgLayout;
        @com.sam.placer.annotations.View(R.id.left_side_msg_layout)
        CardView leftSideMsgLayout;

        private String TYPE = "";
        private String message = "";
        private Long timestamp;

        public HolderMessage(long timestamp, String TYPE, String message) {
            this.TYPE = TYPE;
            this.message = message;
            this.timestamp = timestamp;
        }

        /**
         * PlaceHolderView calls this when the bubble is shown. Both cards receive the text and the
         * time, and TYPE only decides which card is visible. A value other than USER or DRIVER
         * leaves both cards' visibility as the layout sets it.
         */
        @Resolve
        private void setdata() {
            if (TYPE.equals("USER")) {
                leftSideMsgLayout.setVisibility(View.GONE);
                rightSideMsgLayout.setVisibility(View.VISIBLE);
            } else if (TYPE.equals("DRIVER")) {
                leftSideMsgLayout.setVisibility(View.VISIBLE);
                rightSideMsgLayout.setVisibility(View.GONE);
            }
            rightText.setText("" + message);
            leftTxt.setText("" + message);
            leftDate.setText(TimeUtils.getString(timestamp, "E  hh:mm: a"));
            rightDate.setText(TimeUtils.getString(timestamp, "E  hh:mm: a"));

        }
    }

    /**
     * Holds the index of the newest bubble in the placeholder list. It is set from the history
     * size, advanced by one for each appended message, and used as the scroll target.
     */
    private int TOTAL_ITEMS = 0;

    /**
     * Api call for View Chat
     */
    private void callAPi() {
        // Only booking_id is sent, and the reply comes back through onFetchComplete under the
        // VIEW_CHAT tag. A missing extras bundle is logged and no request is made.
        try {
            data.clear();
            data.put("booking_id", getIntent().getExtras().getString("BOOKING_ID") + "");
            apiManagerNew._post("VIEW_CHAT", "https://services.example/multi-service-v2/public/api/user/chat", data, sessionManager);
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
    }

    /**
     * Reads the timestamp as seconds, so 90 becomes 90000 ms, then shifts that instant by the
     * default zone's offset at that moment. The result is formatted as a short day name and
     * 24-hour time, and any exception returns an empty string.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getDefault();
            calendar.setTimeInMillis(timestamp * 1000);
            calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
            SimpleDateFormat sdf = new SimpleDateFormat("EEE  HH:mm");
            Date currenTimeZone = (Date) calendar.getTime();
            return sdf.format(currenTimeZone);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Formats the seconds timestamp as a day and 12-hour time, parses that text back as GMT, and
     * formats the parsed value in the default zone. If the first formatting throws, null is
     * returned. If a later step throws, the first formatted text is returned.
     */
    public String getDateFromUTCTimestamp(long timestamp) {
        String date = null;
        try {
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            cal.setTimeInMillis(timestamp * 1000);
            date = DateFormat.format("EEE hh:mm a", cal.getTimeInMillis()).toString();
            SimpleDateFormat formatter = new SimpleDateFormat("EEE hh:mm a");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

            Date value = formatter.parse(date);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE hh:mm a");
            dateFormatter.setTimeZone(TimeZone.getDefault());
            date = dateFormatter.format(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

}
