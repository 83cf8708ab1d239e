/*
 * Fills a taxi trip's driver card (photo, headline, small text, optional phone number, rating and
 * rate button) from the trip-details bean when the placer library resolves the view, and lets the
 * rider submit a star rating with a comment. When the bean enables it, tapping the rate button
 * opens a dialog whose submit button posts the booking id, rating, TAXI segment and comment
 * through ApiManagerNew, with this holder as the callback. ApiManagerNew then reports back here:
 * state 0 shows the shared progress dialog and any other state hides it. A completed fetch
 * notifies the OnratingSubmitted listener and closes the rating dialog. An error while binding is
 * shown as a toast and logged instead of being thrown.
 */
package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

@Layout(R.layout.holder_driver_layout)
public class HolderDriver implements ApiManagerNew.APIFETCHER {
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    @View(R.id.circular_image)
    CircleImageView circularImage;
    @View(R.id.highlighted_text)
    TextView highlightedText;
    @View(R.id.phone_number)
    TextView phone_number;
    @View(R.id.ratingBarrr)
    RatingBar ratingBar;
    @View(R.id.rating_driver_btn)
    TextView ratingDriverBtn;
    @View(R.id.rating_texeeet)
    TextView ratingText;
    @View(R.id.small_text)
    TextView smallText;
    private final String TAG = "HolderDriver";
    private Context context;
    /**
     * Driver bean from the trip-details response; every displayed value and flag is read from its
     * getData().
     */
    private ModelSpecificTripDetails.DataBeanXXXXXX.HolderDriverBean mData;
    private ProgressDialog progressDialog;
    private String BookingId = "";
    /**
     * Stays null until the rate dialog is opened; onFetchComplete dismisses it, so a fetch can
     * only complete after the dialog has been opened.
     */
    private Dialog rankDialog = null;
    private OnratingSubmitted onratingSubmitted;

    public HolderDriver(Context context, ModelSpecificTripDetails.DataBeanXXXXXX.HolderDriverBean mData, String BookingId, OnratingSubmitted onratingSubmitted) {
        this.context = context;
        this.mData = mData;
        this.BookingId = BookingId;
        this.onratingSubmitted = onratingSubmitted;
        // Created once and reused for every API call; only onAPIRunningState shows or hides it.
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage(context.getResources().getString(R.string.loading));
        // Passing this as the fetcher routes the rate call's callbacks into the three overrides
        // below.
        this.apiManagerNew = new ApiManagerNew(this, context);
        this.sessionManager = new SessionManager(context);
    }

