/*
 * Collects card details, posts them to the gateway's payment-initiate endpoint and routes the
 * reply to one of two completion paths. The spinner sets the card type and shows the PIN row for
 * the second and third entries, and the pay button sends the type, amount, card number, CVV, PIN
 * and expiry. A "T0" reply code opens an OTP dialog in this screen, while any other code hands the
 * payment page address and ids to InterSwitchWebviewActivity. Both paths end by posting the amount
 * to the wallet top-up endpoint and opening the wallet screen.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;

import java.util.Calendar;
import java.util.HashMap;

public class InterswitchActivity extends AppCompatActivity implements ApiManagerNew.APIFETCHER,
        AdapterView.OnItemSelectedListener, View.OnClickListener {
    private static final int GROUP_LEN = 6;
    /**
     * Spinner entries in the order onItemSelected switches on: position 0 is visa, 1 is master and
     * 2 is verve.
     */
    private static final String[] paths = {"visa", "master", "verve"};
    private static final String TAG = "InterswitchActivity";
    ApiManagerNew apiManagerNew;

    private EditText mEditCardNumber;
    private EditText mEditExpiryMonth;
    private EditText mEditExpiryYear;
    private EditText mEditCVV, edit_pin;
    private ImageView backpress;
    ApiManagerNew apiManager;
    private Spinner spinner;
    private RelativeLayout pay_layout;
    LinearLayout pin_layout;
    SessionManager sessionmanager;
    View v;
    /**
     * typr starts as "visa" to match the spinner's first entry. amount starts as "1" and is
     * replaced in onCreate by the launching intent's "amount" extra.
     */
    String typr = "visa", amount = "1";
    /**
     * Both are filled from the initiate reply and read by the OTP dialog's confirmation request,
     * so the dialog must only open after that reply has been stored.
     */
    String transaction_id,auth_data;
    String url;
    int result;
    ProgressDialog loading_dialouge;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interswitch);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_interswitch);
        try {
            amount = getIntent().getStringExtra("amount");
        } catch (Exception e) {
            amount = "1";
        }


        sessionmanager = new SessionManager(InterswitchActivity.this);
        // Replies to every _post in this screen come back through onFetchComplete, keyed by the
        // type string.
        apiManagerNew=new ApiManagerNew(InterswitchActivity.this,this);
        v = v;

        progressDialog = new ProgressDialog(InterswitchActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.loading));


        spinner = (Spinner) findViewById(R.id.spinner_card);
        mEditCardNumber = (EditText) findViewById(R.id.edit_card_number);
        mEditExpiryMonth = (EditText) findViewById(R.id.edit_expiry_month);
        mEditExpiryYear = (EditText) findViewById(R.id.edit_expiry_year);
        mEditCVV = (EditText) findViewById(R.id.edit_cvv);
        edit_pin = (EditText) findViewById(R.id.edit_pin);
        pay_layout = (RelativeLayout) findViewById(R.id.payLayouty);
        pin_layout = (LinearLayout) findViewById(R.id.pin_layout);
        backpress = (ImageView) findViewById(R.id.backpress);
        mEditCardNumber.addTextChangedListener(cardWatcher);
        // One watcher class serves both expiry fields and chooses its rules from the id of the
        // field it was built with.
        mEditExpiryMonth.addTextChangedListener(new ExpiryWatcher(mEditExpiryMonth));
        mEditExpiryYear.addTextChangedListener(new ExpiryWatcher(mEditExpiryYear));

        pay_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is dismissed when the initiate or confirmation reply reaches
                // onFetchComplete.
                progressDialog.show();
                HashMap<String, String> s = new HashMap<String, String>();
                s.put("card_type", typr);
                s.put("amount", "" + amount);
                // Spaces are stripped from the card number, so "4111 1111 1111 1111" is sent as
                // "4111111111111111".
                s.put("pan", "" + mEditCardNumber.getText().toString().trim().replace(" ", ""));
                s.put("cvv", "" + mEditCVV.getText().toString());

                // The PIN is sent for every card type, including visa, whose PIN row is hidden,
                // and it carries whatever the field holds.
                s.put("pin", "" + edit_pin.getText().toString());
                s.put("month", "" + mEditExpiryMonth.getText().toString());
                s.put("year", "" + mEditExpiryYear.getText().toString());
                try {
                    apiManagerNew._post("interswitch", "https://backend.example/multi-service-v2/public/api/user/interswitch/payment-initiate/user",s,new SessionManager(InterswitchActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //Initializing the ArrayAdapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, paths);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);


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
        }
    };

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // typr becomes the card_type of the next pay request. The PIN row is hidden only at
        // position 0.
        switch (position) {
            case 0:
                typr = "visa";
                pin_layout.setVisibility(View.GONE);
                break;
            case 1:
                typr = "master";
                pin_layout.setVisibility(View.VISIBLE);
                break;
            case 2:
                typr = "verve";
                pin_layout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {


    }

    @Override
    public void onFetchComplete(Object data, String type) {
        switch (type) {
            case "interswitch":
                    // The dialog is dismissed before parsing, so it closes even if the reply
                    // cannot be read.
                    progressDialog.dismiss();
                    InterswitchResponse body_object = SingletonGson.getInstance().fromJson("" + data, InterswitchResponse.class);
                    // The reply's message is shown as a toast whatever the response code is.
                    Toast.makeText(InterswitchActivity.this, ""+body_object.message, Toast.LENGTH_SHORT).show();
                    // These are kept for the OTP dialog, which reads them when its OK button is
                    // pressed.
                    transaction_id=""+body_object.data.transaction_id;
                    auth_data=""+body_object.data.auth_data;
                    // "T0" keeps the OTP step in this screen. Any other code opens the payment
                    // page and passes the same ids plus the amount and the code, so the web screen
                    // can choose its own confirmation path.
                    if (body_object.data.response_code.equals("T0")) {
                        openDialogForCancel();
                    } else {
                        // The payment page opens on top of this screen, which is not finished
                        // here.
                        startActivity(new Intent(InterswitchActivity.this, InterSwitchWebviewActivity.class)
                                .putExtra("url", body_object.data.payment_url)
                                .putExtra("transaction_id",""+body_object.data.transaction_id)
                                .putExtra("auth_data",body_object.data.auth_data)
                                .putExtra("amount",""+amount)
                                .putExtra("response_code",body_object.data.response_code));
                    }
                break;

            // This case is reached only from this screen's OTP dialog. A confirmation made after
            // the web page is answered in InterSwitchWebviewActivity, which has its own
            // ApiManagerNew bound to itself.
            case "interswitchconfirmation":
                ModelResultCheck result_check = SingletonGson.getInstance().fromJson("" + data, ModelResultCheck.class);
                HashMap<String,String> mpp=new HashMap<>();
                // The top-up sends only the amount. The loading dialog is closed, then the wallet
                // screen is opened and this activity finishes.
                mpp.put("amount",""+amount);
                progressDialog.dismiss();
                try {
                    apiManagerNew._post("ADD_MONEY_IN_WALLET", "https://backend.example/multi-service-v2/public/api/user/wallet/addMoney",mpp,new SessionManager(InterswitchActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(InterswitchActivity.this, WalletActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        progressDialog.show();
    }

    @Override
    public void onFetchResultZero(String response_fetcher, String type) {

    }

    @Override
    public void onAPIRunningState(int position, String type) {

    }


    /**
     * Formats expiry input after each edit. setText replaces the text, which runs afterTextChanged
     * again on the same field, so every rule must also accept its own output.
     */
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

        /*
          Clamps the entered expiry month to 1..12 and the expiry year to no earlier than the current one,
          then moves focus to the next field.
         */
        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Empty text, as after all digits are deleted, fails to parse and is caught below,
                // so clearing a field changes nothing.
                int enteredValue = Integer.parseInt(s.toString());
                int length = s.length();
                switch (editText.getId()) {
                    case R.id.edit_expiry_month:

                        // A single digit above 1 is padded, so "5" becomes "05". The repeated call
                        // then sees length 2, leaves 5 as it is and moves focus to the year. A
                        // lone "0" or "1" waits for a second digit.
                        if (length == 1) {
                            if (enteredValue > 1) {
                                setText("0" + enteredValue);
                            }
                        } else {
                            // Two-digit values above 12 are capped, so "19" becomes "12". Focus
                            // moves to the year for any value of two or more digits, including the
                            // capped value seen in the repeated call.
                            if (enteredValue > 12) {
                                setText("12");
                            }
                            mEditExpiryYear.requestFocus();
                        }
                        break;
                    case R.id.edit_expiry_year:
                        int thisYear = Integer.parseInt(("" + Calendar.getInstance().get(Calendar.YEAR)).substring(4));

                        if (length == 1) {
                            int q = Integer.parseInt(String.valueOf(thisYear).substring(0, length));
                            if (enteredValue < q) {
                                setText("" + q);
                            }
                        } else {
                            if (enteredValue < thisYear) {
                                setText("" + thisYear);
                            }
                            mEditCVV.requestFocus();
                        }
                        break;

                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        /**
         * Puts the cursor after the new text so further typing appends to it.
         */
        private void setText(String text) {
            editText.setText(text);
            editText.setSelection(editText.getText().toString().trim().length());
        }
    }

    /**
     * Same dialog as in the web screen. OK posts transaction_id, auth_data and the typed otp with
     * the confirmation tag, and each press sends another request.
     */
    void openDialogForCancel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(InterswitchActivity.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(InterswitchActivity.this).inflate(R.layout.dialog_otpl, viewGroup, false);
        builder.setView(dialogView);
        android.app.AlertDialog alertDialog = builder.create();
        Button btn_ok = (Button) dialogView.findViewById(R.id.btn_ok);
        EditText et_otp =(EditText) dialogView.findViewById(R.id.et_otp);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                HashMap<String,String> s=new HashMap<>();
                s.put("transaction_id",transaction_id);
                s.put("auth_data",""+auth_data);
                s.put("otp",""+et_otp.getText().toString());
                try {
                    apiManagerNew._post("interswitchconfirmation", "https://backend.example/multi-service-v2/public/api/user/interswitch/payment-confirmation/user",s,new SessionManager(InterswitchActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        alertDialog.show();
    }
}
