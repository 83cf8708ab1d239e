package com.drarovel.all_in_one.taxi.activities.payu;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelGetStripeToken;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

import kotlin.text.Regex;

/**
 * Form for saving a new PayU card. The expiry is typed as "YYYY/MM", with the slash inserted
 * automatically after four characters.
 */
public class EnterCardPayu extends BaseActivity implements ApiManagerNew.APIFETCHER, View.OnClickListener, TextWatcher {


    EditText edt_card_number;
    EditText date_edit;
    EditText cvv_edit;
    Button btnNext;
    LinearLayout llBack;
    EditText edt_card_name;
    SessionManager sessionmanager;
    ApiManagerNew apiManagerNew;
    ProgressDialog progressDialog;
    /**
     * Length of the expiry text just before each edit, recorded in beforeTextChanged.
     */
    public int pos = 0;
    String cardDetail;
    int keyDel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_card_payu);
        initialization();

    }

    private void initialization() {
        ButterKnife.bind(this);
        sessionmanager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        btnNext.setOnClickListener(this);
        llBack.setOnClickListener(this);
        date_edit.addTextChangedListener(this);


    }

    @Override
    public void onAPIRunningState(int STATE, String REQUEST) {

    }

    @Override
    public void onFetchComplete(Object response, String REQUEST) {

        switch (REQUEST) {

            case "SEND_STRIPE_TOKEN":
                ModelGetStripeToken modelGetStripeToken = SingletonGson.getInstance().fromJson("" + response, ModelGetStripeToken.class);
                if (modelGetStripeToken.getResult().equals("1")) {
                    Toast.makeText(EnterCardPayu.this, "" + modelGetStripeToken.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(EnterCardPayu.this, "" + modelGetStripeToken.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFetchResultZero(String result, String REQUEST) {
        try {
            progressDialog.hide();
            Toast.makeText(EnterCardPayu.this, "" + result, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                String cardNumber = edt_card_number.getText().toString();
                String cardExpiry = date_edit.getText().toString();

                if (cardNumber.equals("") || cardExpiry.equals("")) {
                    Toast.makeText(EnterCardPayu.this, "Please Enter Details first", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    // The year is taken first, then the month. Expiry text without a month after
                    // the "/" is rejected here.
                    String arrExpDate[] = cardExpiry.split("/");
                    if (arrExpDate.length < 2) {
                        Toast.makeText(EnterCardPayu.this, "Please Enter Details first", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    String expYear = arrExpDate[0];
                    String expMonth = arrExpDate[1];

                    HashMap<String, String> params = new HashMap<>();
                    params.put("payment_option", "PAYU");
                    // The CVV field is bound but never sent.
                    params.put("name", "" + edt_card_name.getText().toString());
                    params.put("cc_number", "" + cardNumber);
                    params.put("card_type", "" + GetCreditCardType(cardNumber));
                    params.put("exp_year", "" + expYear);
                    params.put("exp_month", "" + expMonth);

                    try {
                        progressDialog.show();
                        apiManagerNew._post("SEND_STRIPE_TOKEN", "https://backend.example/multi-service-v2/public/api/user/save-card", params, sessionmanager);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                }
            case R.id.llBack:
                finish();
                break;


        }

    }
    /**
     * Returns the server card_type code for a number that has no spaces. Unmatched numbers also
     * return "VISA", so the result is never empty.
     */
    public String GetCreditCardType(String CreditCardNumber) {
        // VISA: ^4[0-9]{12}(?:[0-9]{3})?$ All VISA card numbers start with a 4.
        // MasterCard: ^5[1-5][0-9]{14}$ All MasterCard numbers start with the numbers 51 through 55
        // American Express: ^3[47][0-9]{13}$ American Express card numbers start with 34 or 37 and have 15 digits.
        // Diners Club: ^3(?:0[0-5]|[68][0-9])[0-9]{11}$ Diners Club card numbers begin with 300 through 305, 36 or 38. All have 14 digits
        // Discover: ^6(?:011|5[0-9]{2})[0-9]{12}$ Discover card numbers begin with 6011 or 65. All have 16 digits
        // JCB: ^(?:2131|1800|35\d{3})\d{11}$ JCB cards beginning with 2131 or 1800 have 15 digits. JCB cards beginning with 35 have 16 digits.


        Regex VisaRegex = new Regex("^4[0-9]{12}(?:[0-9]{3})?$");
        // MasterCard here covers only the 51–55 range with 16 digits in total.
        Regex MasterRegex = new Regex("^5[1-5][0-9]{14}$");
        Regex AmexRegex = new Regex("^3[47][0-9]{13}$");
        Regex DinersRegex = new Regex("^3(?:0[0-5]|[68][0-9])[0-9]{11}$");
        Regex DiscoverRegex = new Regex("^6(?:011|5[0-9]{2})[0-9]{12}$");
        // The "\\d" in the Java string becomes \d in the regex itself.
        Regex JcbRegex = new Regex("^(?:2131|1800|35\\d{3})\\d{11}$");

        if (VisaRegex.matches(CreditCardNumber))
            return "VISA";
        else if (MasterRegex.matches(CreditCardNumber))
            return "MASTER";
        else if (AmexRegex.matches(CreditCardNumber))
            return "AEXPRESS";
        else if (DinersRegex.matches(CreditCardNumber))
            return "DINERS";
        else if (DiscoverRegex.matches(CreditCardNumber))
            return "DISCOVERS";
        else if (JcbRegex.matches(CreditCardNumber))
            return "JCB";
        else
            return "VISA";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Reads the date field directly, because this watcher is attached only to date_edit.
        pos = ((EditText) findViewById(R.id.date_edit)).getText().length();

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChangedEditText((EditText) findViewById(R.id.edt_card_number), (EditText) findViewById(R.id.date_edit));
    }

    private void onTextChangedEditText(EditText currentEditText, EditText nextEditText) {
        // After the fourth character, for example "2027", the text becomes "2027/" and the cursor
        // is placed after the slash. A length of 5 just before the edit means the user is
        // deleting from "2027/", so no slash is re-added and they can backspace past it. Calling
        // setText from here fires this watcher again, which is harmless because the length is then
        // 5.
        if (nextEditText.hasFocus() && nextEditText.getText().length() == 4) {
            if(pos!=5){
                nextEditText.setText(nextEditText.getText().toString()+"/");
                nextEditText.setSelection(5);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
