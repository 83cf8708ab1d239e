/*
 * Binds a post-ride rating card for the driver and, when enabled, the vehicle, and sends the
 * ratings to the server. The constructor only stores the booking data and builds an ApiManagerNew
 * that reports back to this object. setData fills the card when the view is bound, and a tap on
 * submit runs submitRating, which posts the form. Progress, success and failure then arrive
 * through the three APIFETCHER callbacks: they update the submit button, tell a hosting
 * FareActivity that rating is done, or show the server message in a Snackbar on rootView.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.models.ModelFare;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

@Layout(R.layout.holder_rate_driver_layout)
public class HolderRateDriver implements ApiManagerNew.APIFETCHER {

    @View(R.id.submit)
    TextView submit;

    @View(R.id.veh_edittext)
    EditText veh_edittext;

    @View(R.id.edittext)
    EditText edittext;

    @View(R.id.veh_ratingBar)
    RatingBar veh_ratingBar;

    @View(R.id.ratingBar)
    RatingBar ratingBar;

    @View(R.id.image)
    CircleImageView image;
    @View(R.id.veh_image)
    CircleImageView veh_image;

    @View(R.id.driver_name)
    TextView driverName;
    @View(R.id.vehicle_name)
    TextView vehicle_name;

    @View(R.id.veh_ll)
    LinearLayout vehicleLayout;


    /**
     * Driver booking data; its booking id is the key the rating is posted against.
     */
    private ModelFare.DataBean.HolderDriverRatingBean.DriverDataBean mData;
    /**
     * Its visibility flag decides whether the vehicle section is shown and whether vehicle fields
     * are sent.
     */
    ModelFare.DataBean.HolderDriverVehicleRatingBean veh_data;
    private final String TAG = "HolderRateDriver";
    /**
     * Anchor view for the failure Snackbar.
     */
    private android.view.View rootView;

    private ApiManagerNew apiManagerNew;
    private Context context;

    private SessionManager sessionManager;
    Activity activity;

    public HolderRateDriver(Activity activity, Context context, ModelFare.DataBean.HolderDriverRatingBean.DriverDataBean mData, ModelFare.DataBean.HolderDriverVehicleRatingBean veh_data,
                            android.view.View rootView, SessionManager sessionManager) {
        this.activity = activity;
        this.context = context;
        this.mData = mData;
        this.veh_data = veh_data;
        this.sessionManager = sessionManager;
        this.rootView = rootView;
        // Passing this as the listener routes the request's callbacks into the methods at the
        // bottom of this class.
        apiManagerNew = new ApiManagerNew(this, context);
    }

    @Resolve
    private void setData() {
        Glide.with(context).load("" + mData.getImage()).into(image);
        driverName.setText("" + mData.getText());
        // The vehicle image and name below are loaded even when the section is hidden, so
        // getVehicle_data must be non-null in both cases.
        if(veh_data.isVisibility()){
            vehicleLayout.setVisibility(android.view.View.VISIBLE);
        } else {
            vehicleLayout.setVisibility(android.view.View.GONE);
        }
        Glide.with(context).load("" + veh_data.getVehicle_data().getImage()).into(veh_image);

        vehicle_name.setText("" + veh_data.getVehicle_data().getText());
    }


    @Click(R.id.submit)
    private void submitRating() {

        try {
            String veh_rating=String.valueOf(veh_ratingBar.getRating());
            if(!String.valueOf(ratingBar.getRating()).equals("")) {
                // Ratings are sent as the float's string form, so a 4-star bar sends "4.0".
                HashMap<String, String> params = new HashMap<>();
                params.put("booking_order_id", mData.getBooking_id() + "");
                params.put("rating", ratingBar.getRating() + "");
                params.put("segment_slug", "TAXI");
                // An empty comment box sends an empty string rather than leaving out the key.
                params.put("comment", edittext.getText().toString()+ "");
                // Vehicle keys are added only when the vehicle section is shown, so a hidden
                // section never sends a vehicle rating.
                if(veh_data.isVisibility()) {
                    params.put("vehicle_rating", veh_ratingBar.getRating() + "");
                    params.put("vehicle_comment", veh_edittext.getText().toString()+ "");
                }
                // The request tag and session manager go to ApiManagerNew with the form; the
                // answer comes back through the callbacks below.
                apiManagerNew._post("RATE_DRIVER", "https://api.example/multi-service-v2/public/api/user/rate-to-driver", params, sessionManager);
            }
        } catch (Exception e) {
            // Any exception while building the form is logged and the post is skipped, leaving the
            // button unchanged.
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
    }


    @Override
    public void onAPIRunningState(int requestCode, String msg) {
        // 0 means the request is still running
        if (requestCode == 0)
            submit.setText(R.string.submitting);
        else
            submit.setText(R.string.submit);
    }

    @Override
    public void onFetchComplete(Object result, String msg) {
        // Hiding the button after success stops the same rating from being sent again from this
        // card.
        submit.setVisibility(android.view.View.GONE);
        // Only a FareActivity host is told; any other context just sees the button disappear.
        if (context instanceof FareActivity)
            ((FareActivity) context).onCompleteDriverRating();
    }

    @Override
    public void onFetchResultZero(String result, String msg) {
        // Prefixing "" shows a null message as the text "null" instead of passing null.
        Snackbar.make(rootView, "" + result, Snackbar.LENGTH_SHORT).show();
    }
}
