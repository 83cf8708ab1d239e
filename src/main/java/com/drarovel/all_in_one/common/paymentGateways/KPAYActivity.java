/*
 * Runs a top-up through an online payment endpoint in one of two ways. The user types a phone
 * number, taps submit and picks "Visa/Master Card" or "MTN/Airtel Money" from a dialog, which sets
 * slug to "cc" or "momo" and posts a payment request. For "cc" the response URL opens in
 * KPAYwebviewActivity, and a RESULT_OK back from it finishes this screen as a success. For "momo"
 * the returned transaction id is kept, a dialog is shown, and a status request is posted every 3
 * seconds until the server reports "success" or "failed". Each outcome is returned to the caller
 * as a STATUS extra.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.paymentGateways.data.KPAYDATA;
import com.drarovel.all_in_one.common.paymentGateways.data.Paygostatus;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.ArrayList;
import java.util.HashMap;

public class KPAYActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    ApiManagerNew apiManagerNew;
    SessionManager sessionManager;
    /**
     * Option labels, in the same order as the dialog rows, so the dialog's "which" index reads the
     * chosen label straight from this list.
     */
    ArrayList arrayList = new ArrayList();
    EditText customer_id;
    Button submit_customer_id;
    /**
     * slug is set when an option is picked and read again when the payment response arrives, to
     * decide between the web view and polling.
     */
    String AMOUNT,slug;
    ProgressDialog progressDialog;
    /**
     * Transaction id from the mobile money response, sent in every status request.
     */
    String id;
    /**
     * Only the most recently scheduled poll; removeCallbacks can cancel only this one.
     */
    Runnable mRunnable;

    /**
     * Built during construction, so it is bound to the thread that creates the activity, and the
     * polls run there.
     */
    final Handler ha=new Handler();

    LinearLayout phone_numll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpayactivity);
        ButterKnife.bind(this);

        sessionManager = new SessionManager(KPAYActivity.this);
        apiManagerNew = new ApiManagerNew(KPAYActivity.this,this);
        progressDialog = new ProgressDialog(KPAYActivity.this);

        arrayList.add("Visa/Master Card"); arrayList.add("MTN/Airtel Money");

        customer_id = (EditText) findViewById(R.id.customer_id);
        phone_numll = (LinearLayout) findViewById(R.id.phone_numll);
        submit_customer_id = (Button) findViewById(R.id.submit_customer_id);

        // getExtras() must not be null here. If the extra itself is missing, the concatenation
        // gives the text "null".
        AMOUNT = ""+getIntent().getExtras().getString("TOP_UP_AMOUNT");

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(KPAYActivity.this);
        builderSingle.setTitle("Select payment options");
        // Rows are copied from arrayList in the same order, so a row index is also an index into
        // arrayList.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(KPAYActivity.this, android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i < arrayList.size(); i++) {
            arrayAdapter.add("" + arrayList.get(i));
        }


        submit_customer_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is set again on every tap, and each show() builds a new dialog from
                // the same builder.
                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String customerid = "";
                        // The number is sent with a leading "+". For example "256700" becomes
                        // "+256700", and "+256700" stays as it is.
                        if (customer_id.getText().toString().startsWith("+")) {
                            customerid = customer_id.getText().toString();
                        }else {
                            customerid = "+" + customer_id.getText().toString();
                        }
                        dialog.dismiss();

                        // The label picked decides the slug. Each branch posts one request.
                        if (arrayList.get(which).toString().equals("Visa/Master Card")) {
                            slug = "cc";
                            callKAPY(customerid,slug);
                        }
                        if (arrayList.get(which).toString().equals("MTN/Airtel Money")) {
                            slug = "momo";
                            callKAPY(customerid,slug);
                        }
                    }
                });
                builderSingle.show();
            }
        });



    }

    @Override
    public void onAPIRunningState(int progress, String TAG) {

    }

    @Override
    public void onFetchComplete(Object object, String TAG) {

        // The tag passed to _post decides which response is handled here.
        switch (TAG){
            case "ONLINE_PAYMENT_WALLET":
                try {
                    // Any exception from parsing or from a missing data field is caught and
                    // ignored, and the screen stays open.
                    KPAYDATA kpaydata = SingletonGson.getInstance().fromJson(""+object, KPAYDATA.class);
                    // Request code 112 ties the web view's result to the check in
                    // onActivityResult.
                    if (slug.equals("cc")){
                        startActivityForResult(new Intent(KPAYActivity.this,KPAYwebviewActivity.class)
                                .putExtra("url", kpaydata.data.url)
                                .putExtra("redirect_url", kpaydata.data.redirect_url), 112);
                    }
                    // Shows the dialog and schedules the first poll 3 seconds later.
                    if (slug.equals("momo")){
                        id = kpaydata.data.transaction_id;
                        showDialog();
                        callStatusapi();
                    }
                }catch (Exception e){

                }

                break;

            case "PAYMENTSTATUS":
                Paygostatus paygostatus = SingletonGson.getInstance().fromJson(""+object, Paygostatus.class);
                // Only "success" and "failed" end the flow. Any other value falls through to
                // another poll.
                if (paygostatus.data.request_status.equals("success")) {
                    Toast.makeText(KPAYActivity.this, "success", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("STATUS","SUCCESS");
                    setResult(RESULT_OK,intent);
                    finish();
                    // Removes the poll that is still queued, so no request runs after finish.
                    ha.removeCallbacks(mRunnable);
                }else if (paygostatus.data.request_status.equals("failed")) {
                    Toast.makeText(KPAYActivity.this, "failed", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("STATUS","FAILED");
                    setResult(RESULT_OK,intent);
                    finish();
                    ha.removeCallbacks(mRunnable);
                }else if (!isFinishing()) {
                        // still pending: poll again while the screen is shown
                        callStatusapi();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK counts as success. Any other result leaves this screen open.
        if (requestCode==112) {
            if (resultCode == RESULT_OK) {
                    Toast.makeText(this, "success", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent();
                    intent.putExtra("STATUS","SUCCESS");
                    setResult(RESULT_OK,intent);
                    finish();
            }
        }
    }

    @Override
    public void onFetchResultZero(String Error, String TAG) {

    }

    void callKAPY(String phoneNum, String paymentType){
        HashMap<String, String> hashMap = new HashMap<>();
        if (paymentType.equals("cc")){
            // Card payments send a whole number: "150.75" is parsed to 150.75, truncated to 150,
            // and sent as "150". Mobile money sends AMOUNT unchanged.
            hashMap.put("amount",(""+((int)Double.parseDouble(AMOUNT))));
        }else {
            hashMap.put("amount", AMOUNT);
        }
        hashMap.put("payment_phone_number", phoneNum);
        // Fixed ids for method and option. Status requests send the same option id "67".
        hashMap.put("payment_method_id", "4");
        hashMap.put("payment_option_id", "67");
        hashMap.put("calling_from", "USER");
        hashMap.put("payment_type", paymentType);

        try {
            // The response comes back to onFetchComplete under the tag "ONLINE_PAYMENT_WALLET".
            apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/multi-service-v2/public/api/user/online/make-payment", hashMap, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A transparent, untitled dialog. The back key can cancel it, but a touch outside cannot.
     */
    public void showDialog(){
        final Dialog dialog = new Dialog(KPAYActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        dialog.setCancelable(true);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_billbox);
        dialog.setCanceledOnTouchOutside(false);

        TextView cancel = (TextView) dialog.findViewById(R.id.cancel_);
        TextView completed = (TextView) dialog.findViewById(R.id.completed);

        dialog.findViewById(R.id.cancel_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // No result is set before finish, so the caller gets RESULT_CANCELED.
                finish();
                ha.removeCallbacks(mRunnable);
            }
        });

        // Posts one status request right away under the same tag as the polls, so a pending answer
        // here also schedules another delayed poll.
        completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("calling_from","USER");
                    hashMap.put("payment_option_id","67");
                    hashMap.put("transaction_id",id);
                    try {
                        apiManagerNew._post("PAYMENTSTATUS", "https://backend.example/multi-service-v2/public/api/user/online/payment-status", hashMap, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        dialog.show();
    }

    void callStatusapi(){
        // Each call replaces mRunnable. The loop continues only because a pending status response
        // calls this method again.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("calling_from","USER");
                    hashMap.put("payment_option_id","67");
                    hashMap.put("transaction_id",id);
                    try {
                        apiManagerNew._post("PAYMENTSTATUS", "https://backend.example/multi-service-v2/public/api/user/online/payment-status", hashMap, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        // Posts once with a 3 second delay. It does not repeat on its own.
        ha.postDelayed(mRunnable, 3000);
    }
}
