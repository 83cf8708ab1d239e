/*
 * Screen for sending wallet money to another user. The user picks a country code and enters a
 * phone number; GET_USER_DETAILS looks the user up, and on success the screen stores receiver_id
 * and shows that user's card. SEND_AMOUNT then posts receiver_id and the amount and closes the
 * screen on success. receiver_id is the state the two steps share: 0 means no valid user, a
 * successful lookup sets it, and any zero result resets it and hides the card.
 */
package com.drarovel.all_in_one.taxi.activities.walletTransfer;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;

public class WalletTransferActivity extends BaseActivity implements ApiManagerNew.APIFETCHER{
    EditText edt_phone_login;
    Button btn_GetDetails;
    ImageView iv_user;
    TextView tv_user_name;
    TextView tv_email;
    TextView tv_number;
    EditText ed_enter_money;
    Button btn_send;
    CardView cardView_user_details;
    private ApiManagerNew api_manager;
    CountryCodePicker country_code;
    /**
     * Starts at 10 and is replaced by the configured maximum phone length whenever a configured
     * country is matched.
     */
    private int MAX_PHONE_LENGTH = 10;
    ProgressDialog progressDialog;
    String countryIso;
    SessionManager sessionManager;
    /**
     * 0 means no user has been looked up successfully; send refuses to post while it is 0.
     */
    int receiver_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transfer);
        // Must follow setContentView, since the binder finds the views in the inflated layout; it
        // fills the fields used by the listeners below.
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(WalletTransferActivity.this);
        progressDialog.setMessage((getResources().getString(R.string.loading)));
        // Not cancelable, so the dialog cannot be dismissed while a request is running.
        progressDialog.setCancelable(false);
        sessionManager = new SessionManager(this);
        api_manager = new ApiManagerNew(this, this);
        TelephonyManager tm = (TelephonyManager) getSystemService(WalletTransferActivity.this.TELEPHONY_SERVICE);
        // The SIM's ISO country code, e.g. "in" becomes "IN"; without a SIM it is empty and
        // matches no configured country.
        countryIso = tm.getSimCountryIso().toUpperCase();
        country_code = (CountryCodePicker) findViewById(R.id.country_code);
        country_code.showNameCode(false);
        // Needs sessionManager and country_code, so it must come after both are set.
        setCountrieCode();
        findViewById(R.id.back).setOnClickListener(v -> finish());
        btn_GetDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_phone_login.getText().toString().equals("")) {
                    Toast.makeText(WalletTransferActivity.this, "Please enter phone number", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    // The dialing code and the number are joined, e.g. "+91" and "9876543210" give
                    // "+919876543210".
                    params.put("search_by", (country_code.getSelectedCountryCodeWithPlus() + edt_phone_login.getText().toString()));
                    try {
                        api_manager._post("GET_USER_DETAILS", "https://backend.example/multi-service-v2/public/api/user/check-user", params, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ed_enter_money.getText().toString().equals("")) {
                    Toast.makeText(WalletTransferActivity.this, "Please enter amount", Toast.LENGTH_SHORT).show();
                } else if (receiver_id == 0) {
                    Toast.makeText(WalletTransferActivity.this, "Please select valid user", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("receiver_id", receiver_id + "");
                    params.put("amount", ed_enter_money.getText().toString().trim());
                    try {
                        api_manager._post("SEND_AMOUNT", "https://backend.example/multi-service-v2/public/api/user/transfer-money", params, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Limits the picker to the configured countries, selects the first one, keeps the phone length
     * in step with the picker, and applies the phone length for the SIM's country.
     */
    private void setCountrieCode() {
        String countrycode = "";
        String arr_countries[]=new String[sessionManager.getAppConfig().getData().getCountries().size()];
        // The first configured country is selected by default
        String defaultCountryCode = "";
        for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
            // Always reads index 0, so the default is the first configured country; with no
            // countries it stays empty.
            defaultCountryCode=sessionManager.getAppConfig().getData().getCountries().get(0).getCountry_code();
            // Builds the picker's comma-separated list, e.g. "IN,US," for two countries.
            countrycode += sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code() + ",";
            arr_countries[i]=sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code();
        }
        country_code.setCustomMasterCountries(countrycode);
        country_code.setCountryForNameCode(defaultCountryCode);

        country_code.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                // arr_countries has one slot per configured country, so i is a valid index into
                // the config list.
                for (int i = 0; i < arr_countries.length; i++) {
                    if (country_code.getSelectedCountryNameCode().equalsIgnoreCase(sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code() + "")) {
                        setCountryCodeWithValidation(i);
                    }
                }

            }
        });
        // Matches the SIM country against config to set its phone length; the picker's selection
        // is not changed here.
        for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
            if (countryIso.equalsIgnoreCase(sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code())) {
                setCountryCodeWithValidation(i);
            }
        }
    }

    private void setCountryCodeWithValidation(int i) {
        // The guard skips the lookup when no countries are configured; callers pass an index from
        // loops over that same list.
        if (sessionManager.getAppConfig().getData().getCountries().size() > 0) {
            // A value that is not a whole number makes parseInt throw.
            MAX_PHONE_LENGTH = Integer.parseInt(sessionManager.getAppConfig().getData().getCountries().get(i).getMaxNumPhone() + "");
        }

    }

    //-------- Api Implementation ---------
    @Override
    public void onAPIRunningState(int i, String tag_string_req) {
        try {
            // 0 marks a request starting and shows the dialog; any other value hides it if it is
            // showing.
            if (i == 0) {
                progressDialog.show();
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFetchComplete(Object result, String type) {
        try {
            switch (type) {
                case "GET_USER_DETAILS":
                    ModelNewUserDetails modelNewUserDetails = SingletonGson.getInstance().fromJson(result + "", ModelNewUserDetails.class);
                    // Only a result of "1" updates receiver_id and the card; any other result
                    // leaves both as they were.
                    if (modelNewUserDetails.getResult().equals("1"))
                    {
                        receiver_id = modelNewUserDetails.getData().getId();
                        cardView_user_details.setVisibility(View.VISIBLE);
                        tv_user_name.setText(modelNewUserDetails.getData().getFirst_name()+" "+modelNewUserDetails.getData().getLast_name());
                        tv_email.setText(modelNewUserDetails.getData().getEmail());
                        tv_number.setText(modelNewUserDetails.getData().getUserPhone());
                    }
                    break;
                case "SEND_AMOUNT":
                    ModelTransferMoney modelTransferMoney = SingletonGson.getInstance().fromJson(result + "", ModelTransferMoney.class);
                    // On success the server's message is shown and the screen closes; other
                    // results leave it open.
                    if (modelTransferMoney.getResult().equals("1")){
                        Toast.makeText(WalletTransferActivity.this, ""+modelTransferMoney.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFetchResultZero(String result, String type) {
        // Any zero result, for lookup or for send, hides the card and clears receiver_id, so the
        // user must look someone up again before sending.
        Toast.makeText(WalletTransferActivity.this, result, Toast.LENGTH_SHORT).show();
        cardView_user_details.setVisibility(View.GONE);
        receiver_id = 0;
    }

}
