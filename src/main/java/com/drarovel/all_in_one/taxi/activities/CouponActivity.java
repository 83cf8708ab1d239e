/*
 * Collects a promo code for one checkout and asks the server to apply it. Apply posts the
 * CHECKOUT_ID extra and the typed code under the APPLY_COUPON tag, and while the request runs the
 * buttons give way to a loading text. A successful reply goes back unparsed to the calling
 * activity as the COUPON_RESPONSE result extra. A zero result shows the server's message inline
 * and leaves the screen open for another try.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseClassFragmentActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.util.HashMap;

/**
 * We will call only one Api
 * Apply Coupon
 */

public class CouponActivity extends BaseClassFragmentActivity implements ApiManagerNew.APIFETCHER {
    EditText editTextcc;
    TextView tvCouponInvalid;
    TextView cancelBtn;
    TextView applyBtn;
    TextView loadingTxt;

    /**
     * Api Manager is used for calling the api which can easily managed all the response.
     */
    SessionManager sessionManager;
    ApiManagerNew apiManager;

    private final String TAG = "CouponActivity";

    public CouponActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(CouponActivity.this);
        apiManager = new ApiManagerNew(CouponActivity.this, this);
        setContentView(R.layout.activity_coupon);
        // Binding follows setContentView because the binder searches the inflated layout for its
        // views.
        ButterKnife.bind(CouponActivity.this);
        cancelBtn.setOnClickListener(view -> {
            // Cancel finishes without calling setResult, so the caller receives the default
            // canceled result.
            finish();
        });
        applyBtn.setOnClickListener(view -> {
            // Only an exactly empty field is rejected, so a code made of spaces is still sent.
            if (!editTextcc.getText().toString().equals("")) {
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("checkout_id", getIntent().getExtras().getString("CHECKOUT_ID") + "");
                    map.put("promo_code", editTextcc.getText().toString() + "");
                    apiManager._post("APPLY_COUPON", "https://services.example/multi-service-v2/public/api/user/checkout/apply-promo", map, sessionManager);
                } catch (Exception e) {
                    // A failure while building the request, such as absent extras, is shown as a
                    // toast and logged, and no request is made.
                    Toast.makeText(CouponActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onAPIRunningState(int state, String TAG) {
        // With a single request the tag is not checked. When a request starts, any earlier
        // invalid-code message is hidden.
        if (state == 0) {
            cancelBtn.setVisibility(View.GONE);
            applyBtn.setVisibility(View.GONE);
            loadingTxt.setVisibility(View.VISIBLE);
            tvCouponInvalid.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
            applyBtn.setVisibility(View.VISIBLE);
            loadingTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFetchComplete(Object response, String TAG) {
        try {
            /**
             * We will return the same response which we got here to the calling activity.
             */
            finalizeActivity("" + response);
        } catch (Exception e) {
            DrarovelLog.logE(this.TAG, "" + e.getMessage());
        }
    }

    @Override
    public void onFetchResultZero(String message, String TAG) {
        // The screen stays open, so the user can correct the code and apply again.
        tvCouponInvalid.setVisibility(View.VISIBLE);
        tvCouponInvalid.setText("" + message);
    }
    /**
     * Here we will send the response to the activity.
     */
    private void finalizeActivity(String response) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("COUPON_RESPONSE", "" + response);
        setResult(RESULT_OK, intent);
        finish();
    }
}