    /**
     * Invoked by the placer library when the view is bound; any exception from the binding steps
     * ends up here, for example an unparsable rating value.
     */
    @Resolve
    private void setData() {
        try {
            this.setDataAccordingy();
        } catch (Exception e) {
            Toast.makeText(this.context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            DrarovelLog.logE("HolderDriver", "" + e.getMessage());
        }

    }

    /**
     * Taps do nothing unless the bean's rating_button_enable flag is set; each allowed tap builds
     * a new dialog and replaces rankDialog.
     */
    @Click(2131363780)
    private void setRateListener() {
        if (this.mData.getData().isRating_button_enable()) {
            this.rankDialog = new Dialog(this.context);
            this.rankDialog.setContentView(R.layout.holder_rate_driver_layout);
            this.rankDialog.setCancelable(true);
            // Reassigns the card's ratingBar field to the dialog's bar, so the submit handler
            // reads the rating the rider picked in the dialog.
            this.ratingBar = (RatingBar) this.rankDialog.findViewById(R.id.ratingBar);
            TextView submitButton = (TextView) this.rankDialog.findViewById(R.id.submit);
            TextView driver_name_text_view = (TextView) this.rankDialog.findViewById(R.id.driver_name);
            ImageView driver_image = (ImageView) this.rankDialog.findViewById(R.id.image);
            driver_name_text_view.setText(this.context.getString(R.string.rate) + " " + this.mData.getData().getHighlighted_text());
            final EditText commentEditText = (EditText) this.rankDialog.findViewById(R.id.edittext);
            Glide.with(this.context).load("" + this.mData.getData().getCircular_image()).into(driver_image);
            submitButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    try {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("booking_id", "" + HolderDriver.this.BookingId);
                        // The float rating goes as text, e.g. four stars is sent as "4.0".
                        params.put("rating", "" + HolderDriver.this.ratingBar.getRating());
                        params.put("segment_slug", "TAXI");
                        params.put("comment", "" + commentEditText.getText().toString());
                        // The key RATE_DRIVER is passed back to the callbacks, but they don't
                        // check it.
                        HolderDriver.this.apiManagerNew._post("RATE_DRIVER", "https://backend.example/multi-service-v2/public/api/user/rate-to-driver", params, HolderDriver.this.sessionManager);
                    } catch (Exception e) {
                        // On failure the error is only logged and the dialog stays open for
                        // another try.
                        DrarovelLog.logE("HolderDriver", "Exception caught while calling API " + e.getMessage());
                    }

                }
            });
            this.rankDialog.show();
        }

    }

    /**
     * Shows or hides the rate button, and separately the rating text and bar together, from the
     * bean's two visibility flags.
     */
    private void setVisibility() throws Exception {
        if (this.mData.getData().isRating_button_visibility()) {
            this.ratingDriverBtn.setVisibility(android.view.View.VISIBLE);
        } else {
            this.ratingDriverBtn.setVisibility(android.view.View.GONE);
        }

        if (this.mData.getData().isRating_visibility()) {
            this.ratingText.setVisibility(android.view.View.VISIBLE);
            this.ratingBar.setVisibility(android.view.View.VISIBLE);
        } else {
            this.ratingText.setVisibility(android.view.View.GONE);
            this.ratingBar.setVisibility(android.view.View.GONE);
        }

    }

    private void setDataAccordingy() throws Exception {
        Glide.with(this.context).load("" + this.mData.getData().getCircular_image()).into(this.circularImage);
        this.highlightedText.setText("" + this.mData.getData().getHighlighted_text());
        this.smallText.setText("" + this.mData.getData().getSmall_text());

        try {
            // The phone view is only ever made visible here and never hidden, so with no number it
            // keeps its layout's visibility.
            if (this.mData.getData().getPhone_number() != null) {
                this.phone_number.setVisibility(android.view.View.VISIBLE);
            }

            this.phone_number.setText("" + this.mData.getData().getPhone_number());
        } catch (Exception e) {
            // phone number is optional
        }

        this.ratingDriverBtn.setText("" + this.mData.getData().getRating_button_text());
        this.ratingDriverBtn.setTextColor(Color.parseColor("#3498db"));
        // Typeface style 1 is Typeface.BOLD and 0 is NORMAL; a null style string throws, and
        // setData catches it.
        if (this.mData.getData().getRating_button_text_style().equals("BOLD")) {
            this.ratingDriverBtn.setTypeface(null, 1);
        } else {
            this.ratingDriverBtn.setTypeface(null, 0);
        }

        this.ratingText.setText("" + this.mData.getData().getRating());
        // The rating is parsed from its string form, e.g. "4.5" gives 4.5 stars; a non-numeric
        // value throws NumberFormatException, which setData catches and shows as a toast.
        this.ratingBar.setRating(Float.parseFloat("" + this.mData.getData().getRating().toString()));
    }

    @Override
    public void onAPIRunningState(int state, String url) {
        // State 0 means a call has started; any other state hides the dialog, but only if it is
        // showing.
        if (state == 0) {
            this.progressDialog.show();
        } else if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

    }

    @Override
    public void onFetchComplete(Object data, String apiKey) {
        // The listener is told first, then the rating dialog is closed.
        this.onratingSubmitted.onRate();
        this.rankDialog.dismiss();
    }

    /**
     * A zero result does nothing, so the rating dialog stays open.
     */
    @Override
    public void onFetchResultZero(String message, String apiKey) {
    }

    public interface OnratingSubmitted {
        void onRate();
    }
}
