/*
 * Shows the checkout for a rental booking, decoded from the JSON text in the "SCRIPT" extra. It
 * fills in pickup, date and time, vehicle, service type, package, amount, payment method and a
 * fare breakdown. Confirming posts the checkout id to the confirm endpoint under the tag
 * "CONFIRM_BOOKING". Changing payment opens PaymentOptions for a result with request code 500 and
 * passes the current payment and checkout ids. ApiManagerNew results come back through the three
 * APIFETCHER callbacks. A successful confirm shows the server message and closes both this screen
 * and the one held in RentalMainActivity.activity.
 */
package com.drarovel.all_in_one.taxiNewDesigns.rental;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxi.holders.HolderShowFareEstimate;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.drarovel.all_in_one.taxi.models.ModelConfirm;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

public class RentalCheckoutActivity extends BaseActivity implements ApiManagerNew.APIFETCHER{


    TextView pick_up_location_txt;

    TextView tv_date;
    LinearLayout llChangeDate;
    TextView tvVehicleType;
    TextView tvDescription;
    ImageView iv_car;
    TextView tv_package_name;
    PlaceHolderView placeHolderView;
    TextView tvPaymentMethod;
    TextView tvAmount;
    LinearLayout llChangePayment;
    Button llBtnConfirm;

    LinearLayout cardViewBack;



    /**
     * Set once in onCreate; both click handlers read ids from its data when tapped.
     */
    private ModelCheckOut modelCheckOut;


    private String SCRIPT = "";

    private ApiManagerNew apiManagerNew;
    ProgressDialog progressDialog;

    SessionManager sessionManager;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_checkout);
        // Must follow setContentView, since the generated binder finds views in the inflated
        // layout.
        ButterKnife.bind(this);



        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        apiManagerNew = new ApiManagerNew(this, getApplicationContext());
        sessionManager = new SessionManager(this);



        // Requires extras with a "SCRIPT" string of checkout JSON; a missing string becomes the
        // text "null", which Gson decodes to a null model, so the getData calls below throw.
        Bundle b = getIntent().getExtras();
        SCRIPT = b.getString("SCRIPT");
        Gson gson = SingletonGson.getInstance();
        modelCheckOut = gson.fromJson("" + SCRIPT, ModelCheckOut.class);



        pick_up_location_txt.setText(modelCheckOut.getData().getPickup_location());


        // Date and time are joined by a bare comma, so a date d and a time t show as "d,t".
        tv_date.setText(modelCheckOut.getData().getLater_date() +","+modelCheckOut.getData().getLater_time());

        tvVehicleType.setText(modelCheckOut.getData().getVehicleTypeName());
        // Here the description line shows the service type name taken from the checkout data.
        tvDescription.setText(modelCheckOut.getData().getService_type_name());

        tv_package_name.setText(modelCheckOut.getData().getService_package());
        tvAmount.setText(modelCheckOut.getData().getEstimate_bill());


        Glide.with(this).load("" + modelCheckOut.getData().getVehicleTypeImage()).into(iv_car);
        // The checkout data must hold a selected payment method; if it is null, this call throws
        // and onCreate stops.
        tvPaymentMethod.setText(modelCheckOut.getData().getSelectedPaymentMethod().getName());


        cardViewBack.setOnClickListener(v -> finish());



        placeHolderView.addView(new HolderShowFareEstimate(getApplicationContext(), modelCheckOut.getData().getEstimate_receipt()));


        // Each tap sends a new confirm request; the non-cancelable dialog, shown when the running
        // state is 0, blocks further taps while it is up.
        llBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HashMap<String, String> param = new HashMap<>();
                // The checkout id goes as a string, and the segment id is always "1"; the tag must
                // match the case labels in the callbacks.
                param.put("checkout", "" + modelCheckOut.getData().getId());
                param.put("segment_id", "1");
                try {
                    apiManagerNew._post("CONFIRM_BOOKING", "https://backend.example/multi-service-v2/public/api/user/confirm", param, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Opens PaymentOptions with request code 500 and passes the current payment option id,
        // card id and checkout id. Each value is turned into text with a "" prefix, so a null
        // becomes "null". The launched screen reads these values by their key names, so renaming a
        // key changes what it receives.
        llChangePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivityForResult(new Intent(RentalCheckoutActivity.this, PaymentOptions.class)
                        .putExtra("chnage_payment", "1")
                        .putExtra("PAYMENT_OPTION_ID", "" + modelCheckOut.getData().getSelectedPaymentMethod().getId())
                        .putExtra("CREDIT_CARD_ID", "" + modelCheckOut.getData().getCard_id())
                        .putExtra("NAVIGATION", "!")
                        .putExtra("CHECKOUT_ID", "" + modelCheckOut.getData().getId()), 500);
            }
        });


    }

    /**
     * Loading value 0 shows the dialog and any other value hides it; other tags are ignored and
     * exceptions are swallowed.
     */
    @Override
    public void onAPIRunningState(int loading, String apiTAg) {


        try {

            switch (apiTAg) {
                case "CONFIRM_BOOKING":
                    if (loading == 0) {
                        progressDialog.show();
                    } else {
                        progressDialog.hide();
                    }
                    break;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Decodes the response's string form as ModelConfirm and shows its message, then finishes
     * RentalMainActivity.activity and this screen. If that static field is null, the exception is
     * swallowed by the outer catch and finish() here is skipped, so this screen stays open after
     * the toast.
     */
    @Override
    public void onFetchComplete(Object response, String apiTAg) {


        try {

            switch (apiTAg) {
                case "CONFIRM_BOOKING":

                    Gson gson = SingletonGson.getInstance();
                    ModelConfirm modelConfirm = gson.fromJson("" + response, ModelConfirm.class);
                    Toast.makeText(this, "" + modelConfirm.getMessage(), Toast.LENGTH_SHORT).show();
                    RentalMainActivity.activity.finish();
                    finish();
                    break;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Shows the response text for any request code and keeps the screen open; a failure while
     * showing the toast is swallowed.
     */
    @Override
    public void onFetchResultZero(String response, String reqcode) {
        try {
            Toast.makeText(this, "" + response, Toast.LENGTH_SHORT).show();

        }catch (Exception e){

        }
    }

}
