/*
 * Screen that takes an account number and posts it, with a top-up amount from the launching
 * intent, to a transfer endpoint. The click handler sends both values as parameters through
 * ApiManagerNew. This activity receives that manager's callbacks: a progress dialog follows the
 * running state. A completed TRANSFER_AMOUNT call returns the amount to the caller as an OK result
 * and closes the screen. A zero result only shows its message.
 */
package com.drarovel.all_in_one.multiService.walletTransfer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.util.HashMap;

public class WalletTransferActivityNew extends BaseActivity implements ApiManagerNew.APIFETCHER {


    ApiManagerNew apiManagerNew;
    ProgressDialog progressDialog;
    String amount="";
    SessionManager sessionManager;

    // Bound by WalletTransferActivityNew$$ViewBinder
    EditText edt_account_number;
    Button btnSubmit;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transfer2);
        // This is read before init, so the click handler later sends the amount passed in by the
        // launching screen.
        amount=getIntent().getStringExtra("TOP_UP_AMOUNT");
        // init must run first because it binds btnSubmit and creates apiManagerNew, and the
        // listener uses both.
        init();
        clickListeners();
    }

    private void clickListeners() {

        btnSubmit.setOnClickListener(view -> {
            if (edt_account_number.getText().toString().

                    equals(""))
            {
                Toast.makeText(this, R.string.please_enter_account_number, Toast.LENGTH_SHORT).show();
            }
            else
                {
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("account_no", ""+edt_account_number.getText().toString().trim());
                    params.put("amount", ""+amount);
                    // The tag TRANSFER_AMOUNT comes back as apiName in onFetchComplete, so the two
                    // strings must match.
                    apiManagerNew._post("TRANSFER_AMOUNT", "https://backend.example/multi-service-v2/public/api/user/YoPaymentRequest", params, sessionManager);

                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });

    }

    private void init() {
        ButterKnife.bind(this);
        sessionManager=new SessionManager(this);
        // The activity is passed as the callback target, so the manager reports state and results
        // to the overrides below.
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
    }





    @Override
    public void onAPIRunningState(int state, String apiName) {

        try {
            // Any state other than 0 hides the dialog.
            if(state==0)
            {
                progressDialog.show();
            }
            else {
                progressDialog.hide();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onFetchComplete(Object response, String apiName) {

        try {
            switch (apiName) {
                // Other apiName values are ignored.
                case "TRANSFER_AMOUNT":
                    Intent intent=new Intent();
                    // The caller gets back the amount it supplied, under the same extra key.
                    intent.putExtra("TOP_UP_AMOUNT",""+amount);
                    setResult(Activity.RESULT_OK,intent);
                    finish();


                    break;
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onFetchResultZero(String message, String apiName) {
        // The activity stays open, so the user can fix the number and submit again.
        Toast.makeText(this, ""+message, Toast.LENGTH_SHORT).show();

    }
}
