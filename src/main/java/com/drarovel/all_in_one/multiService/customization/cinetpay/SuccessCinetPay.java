/*
 * Shows the result of a payment and, on success, credits the user's wallet. onCreate reads the
 * status passed in the intent extra "KEY" and picks an icon. For SUCCESS it also posts the amount
 * held in MyCinetPayActivity's static field through ApiManagerNew. The APIFETCHER callbacks below
 * handle the request's progress and its reply. A successful reply closes both this screen and the
 * activity referenced by MyCinetPayActivity.activity.
 */
package com.drarovel.all_in_one.multiService.customization.cinetpay;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

public class SuccessCinetPay extends BaseActivity implements ApiManagerNew.APIFETCHER {

    ImageView iv_done;
    ApiManagerNew apiManagerNew;
    ProgressDialog progressDialog;
    private SessionManager sessionManager;
    String KEY= "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_cinet_pay);
        sessionManager = new SessionManager(this);
        apiManagerNew = new  ApiManagerNew(this,this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        iv_done = findViewById(R.id.iv_done);
        // Callers must supply this extra, because equalsIgnoreCase is called on it directly. Any
        // value other than SUCCESS, PENDING or ERROR leaves the layout's default image.
        KEY=  getIntent().getStringExtra("KEY");

        if (KEY.equalsIgnoreCase("SUCCESS")){
            HashMap<String,String> hashMap = new HashMap<>();
            // The amount is read from a static field, so it must be set before this screen starts.
            // Concatenating with an empty string turns it into text whatever its numeric type.
            hashMap.put("amount" , ""+(MyCinetPayActivity.cinetpayAmount));
            iv_done.setImageDrawable(getResources().getDrawable(R.drawable.ic_successicon));
            try {
                // The tag ADD_MONEY_IN_WALLET is what onFetchComplete matches on, so the two
                // strings must stay identical.
                apiManagerNew._post("ADD_MONEY_IN_WALLET", "https://backend.example/multi-service-v2/public/api/user/wallet/addMoney",hashMap,sessionManager);
                }catch (Exception e){
                e.printStackTrace();
            }
        }else if (KEY.equalsIgnoreCase("PENDING")){
            iv_done.setImageDrawable(getResources().getDrawable(R.drawable.ic_failed_icon));
        }else if (KEY.equalsIgnoreCase("ERROR")){
            iv_done.setImageDrawable(getResources().getDrawable(R.drawable.ic_failed_icon));
        }
    }


    @Override
    public void onAPIRunningState(int i, String s) {
        try {

            // State 0 shows the progress dialog and any other state hides it. Exceptions thrown
            // here are ignored.
            if(i == 0)
                progressDialog.show();
            else
                progressDialog.hide();


        }catch (Exception e){

        }

    }

    @Override
    public void onFetchComplete(Object data, String tag) {

        try {
            // Only the wallet reply is handled. Its text is parsed into ModelAddMoney, the message
            // is shown, and then both activities finish. A parse or null failure is swallowed,
            // which leaves the screen open.
            if(tag.equals("ADD_MONEY_IN_WALLET")){

                Toast.makeText(SuccessCinetPay.this, "" + SingletonGson.getInstance().fromJson(""+data,ModelAddMoney.class).getMessage(), Toast.LENGTH_SHORT).show();
                MyCinetPayActivity.activity.finish();
                finish();
            }

        }catch (Exception e){

        }

    }

    @Override
    public void onFetchResultZero(String s, String tag) {
        // A zero-result reply, for any tag, only shows its message and keeps the screen open.
        Toast.makeText(this, ""+s, Toast.LENGTH_SHORT).show();

    }
}
