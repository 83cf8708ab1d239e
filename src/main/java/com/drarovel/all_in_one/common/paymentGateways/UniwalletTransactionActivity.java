/*
 * Shows the recipient confirmed by the name enquiry, lets the user send a debit request, then
 * waits for its outcome. onCreate copies the name, phone, network and amount extras into the views
 * and registers with EventBus. Continue posts DEBIT_API built from the views' current text. The
 * reply's reference id opens a non-cancelable full-screen dialog that runs a three-minute
 * countdown. When the countdown ends, the dialog is dismissed, the activity finishes, and a
 * CHECK_STATUS request carries the same reference id; the message in its reply is shown as a
 * toast. A WALLET_UPDATE event finishes the activity at any point.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UniwalletTransactionActivity extends BaseActivity implements  ApiManagerNew.APIFETCHER{

    TextView name;

    TextView edt_enter_phone;


    TextView network_provider;


    EditText amount;


    CardView btnContinue;

    CardView change_details;

    String name_TEXT="";
    String phone="";
    String network="";
    String TOP_UP_AMOUNT="";
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    ProgressDialog progressDialog;

    CountDownTimer cTimer = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uniwallet_transaction);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        // Each extra missing from the intent becomes the text null.
        name_TEXT=""+getIntent().getStringExtra("name");
        phone=""+getIntent().getStringExtra("phone");
        network=""+getIntent().getStringExtra("network");
        TOP_UP_AMOUNT=""+getIntent().getStringExtra("TOP_UP_AMOUNT");

        name.setText(""+name_TEXT);
        edt_enter_phone.setText(""+phone);
        network_provider.setText(""+network);
        amount.setText(""+TOP_UP_AMOUNT);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events only
        // while this activity exists.
        EventBus.getDefault().register(this);

        change_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  i=new Intent(UniwalletTransactionActivity.this,UniwalletActivity.class);
                // Passing an empty amount means the new UniwalletActivity forwards an empty amount
                // back, which leaves the amount box blank on the next visit.
                i.putExtra("TOP_UP_AMOUNT","");
                startActivity(i);

            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    HashMap<String, String> params = new HashMap<>();
                    // Values are read from the views, so an amount the user edits is what gets
                    // sent. The network is the text shown, as returned by the enquiry.
                    params.put("phone_number", "" + edt_enter_phone.getText().toString());
                    params.put("network", "" + network_provider.getText().toString());
                    params.put("amount", "" + amount.getText().toString());
                    params.put("transaction_for", "USER");
                    apiManagerNew._post("DEBIT_API", "https://api.example/multi-service-v2/public/api/user/uniwallet/debit-request", params, sessionManager);

                } catch (Exception e) {
                    Toast.makeText(UniwalletTransactionActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }



    /**
     * Sends the same fields as the debit request plus the reference id from the debit reply, under
     * the tag CHECK_STATUS. The reply lands in the else branch of onFetchComplete.
     */
    public void callstatusCheck(String s) {

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("phone_number", "" + edt_enter_phone.getText().toString());
            params.put("network", "" + network_provider.getText().toString());
            params.put("amount", "" + amount.getText().toString());
            params.put("transaction_for", "USER");

            params.put("reference_id", "" + s);
            apiManagerNew._post("CHECK_STATUS", "https://api.example/multi-service-v2/public/api/user/uniwallet/check-request", params, sessionManager);

        } catch (Exception e) {
            Toast.makeText(UniwalletTransactionActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Set by showDailog to the view inside the dialog. onTick writes to it, so the dialog must be
     * built before the timer starts.
     */
    TextView timer_text;
    // Start Timer
    void startTimer(final String s) {
        // Runs for 180000 ms, which is three minutes, ticking once every 1000 ms.
        cTimer = new CountDownTimer(180000, 1000) {
            public void onTick(long millisUntilFinished) {
                java.text.NumberFormat f = new DecimalFormat("00");
                long hour = (millisUntilFinished / 3600000) % 24;
                // For 125000 ms left: min = 125000 / 60000 % 60 = 2 and sec = 125000 / 1000 % 60 =
                // 5, which is shown as Timer :02:05.
                long min = (millisUntilFinished / 60000) % 60;
                long sec = (millisUntilFinished / 1000) % 60;
                timer_text.setText("Timer :" + f.format(min) + ":" + f.format(sec));
                // Also toasts the two-digit seconds on every tick.
                Toast.makeText(UniwalletTransactionActivity.this, "" + f.format(sec), Toast.LENGTH_SHORT).show();

            }
            public void onFinish() {


                try {

                   // The dialog field holds the dialog from showDailog. Any failure here is
                   // ignored so that the status check below still runs.
                   dialog.dismiss();
                }catch (Exception e){}




                try {

                    // finish only schedules the close, so callstatusCheck still runs afterwards
                    // and reads the views' current text.
                    finish();
                    callstatusCheck(s);


                } catch (Exception e) {
                    e.printStackTrace();
                }




            }
        };
        cTimer.start();
    }


    Dialog dialog;
    /*
     * Method to show the custom Dialog
     * */

    private void showDailog(String s) {
        // A translucent theme with a window stretched to match the parent, so the dialog covers
        // the whole screen.
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setCancelable(false);//none-dismiss when touching outside Dialog
        // set the background partial transparent
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setContentView(R.layout.dailog);

        timer_text=(TextView)dialog.findViewById(R.id.timer_text);
        // Passes the reference id to the timer so the status check at the end can use it. The
        // timer starts before the dialog is shown.
        startTimer(""+s);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNotification event) {
        try {
            // Any exception, such as one from a null type, is only logged.
            if (event.type.equalsIgnoreCase("WALLET_UPDATE")) {

                finish();

            }
        } catch (Exception e) {
            Log.d("mainactivity", "" + e);
        }
    }
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this activity as
        // it goes away.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onAPIRunningState(int i, String s) {

    }

    @Override
    public void onFetchComplete(Object o, String s) {
        if (s.equalsIgnoreCase("DEBIT_API")) {
            ModelTransactionResponse m = SingletonGson.getInstance().fromJson(o + "", ModelTransactionResponse.class);

            // The reference id ties the later CHECK_STATUS request to this debit.
            showDailog(m.data.getReference_id());


        } else   {
            // Any tag other than DEBIT_API is parsed as a status reply; the only other tag posted
            // here is CHECK_STATUS. finish is called first, but the toast below still shows.
            finish();

            ModelCheckStatus m = SingletonGson.getInstance().fromJson(o + "", ModelCheckStatus.class);
            String message=m.getMessage();
            Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onFetchResultZero(String msg, String s) {

        // Only shows the server message. The dialog and timer, if running, carry on.
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();



    }
}
