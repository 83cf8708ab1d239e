/*
 * Runs a chat between the user and one store, whose business_segment_id comes from the launching
 * intent. Each resume registers with EventBus and posts a VIEW_CHAT_STORE request. ApiManagerNew
 * reports progress through onAPIRunningState and answers through onFetchComplete or
 * onFetchResultZero, each switched on the request name. Sending posts SEND_MESSAGE_TO_STORE and
 * appends the returned message on reply, while push notifications delivered as JSON strings on the
 * main thread append incoming messages. Both requests share the data map, and TOTAL_ITEMS tracks
 * the last row index used for scrolling.
 */
package com.drarovel.all_in_one.grocery.ui.chat;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.ChatStoreUserModel;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.activities.TimeUtils;
import com.drarovel.all_in_one.taxi.models.ModelSendMessage;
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

public class GrocerChatActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    ImageView back;
    CircleImageView driverImage;
    TextView driverNameTxt;
    TextView driverRidingStatus;
    PlaceHolderView placeholder;
    EditText messageEdt;
    LinearLayout sendBtn;
    LinearLayout root;
    TextView loadingDot;
    CardView fetchingText;


    /**
     * Created with this as both context and callback, so every request result comes back to the
     * APIFETCHER methods below.
     */
    private ApiManagerNew apiManagerNew;
    /**
     * Shared by both requests; each sender clears it first so the for key of the history request
     * never rides along with a sent message.
     */
    private HashMap<String, String> data = new HashMap<>();
    private SessionManager sessionManager;
    private final String TAG = "GrocerChatActivity";
    String business_segment_id = "";
    /**
     * Index of the last chat row: it is set to size minus one after history loads and
     * pre-incremented before each scroll. Example: five loaded messages leave 4, and one sent
     * message makes it 5, the sixth row's index.
     */
    private int TOTAL_ITEMS = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        business_segment_id = getIntent().getStringExtra("business_segment_id");
        // Errors here are swallowed so the screen still opens if cancelling fails.
        try {
            // CANCEL NOTIFICATION EVENT
            FareActivity.cancelAllNotification(this);
        } catch (Exception e) { }

        sendBtn.setOnClickListener((v) -> {
             // Trimming only decides whether to send, so blank or spaces-only input is ignored
             // while the text actually sent keeps its spaces.
             if (!messageEdt.getText().toString().trim().equals(""))
             {
                 try {

                     // Send is disabled until the reply arrives, which blocks double sending; it
                     // is re-enabled once the reply is handled or the request fails.
                     sendBtn.setEnabled(false);
                     data.clear();
                     data.put("business_segment_id",""+business_segment_id);
                     data.put("message",""+messageEdt.getText().toString());
                     apiManagerNew._post("SEND_MESSAGE_TO_STORE", "https://chat-server.example/multi-service-v2/public/api/user/chat/send_message_to_store",
                             data, sessionManager);
                 }
                 catch (Exception e)
                 {
                     // Covers a throw from _post itself; failures reported later are handled in
                     // onFetchResultZero and in the catch of onFetchComplete.
                     sendBtn.setEnabled(true);
                     DrarovelLog.logE(TAG , "Exception caught while calling API " +e.getMessage());
                 }
             }
        });
        // Looks the back view up again by id; it is the same view the ViewBinder stored in back.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One chat bubble for the PlaceHolderView: the layout holds both a left and a right card, and
     * setdata shows the one for the sender.
     */
    @Layout(R.layout.holder_message_layout)
    class  HolderMessage
    {
        private String TYPE = "";
        private String message = "";
        private Long timestamp ;
        @com.sam.placer.annotations.View(R.id.left_date)
        ZamanTextView leftDate;
        @com.sam.placer.annotations.View(R.id.right_date)
        ZamanTextView rightDate;
        @com.sam.placer.annotations.View(R.id.right_side_msg_layout)
        CardView rightSideMsgLayout;
        @com.sam.placer.annotations.View(R.id.left_side_msg_layout)
        CardView leftSideMsgLayout;
        @com.sam.placer.annotations.View(R.id.left_txt)
        TextView leftTxt;
        @com.sam.placer.annotations.View(R.id.right_text)
        TextView rightText;

        public HolderMessage(long timestamp ,String type , String msg)
        {
            this.TYPE = type;
            this.message = msg;
            this.timestamp = timestamp;
        }
        @Resolve
        private void setdata()
        {
            // USER goes on the right and BUSINESS_SEGMENT on the left; any other sender leaves
            // both cards as the layout inflated them.
            if (TYPE.equals("USER"))
            {
                leftSideMsgLayout.setVisibility(View.GONE);
                rightSideMsgLayout.setVisibility(View.VISIBLE);
            }
            else if (TYPE.equals("BUSINESS_SEGMENT"))
            {
                leftSideMsgLayout.setVisibility(View.VISIBLE);
                rightSideMsgLayout.setVisibility(View.GONE);
            }

            rightText.setText(""+message);
            leftTxt.setText(""+message);

            leftDate.setText(TimeUtils.getString(timestamp,"E  hh:mm: a"));
            rightDate.setText(TimeUtils.getString(timestamp,"E  hh:mm: a"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so events arrive only while resumed and the
        // subscriber is never registered twice, which EventBus rejects. The history is reloaded on
        // each resume.
        EventBus.getDefault().register(this);
        callAPi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

    }

    public void openDialogForEnterChangeAmount(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.alert);
        builder.setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }

        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }
    /**
     * Receives every String posted to the default bus on the main thread and parses it as a
     * notification. CHAT appends the message with the sender as the bubble type, CANCEL_RIDE
     * closes the screen, and other types are ignored. Bad JSON or missing fields end in the catch,
     * which shows a snackbar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        NotificationClassForTaxi modelFetchNotify;
        try {
            String jsonMessage = "" + message;
            modelFetchNotify = SingletonGson.getInstance().fromJson(jsonMessage, NotificationClassForTaxi.class);

            if (modelFetchNotify.getNotification_type().equals("CHAT")) {
                String  sender = modelFetchNotify.getSegment_data().getSender();
                String  text_msg = modelFetchNotify.getSegment_data().getMessage();

                placeholder.addView(new GrocerChatActivity.HolderMessage(modelFetchNotify.getSegment_data().getTimestamp() , ""+sender,""+text_msg));
                // Pre-increment moves TOTAL_ITEMS to the new row's index before scrolling to it.
                placeholder.scrollToPosition(++TOTAL_ITEMS);
            }
            else if (modelFetchNotify.getNotification_type().equals("CANCEL_RIDE"))
            {
                finish();
            }

        }
        catch (Exception e)
        {

            Snackbar.make(root,"Notification Exception -->"+e.getMessage(),Snackbar.LENGTH_SHORT).show();
            DrarovelLog.logE(TAG , "Exception caught while calling API " +e.getMessage());
        }



    }
    /**
     * Progress state 0 shows the indicator for that request and any other value hides it: the
     * fetching card for history, the loading dots for sending. Other request names are ignored.
     */
    @Override
    public void onAPIRunningState(int progressState, String APIName) {
        switch (APIName)
        {
            case "VIEW_CHAT_STORE" :
                if (progressState == 0)
                {
                    fetchingText.setVisibility(android.view.View.VISIBLE);
                }
                else
                {
                    fetchingText.setVisibility(android.view.View.GONE);
                }
                break;

                case "SEND_MESSAGE_TO_STORE":

                    if (progressState == 0)
                    {
                        loadingDot.setVisibility(android.view.View.VISIBLE);
                    }
                    else
                    {
                        loadingDot.setVisibility(android.view.View.GONE);
                    }
                    break;
        }
    }
    @Override
    public void onFetchComplete(Object response, String APINAME) {

        try {

            ChatStoreUserModel modelFetchNotify;
            switch (APINAME)
            {
                case "VIEW_CHAT_STORE" :

                    // History replaces the list: refresh and removeAllViews clear the old rows
                    // first, so each resume does not duplicate messages. Failures in clearing or
                    // in filling the header are swallowed so the rows are still added.
                    modelFetchNotify = SingletonGson.getInstance().fromJson("" + response, ChatStoreUserModel.class);
                    try {
                        placeholder.refresh();
                        placeholder.removeAllViews();

                        driverNameTxt.setText(""+modelFetchNotify.getData().getUser_name());
                        Glide.with(this).load(modelFetchNotify.getData().getUser_image())
                                .into(driverImage);

                        placeholder.getAdapter().notifyDataSetChanged();
                    }
                    catch (Exception e)
                    {

                    }
                    for (int i=0;i<modelFetchNotify.getData().getChat().size();i++)
                    {
                        placeholder.addView(new GrocerChatActivity.HolderMessage(modelFetchNotify.getData().getChat().get(i).getTimestamp() , ""+modelFetchNotify.getData().getChat().get(i).getSender(),""+modelFetchNotify.getData().getChat().get(i).getMessage()));
                        // Assigned the same value on each pass; no scroll happens after the load.
                        TOTAL_ITEMS = modelFetchNotify.getData().getChat().size() - 1;
                    }
                    break;

                case "SEND_MESSAGE_TO_STORE" :

                    // The reply carries the sent message and its timestamp, which are appended as
                    // a USER bubble before the input is cleared.
                    ModelSendMessage modedl =SingletonGson.getInstance().fromJson("" + response, ModelSendMessage.class);
                    sendBtn.setEnabled(true);
                    placeholder.addView(new GrocerChatActivity.HolderMessage(modedl.getData().getChat().getTimestamp() , "USER"+"",""+modedl.getData().getChat().getMessage()));
                    messageEdt.setText("");
                    placeholder.scrollToPosition(++TOTAL_ITEMS);
                    break;

            }

        }
        catch (Exception e)
        {
            // Only a send failure needs this, since only sending disables the button.
            if ("SEND_MESSAGE_TO_STORE".equals(APINAME)) sendBtn.setEnabled(true);
            DrarovelLog.logE(TAG , "Exception caught while calling API " +e.getMessage());
        }

    }

    @Override
    public void onFetchResultZero(String message, String APINAME) {
        // Re-enables send after a failed send, then shows the server's message for either request.
        if ("SEND_MESSAGE_TO_STORE".equals(APINAME)) sendBtn.setEnabled(true);
        Toast.makeText(this, ""+message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Asks for this store's chat, sending the store id with for set to USER.
     */
    private void callAPi()
    {
        try {

            data.clear();
            data.put("business_segment_id",""+business_segment_id);
            data.put("for","USER");
            apiManagerNew._post("VIEW_CHAT_STORE", "https://chat-server.example/multi-service-v2/public/api/user/chat/store_and_user",
                    data, sessionManager);
        }
        catch (Exception e)
        {
            DrarovelLog.logE(TAG , "Exception caught while calling API " +e.getMessage());
        }
    }

    /**
     * Treats timestamp as seconds, so 1 becomes 1000 ms, then adds the default zone's offset at
     * that instant and formats the weekday with 24-hour time. Any exception gives an empty string.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try{
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getDefault();
            calendar.setTimeInMillis(timestamp * 1000);
            calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
            SimpleDateFormat sdf = new SimpleDateFormat("EEE  HH:mm");
            Date currenTimeZone = (Date) calendar.getTime();
            return sdf.format(currenTimeZone);
        }catch (Exception e) {
        }
        return "";
    }
    /**
     * Formats the seconds timestamp as weekday and 12-hour time, parses that text back as GMT, and
     * formats the result in the default zone. If parsing fails it returns the first formatted
     * text, or null if the failure came before that.
     */
    public String getDateFromUTCTimestamp(long timestamp)  {
        String date =null;
        try{
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            calendar.setTimeInMillis(timestamp * 1000);
            date = DateFormat.format("EEE hh:mm a", calendar.getTimeInMillis()).toString();
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE hh:mm a");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

            Date myDate = dateFormat.parse(date);
            SimpleDateFormat timeFormat = new SimpleDateFormat("EEE hh:mm a");
            timeFormat.setTimeZone(TimeZone.getDefault());
            String finalDate = timeFormat.format(myDate);
            return finalDate;
        }catch (Exception e){
            e.printStackTrace();
        }
        return date;
    }
}
