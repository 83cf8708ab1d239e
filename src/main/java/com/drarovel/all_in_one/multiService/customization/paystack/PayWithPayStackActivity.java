/*
 * Takes card details typed into four fields, charges the card with the Paystack SDK and registers
 * the result with the backend's save-card endpoint. onCreate reads the public key from the intent,
 * initializes the SDK, and sets watchers that format the card number and keep the expiry month and
 * year in range. Tapping the pay layout parses the fields and calls createToken, which builds a
 * Charge with currency and email from the session. On success, the transaction reference and card
 * fields are posted under the SEND_STRIPE_TOKEN tag, and onFetchComplete closes the screen only
 * when the reply's result is "1".
 */
package com.drarovel.all_in_one.multiService.customization.paystack;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import co.paystack.android.Paystack;
import co.paystack.android.PaystackSdk;
import co.paystack.android.Transaction;
import co.paystack.android.model.Card;
import co.paystack.android.model.Charge;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelGetStripeToken;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.HashMap;

public class PayWithPayStackActivity extends BaseActivity implements View.OnClickListener , ApiManagerNew.APIFETCHER {

    private static final String TAG = "PayWithPaystackActivity";

    private static final int REQUEST_CODE_PAYMENT = 133;
    private static final int REQUEST_RENTAL_CODE_PAYMENT = 144;
    private RelativeLayout pay_layout;
    private EditText mEditCardNumber, mEditExpiryMonth, mEditExpiryYear, mEditCVV;
    String PUBLIC_KEY="" ;
    String email;
    String amount="1";
    Gson gson;
    GsonBuilder gsonBuilder;
    private ImageView backpress;
    int result;
    int status;
    String   received_token ;
    String reference_number;
    private String tokenAdd;
    private String tokenVal;
    private static final int GROUP_LEN = 4;
    private Bundle bundle;
    ProgressDialog progressDialog;
    ApiManagerNew apiManagerNew;
    SessionManager sessionmanager ;
    ApiManagerNew apiManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pay_with_pay_stack2);
        gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
        PUBLIC_KEY = getIntent().getStringExtra("PUBLIC_KEY");
        try{
            // getStringExtra returns null instead of throwing when the extra is missing, so amount
            // can end up null rather than "1".
            amount=getIntent().getStringExtra("amount");
        }catch (Exception e){
            amount="1";
        }
        sessionmanager = new SessionManager(this);
        apiManagerNew =   new ApiManagerNew(PayWithPayStackActivity.this,this);

        // initialize runs before the API_URL override and before any charge; charges start only
        // from onClick, so every charge from this screen uses the overridden server.
        PaystackSdk.initialize(getApplicationContext());
        // the card gateway's server, through the same setting as the backend's hosts
        co.paystack.android.api.ApiClient.API_URL = com.drarovel.all_in_one.common.ApiClient.host(co.paystack.android.api.ApiClient.API_URL);
        // One dialog is built and reused, and each show is paired with a dismiss in onClick's
        // catch, the charge callbacks or onFetchComplete.
        progressDialog = new ProgressDialog(PayWithPayStackActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        mEditCardNumber = (EditText) findViewById(R.id.edit_card_number);
        mEditExpiryMonth = (EditText) findViewById(R.id.edit_expiry_month);
        mEditExpiryYear = (EditText) findViewById(R.id.edit_expiry_year);
        mEditCVV = (EditText) findViewById(R.id.edit_cvv);
        pay_layout = (RelativeLayout)findViewById(R.id.payLayout);
        backpress=(ImageView)findViewById(R.id.backpress);

        mEditCardNumber.addTextChangedListener(cardWatcher);
        mEditExpiryMonth.addTextChangedListener(new ExpiryWatcher(mEditExpiryMonth));
        mEditExpiryYear.addTextChangedListener(new ExpiryWatcher(mEditExpiryYear));
        pay_layout.setOnClickListener(this);
        backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private TextWatcher cardWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String cardNumber = s.toString();
            // Formatting starts at four characters, and the text is replaced only when
            // formatForViewing's output differs, so text already in that form ends the loop.
            if (cardNumber.length() >= 4) {
                cardNumber = Utils_Paystack.formatForViewing(cardNumber, 4);
                if (!s.toString().equalsIgnoreCase(cardNumber)) {
                    // Without removing the watcher first, setText would call this method again
                    // from inside itself.
                    mEditCardNumber.removeTextChangedListener(cardWatcher);
                    mEditCardNumber.setText(cardNumber); // remove the listener BEFORE changing the text
                    // setText does not keep the typing position, so the cursor is put back at the
                    // end.
                    mEditCardNumber.setSelection(cardNumber.length());
                    mEditCardNumber.addTextChangedListener(cardWatcher); // re-add the listener
                }
            }


        }
    };

    private class ExpiryWatcher implements TextWatcher {
        private EditText editText;

        public ExpiryWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Empty or non-numeric text throws NumberFormatException, which is caught below,
                // so clearing a field changes nothing.
                int number = Integer.parseInt(s.toString());
                int length = s.length();
                switch (editText.getId()) {
                    case R.id.edit_expiry_month:
                        // A single digit above 1 cannot start a valid month, so 5 becomes "05".
                        // That setText fires this watcher again with length 2, and that pass moves
                        // focus to the year. A 0 or 1 waits for a second digit.
                        if (length == 1) {
                            if (number > 1) {
                                setText("0" + number);
                            }
                        } else {
                            // Two digits above 12 are clamped, so 19 becomes "12".
                            if (number > 12) {
                                setText("12");
                            }
                            mEditExpiryYear.requestFocus();
                        }
                        break;
                    case R.id.edit_expiry_year:
                        // Takes the last two digits of the four-digit calendar year, so typed
                        // years are compared in two-digit form.
                        int currentYear = Integer.parseInt(("" + Calendar.getInstance().get(Calendar.YEAR)).substring(2));
                        if (length == 1) {
                            // child is the first digit of the two-digit current year; if it were
                            // 47, typing 2 becomes "4", while typing 5 stays.
                            int child = Integer.parseInt(String.valueOf(currentYear).substring(0, length));
                            if (number < child) {
                                setText("" + child);
                            }
                        } else {
                            // An earlier two-digit year is raised to the current one, so with 47,
                            // typing 39 becomes "47". The re-entered watcher sees an equal value
                            // and moves focus to the CVV.
                            if (number < currentYear) {
                                setText("" + currentYear);
                            }
                            mEditCVV.requestFocus();
                        }
                        break;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        private void setText(String text) {
            editText.setText(text);
            // This setText fires the watcher again on the same field, and the loop stops because
            // the new value already passes the range checks.
            editText.setSelection(editText.getText().toString().trim().length());
        }
    }

    @Override
    public void onClick(View view) {
        // The dialog is shown before parsing, so the catch below must dismiss it when an expiry
        // field is empty or not a number.
        progressDialog.show();
        try {
            // The number goes through cleanNumber before building the Card, while the field holds
            // formatForViewing's display form.
            String cardNumber =  Utils_Paystack.cleanNumber(mEditCardNumber.getText().toString().trim());
            int expiryMonth = Integer.parseInt(mEditExpiryMonth.getText().toString().trim());
            int expiryYear = Integer.parseInt(mEditExpiryYear.getText().toString().trim());
            String cvv = mEditCVV.getText().toString().trim();
            createToken(new Card.Builder(cardNumber, expiryMonth, expiryYear, cvv).build());
            Log.d("createToken","click");
        } catch (Exception e) {
            progressDialog.dismiss();
            Log.e("**PayWithPaystackActivity", e.getMessage() + "");
        }
    }


    private void SendTokenToServer(String email,String token,String amount) {
        Log.e("USER_EMAIL---", email);
        Log.e("USER_TOKEN---", token);
        Log.e("USER_PAYAMOUNT---", amount);
        received_token = token;
        HashMap<String, String> map = new HashMap<>();
        map.put("reference_token", received_token);
        map.put("", email);
        map.put("amount", amount);
        Log.d("**HASHMAP===",map+"");
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("payment_option", "PAYSTACK");
        map1.put("token", token + "");

        try {
            progressDialog.show();
            // Only map1 is posted, under SEND_STRIPE_TOKEN, so its reply is handled by the same
            // branch as a successful charge.
            apiManagerNew._post("SEND_STRIPE_TOKEN", "https://api.example/multi-service-v2/public/api/user/save-card", map1,sessionmanager);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFetchComplete(Object data, String type) {


        switch (type) {

            case "SEND_STRIPE_TOKEN":
                progressDialog.dismiss();
                ModelGetStripeToken model = SingletonGson.getInstance().fromJson("" + data, ModelGetStripeToken.class);
                // getResult is compared as a string. Only "1" closes the screen; any other value
                // shows the message and keeps the filled form for another try.
                if (model.getResult().equals("1")) {
                    Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onAPIRunningState(int api_state, String apiname) {

    }

    @Override
    public void onFetchResultZero(String apiname, String message) {

    }

    private void finilalizeActivity() {
        Intent intent = new Intent();
        // The result code is 133 rather than RESULT_OK, so a caller must compare resultCode with
        // 133. status and result go out as the int fields hold them, 0 unless assigned.
        intent.putExtra("response", status);
        intent.putExtra("payment_result", result);
        setResult(REQUEST_CODE_PAYMENT, intent);
        finish();
    }

    /**
     * Method to initiate the charge process.
     */
    private void createToken(final Card card) {
        Log.d("createToken","createToken");
        // The key from the intent is set on every call, right before the charge it applies to.
        PaystackSdk.setPublicKey(PUBLIC_KEY);

        Charge charge = new Charge();
        // The amount is the constant 1000 on every charge.
        charge.setAmount(1000);
        Log.d("createToken","currency");

        Log.e("Currency",sessionmanager.getUserDetails().get("currency"));

        charge.setCurrency(sessionmanager.getUserDetails().get("currency"));

        // A missing email is sent as an empty string instead of null; the same rule is applied
        // again for the save-card post.
        if (sessionmanager.getUserDetails().get("user_email")==null){
            charge.setEmail("");
        }
        else {

            charge.setEmail(sessionmanager.getUserDetails().get("user_email"));
        }

        charge.setCard(card); //sets the card to charge


        PaystackSdk.chargeCard(this, charge, new Paystack.TransactionCallback() {
            @Override

            public void onSuccess(Transaction transaction) {
                // The dialog is dismissed here and shown again just below for the save-card post;
                // that reply dismisses it in onFetchComplete.
                progressDialog.dismiss();

                Log.d("*** onsucess", "suc" + transaction.getReference() + "card_last4=" + card.getLast4digits() + " card_month" + card.getExpiryMonth() + "card_year" + card.getExpiryYear());
                final String successtoken = transaction.getReference();

                HashMap<String, String> map = new HashMap<>();
                map.put("payment_option", "PAYSTACK");
                map.put("token", successtoken + "");
                // The card number and expiry are sent as they appear in the fields, in display
                // form, not through cleanNumber as in onClick.
                map.put("cc_number", mEditCardNumber.getText().toString());
                map.put("exp_month", mEditExpiryMonth.getText().toString());
                map.put("exp_year", mEditExpiryYear.getText().toString());
                if (sessionmanager.getUserDetails().get("user_email")==null){
                    map.put("payment_email","");
                }else {
                    map.put("payment_email", sessionmanager.getUserDetails().get("user_email") );
                }

                try {
                    progressDialog.show();
                    apiManagerNew._post("SEND_STRIPE_TOKEN", "https://api.example/multi-service-v2/public/api/user/save-card", map,sessionmanager);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                Log.d("*** onsucess", "suc" + transaction.getReference() + " ddd" + card.getType());
            }

            @Override
            public void beforeValidate(Transaction transaction) {
                Log.d("*** before validate", "befor" + transaction.getReference());

            }

            @Override
            public void onError(Throwable error, Transaction transaction) {
                // On a failed charge the dialog closes and a toast shows the reference and the
                // error; the form stays open for another attempt.
                progressDialog.dismiss();
                Toast.makeText(PayWithPayStackActivity.this, "err" + transaction.getReference() + "trow" + error, Toast.LENGTH_SHORT).show();
                Log.d("*** error", "err" + transaction.getReference() + "trow" + error);
            }

        });
    }

}
