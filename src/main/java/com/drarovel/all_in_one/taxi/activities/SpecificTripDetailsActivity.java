/*
 * Shows the details of one booking, whose id comes from the BOOKING_ID intent extra, as a stack of
 * holder views above a row of action buttons. callAPI posts the detail request, and ApiManagerNew
 * reports progress through onAPIRunningState and the body through onFetchComplete. onFetchComplete
 * dispatches on the request name to rebuild the holders and buttons, list cancel reasons, reload
 * after a cancellation, or confirm a mailed invoice. The details reload on resume, on
 * pull-to-refresh, after a driver rating, and on a type 1 EventBus message received while resumed.
 * The shared data map carries request parameters between these calls.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelCancelReasion;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.holders.holderspecificdetails.HolderBookingDescription;
import com.drarovel.all_in_one.taxi.holders.holderspecificdetails.HolderChildDetails;
import com.drarovel.all_in_one.taxi.holders.holderspecificdetails.HolderDriver;
import com.drarovel.all_in_one.taxi.holders.holderspecificdetails.HolderMapImage;
import com.drarovel.all_in_one.taxi.holders.holderspecificdetails.HolderMetering;
import com.drarovel.all_in_one.taxi.holders.holderspecificdetails.HolderPickDropLocation;
import com.drarovel.all_in_one.taxi.holders.holderspecificdetails.HolderReceipt;
import com.drarovel.all_in_one.taxi.models.ModelMailInvoice;
import com.drarovel.all_in_one.taxi.models.ModelNotificationType;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecificTripDetailsActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, HolderDriver.OnratingSubmitted {

    private final String TAG = "SpecificTripDetailsActivity";

    /**
     * Assigned by the generated binder during onCreate, and null before ButterKnife.bind runs.
     */
    ImageView back;
    PlaceHolderView placeholder;
    SwipeRefreshLayout swiperefreshLayout;
    LinearLayout root;

    TextView trackingBtn;
    TextView canceTripBtn;
    TextView mailInvoiceBtn;
    TextView supportBtn;
    TextView couponBtn;

    /**
     * Created once in onCreate and shown only while a SEND_INVOVE request runs.
     */
    ProgressDialog progressDialog ;

    private ApiManagerNew apiManagerNew;
    /**
     * Request parameters shared by callAPI, the cancel button and both cancel dialogs.
     * showMainInvoiceDalog uses its own local map instead.
     */
    private HashMap<String,String> data = new HashMap<>();
    private SessionManager sessionManager;
    private ModelSpecificTripDetails modelSpecificTripDetails;
    /**
     * Last cancel-reason response, kept so the selection listener can map a clicked row index back
     * to a reason id.
     */
    private ModelCancelReasion modelCancelReasion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specific_trip_details);
        // Must follow setContentView, because the binder finds views by id in the inflated layout
        // and every listener below dereferences the bound fields.
        ButterKnife.bind(this);

         progressDialog  = new ProgressDialog(SpecificTripDetailsActivity.this);
         progressDialog .setMessage(getString(R.string.sending_invoice));

        // The activity is both context and callback, so every response lands in onAPIRunningState
        // and onFetchComplete.
        apiManagerNew = new ApiManagerNew(this,this);
        sessionManager = new SessionManager(this);

        back.setOnClickListener(view -> finish());
        swiperefreshLayout.setOnRefreshListener(() -> {
            try
            {
                // callAPI clears the holders as well. Any exception here, such as one from an
                // intent without extras, is only logged.
                placeholder.removeAllViews();
                callAPI();
            }
            catch (Exception e)
            {
                DrarovelLog.logE(TAG,"Exception caught while calling API "+e.getMessage());
            }
        });

        // open track activity
        trackingBtn.setOnClickListener(view -> {
            try
            {
                // The app config flag picks between the two tracking screens, and both receive the
                // booking id. Any exception, for example from a missing config, is swallowed, so
                // the tap then does nothing.
                if(sessionManager.getAppConfig().getData().getRide_config().isCategory_vehicle_type_module())
                {
                    startActivity(new Intent(SpecificTripDetailsActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", ""+getIntent().getExtras().getString("BOOKING_ID")));
                }
                else
                {
                    startActivity(new Intent(SpecificTripDetailsActivity.this, TrackingActivityOldTaxiDesign.class).putExtra("BOOKING_ID", ""+getIntent().getExtras().getString("BOOKING_ID")));
                }

            }
            catch (Exception e)
            {

            }
        });

        // email invoice
        mailInvoiceBtn.setOnClickListener(view -> {
            showMainInvoiceDalog();
        });

        // open cancel dialog
        canceTripBtn.setOnClickListener(view -> {
            try
            {
                // The shared map is not cleared first, so keys already in it, such as booking_id
                // from callAPI, are sent as well. A missing BOOKING_ID key makes the concatenation
                // send the text "null". The reasons come back as CANCEL_REASION and are shown from
                // onFetchComplete.
                data.put("booking_id",""+getIntent().getExtras().getString("BOOKING_ID"));
                data.put("segment_id","2");
                 apiManagerNew._post("CANCEL_REASION","https://api.example/multi-service-v2/public/api/user/cancel-reasons",data,sessionManager);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });

        // open application coupon
        couponBtn.setOnClickListener(view -> {
            showCouponDialog();
        });

        // open support activity
        supportBtn.setOnClickListener(view -> {
            startActivity(new Intent(SpecificTripDetailsActivity.this,CustomerSupportActivity.class));
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        try
        {
            // Loading here rather than in onCreate refetches the details each time the screen
            // returns to the foreground.
            callAPI();
        }
        catch (Exception e)
        {
            DrarovelLog.logE(TAG,"Exception caught while calling API "+e.getMessage());
        }
        // EventBus rejects registering the same subscriber twice, so this must stay paired with
        // the unregister in onPause. Events are therefore only received while the screen is
        // resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onMessageEvent(String event){
        try
        {
            // Each String event is read as JSON. Only type 1 triggers a reload, and text that
            // fails to parse, or any other type, is dropped silently.
            ModelNotificationType type = SingletonGson.getInstance().fromJson(""+event,ModelNotificationType.class);
            if(type.getType() == 1)
            {
                callAPI();
            }
        }
        catch (Exception e)
        {

        }
    }

    private void showMainInvoiceDalog()
    {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(SpecificTripDetailsActivity.this);
            builder.setTitle(getString(R.string.mail_invoice));
            builder.setMessage(R.string.please_enter_your_mail_on_which_you_want_to_send_mail);

            final EditText input = new EditText(SpecificTripDetailsActivity.this);
            // The session email prefills the field. A missing entry appears as the text "null"
            // because of the string concatenation.
            input.setText(""+sessionManager.getUserDetails().get("user_email"));
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            builder.setView(input);

            builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                try
                {
                    // This local map shadows the shared field, so sending an invoice leaves the
                    // detail and cancel parameters untouched.
                    HashMap<String,String> data = new HashMap<>();
                    data.put("email",""+input.getText().toString());
                    // The booking id is appended to the path. Progress for SEND_INVOVE drives the
                    // progress dialog in onAPIRunningState.
                    apiManagerNew._post("SEND_INVOVE","https://api.example/multi-service-v2/public/api/user/booking/invoice/"+getIntent().getExtras().getString("BOOKING_ID"),data,sessionManager);
                }
                catch (Exception e)
                {
                    DrarovelLog.logE(TAG,"Exception caught while calling API "+e.getMessage());
                }
            });
            builder.setNegativeButton(""+getString(R.string.cancel), (dialog, which) -> dialog.cancel());
            builder.show();
        }
        catch (Exception e)
        {

        }

    }

    private void showCouponDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(SpecificTripDetailsActivity.this);
        builder.setTitle(getString(R.string.apply_coupon));
        builder.setMessage(R.string.enter_coupon_text_for_ride_details_screen);

        final EditText input = new EditText(SpecificTripDetailsActivity.this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        builder.setView(input);

        // Apply only echoes the entered text in a toast, and no request is sent.
        builder.setPositiveButton(getString(R.string.apply), (dialog, which) -> {
            Toast.makeText(SpecificTripDetailsActivity.this, ""+input.getText().toString(), Toast.LENGTH_SHORT).show();
        });
        builder.setNegativeButton(""+getString(R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Builds the reason list from the stored response, so it needs modelCancelReasion to have been
     * set by an earlier CANCEL_REASION response, or the first getData call throws. Choosing a row
     * posts the cancel-reasons request again, with the same parameters and no reason id.
     */
    private void showCancelDialog() throws Exception
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(SpecificTripDetailsActivity.this);
        builder.setTitle("Cancel Charger  "+modelCancelReasion.getData().getCancel_charges());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(SpecificTripDetailsActivity.this, android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i < modelCancelReasion.getData().getResponse_data().size(); i++)
        {
            adapter.add(""+modelCancelReasion.getData().getResponse_data().get(i).getReason());
        }
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        builder.setAdapter(adapter, (dialog, which) -> {
            try
            {

                data.put("booking_id",""+getIntent().getExtras().getString("BOOKING_ID"));
                data.put("segment_id","2");
                apiManagerNew._post("CANCEL_REASION","https://api.example/multi-service-v2/public/api/user/cancel-reasons",data,sessionManager);


            }
            catch (Exception e)
            {
                DrarovelLog.logE(TAG,"Exception caught while calling API "+e.getMessage());
            }
            dialog.dismiss();
        });
        builder.show();

    }

    private void callAPI() throws Exception
    {
        // Clearing first keeps keys from earlier requests, such as cancel_reason_id, out of the
        // detail request.
        data.clear();
        data.put("booking_id",""+getIntent().getExtras().getString("BOOKING_ID"));
        apiManagerNew._post("TRIP_SPECIFIC_DETAIL","https://api.example/multi-service-v2/public/api/user/booking/history/detail",data,sessionManager);
        // addHolder only appends, so the old holders are removed here to keep a reload from
        // stacking a second set.
        placeholder.removeAllViews();
    }


    /**
     * id 0 marks a request as started, and any other id marks it finished. SEND_INVOVE uses the
     * modal progress dialog, while every other request name, including the cancellation requests,
     * drives the pull-to-refresh spinner.
     */
    @Override
    public void onAPIRunningState(int id, String RequestName) {

        if(RequestName.equals("SEND_INVOVE"))
        {
            if(id==0)
            {
                progressDialog.show();
            }
            else
            {
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
        else
        {
            if(id==0)
            {
                swiperefreshLayout.setRefreshing(true);
            }
            else
            {
                swiperefreshLayout.setRefreshing(false);

            }
        }
    }

    @Override
    public void onFetchComplete(Object Response, String RQ) {

       try
       {
           switch (RQ)
           {
               case "TRIP_SPECIFIC_DETAIL":

                   // If addHolder throws, the catch below skips setVisibilityOfBottomButton, so
                   // the buttons keep their previous visibility.
                   modelSpecificTripDetails = SingletonGson.getInstance().fromJson(""+Response,ModelSpecificTripDetails.class);
                   addHolder(modelSpecificTripDetails);
                   setVisibilityOfBottomButton(modelSpecificTripDetails.getData().getButton_visibility());
                   break;


               case "CANCEL_REASION":
                   modelCancelReasion = SingletonGson.getInstance().fromJson(""+Response,ModelCancelReasion.class);


                   AlertDialog.Builder builder = new AlertDialog.Builder(SpecificTripDetailsActivity.this);
                   builder.setTitle("Cancel Charger  "+modelCancelReasion.getData().getCancel_charges());
                   // Rows are added in response order, so the clicked position which is also the
                   // index into response_data when the reason id is read.
                   final ArrayAdapter<String> adapter = new ArrayAdapter<String>(SpecificTripDetailsActivity.this, android.R.layout.select_dialog_singlechoice);
                   for (int i = 0; i < modelCancelReasion.getData().getResponse_data().size(); i++)
                   {
                       adapter.add(""+modelCancelReasion.getData().getResponse_data().get(i).getReason());
                   }
                   // A charge of exactly "0" blanks the title. Any other value, e.g. "25", is
                   // shown as "Cancel Charger  25".
                   if(modelCancelReasion.getData().getCancel_charges().equals("0"))
                   {
                       builder.setTitle("");
                   }

                   builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           dialog.dismiss();
                       }
                   });
                   builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           try
                           {

                               // Cleared so only the booking id and the chosen reason id go with
                               // the cancel request. Its success reaches the CANCEL_RIDE case
                               // below, which reloads the screen.
                               data.clear();
                               data.put("booking_id",""+getIntent().getExtras().getString("BOOKING_ID"));
                               data.put("cancel_reason_id",""+modelCancelReasion.getData().getResponse_data().get(which).getId());
                               apiManagerNew._post("CANCEL_RIDE","https://api.example/multi-service-v2/public/api/user/booking/cancel",data,sessionManager);


                           }
                           catch (Exception e)
                           {
                               DrarovelLog.logE(TAG,"Exception caught while calling API "+e.getMessage());
                           }
                           dialog.dismiss();
                       }
                   });
                   builder.show();
                   break;


               // After a cancellation the details are reloaded, so the holders and buttons reflect
               // the new booking state.
               case "CANCEL_RIDE":
                   callAPI();
                   break;
               case "SEND_INVOVE":
                   // The server's message is shown as is in a snackbar on the root layout.
                   ModelMailInvoice mailInvoice = SingletonGson.getInstance().fromJson(""+Response,ModelMailInvoice.class);
                   Snackbar.make(root, mailInvoice.getMessage(), Snackbar.LENGTH_SHORT).show();
                   break;
           }
       }
       catch (Exception e)
       {
           DrarovelLog.logE(TAG,"Exception caught while calling API "+e.getMessage());
       }

    }

    @Override
    public void onFetchResultZero(String RequestName, String message) {

        Toast.makeText(this, ""+RequestName, Toast.LENGTH_SHORT).show();
    }

    // add every holder
    private void addHolder(ModelSpecificTripDetails modelSpecificTripDetails)
    {
        // Each section is added only when the response flags it visible, in a fixed order: map,
        // description, pick/drop, family member, driver, metering, receipt. An exception in any
        // unguarded section propagates to onFetchComplete, which then skips the remaining holders
        // and the button update.
        if(modelSpecificTripDetails.getData().getHolder_map_image().isVisibility())
            placeholder.addView(new HolderMapImage(SpecificTripDetailsActivity.this, this, modelSpecificTripDetails.getData().getHolder_map_image().getData().getMap_image()));
        if(modelSpecificTripDetails.getData().getHolder_booking_description().isVisibility())
            placeholder.addView(new HolderBookingDescription(modelSpecificTripDetails.getData().getHolder_booking_description().getData()));
        if(modelSpecificTripDetails.getData().getHolder_pickdrop_location().isVisibility())
            placeholder.addView(new HolderPickDropLocation(modelSpecificTripDetails.getData().getHolder_pickdrop_location().getData()));

        try
        {

            // This section has its own catch, so an absent or malformed family member block is
            // skipped while the driver and later holders still appear.
            if(modelSpecificTripDetails.getData().getHolder_family_member().getVisibility())
                placeholder.addView(new HolderChildDetails(modelSpecificTripDetails.getData().getHolder_family_member()));
        }
        catch (Exception e){}

        // Passing this activity as the rating listener routes a submitted rating back to onRate.
        if(modelSpecificTripDetails.getData().getHolder_driver().isVisibility())
            placeholder.addView(new HolderDriver(SpecificTripDetailsActivity.this,modelSpecificTripDetails.getData().getHolder_driver(),""+getIntent().getExtras().getString("BOOKING_ID"),SpecificTripDetailsActivity.this));
        if(modelSpecificTripDetails.getData().getHolder_metering().isVisibility())
            placeholder.addView(new HolderMetering(modelSpecificTripDetails.getData().getHolder_metering()));
        if(modelSpecificTripDetails.getData().getHolder_receipt().isVisibility())
            placeholder.addView(new HolderReceipt(SpecificTripDetailsActivity.this,modelSpecificTripDetails.getData().getHolder_receipt()));
    }

    // set the visibility of bottom button according to api
    private void setVisibilityOfBottomButton(ModelSpecificTripDetails.DataBeanXXXXXX.ButtonVisibilityBean buttonVisibility)
    {
        // GONE rather than INVISIBLE, so hidden buttons take no layout space.
        trackingBtn.setVisibility(buttonVisibility.isTrack()?View.VISIBLE:View.GONE);
        canceTripBtn.setVisibility(buttonVisibility.isCancel()?View.VISIBLE:View.GONE);
        mailInvoiceBtn.setVisibility(buttonVisibility.isMail_invoice()?View.VISIBLE:View.GONE);
        supportBtn.setVisibility(buttonVisibility.isSupport()?View.VISIBLE:View.GONE);
        couponBtn.setVisibility(buttonVisibility.isCoupon()?View.VISIBLE:View.GONE);
    }



    // =========================================== overrided methods


    @Override
    public void onRate() {

        try
        {
            // A submitted rating reloads the whole screen. A failure is shown in a snackbar and
            // also logged.
            callAPI();
        }
        catch (Exception e)
        {
             Snackbar.make(root, ""+e.getMessage(), Snackbar.LENGTH_SHORT).show();
            DrarovelLog.logE(TAG,"Exception caught while calling API "+e.getMessage());
        }
    }
}
