/*
 * Renders one active-ride booking as a row in a PlaceHolderView list and opens its detail screen
 * on tap. The constructor stores the context and booking bean. When the row is bound, the @Resolve
 * method first shows or hides the driver block and both address lines from the bean's visibility
 * flags, then fills the texts, colours, driver photo and rating. Every step sits inside catch
 * blocks that only log, so a bad colour string or unparsable rating stops the rest of its block
 * without failing the whole list.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.taxi.activities.SpecificTripDetailsActivity;
import com.drarovel.all_in_one.taxi.models.ModelFragmentActiveRideds;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import de.hdodenhof.circleimageview.CircleImageView;

@Layout(R.layout.holder_active_ride)
public class HolderActiveRide {

    /**
     * Booking shown by this row; it is read on every bind and on every click, and only the
     * constructor assigns it.
     */
    private ModelFragmentActiveRideds.DataBean.BookingDataBean mData ;
    /**
     * Used both to start the detail activity and as the context Glide loads the driver photo with.
     */
    private Context Context;

    @View(R.id.driver_image)
    CircleImageView driverImage;

    @View(R.id.pick_address_txt)
    TextView pickAddressTxt;

    @View(R.id.drop_address_txt)
    TextView dropAddressTxt;

    @View(R.id.status_text)
    TextView statusText;

    @View(R.id.driver_name)
    TextView driverName;

    @View(R.id.driver_layout)
    LinearLayout driverLayout;

    @View(R.id.value_text)
    TextView valueText;

    @View(R.id.small_text)
    TextView smallText;

    @View(R.id.highlighted_text)
    TextView highlightedText;


    @View(R.id.est_fare)
    TextView est_fare;

    @View(R.id.ratingBar)
    RatingBar ratingBar;


    @View(R.id.rating_text)
    TextView ratingText;

    public HolderActiveRide(Context context, ModelFragmentActiveRideds.DataBean.BookingDataBean mData)
    {
       Context = context;
       this.mData = mData;
    }
    @Click(R.id.root_view)
    public void setRootClick()
    {
       // The booking id travels as a string extra under BOOKING_ID; concatenating with an empty
       // string turns a null id into the text null instead of throwing.
       Context.startActivity(new Intent(Context, SpecificTripDetailsActivity.class)
               .putExtra("BOOKING_ID",""+mData.getBooking_id()));
    }
    @Resolve
    private void SetDataAccordingly()
    {
        // If setVisibility throws, setData is skipped entirely and the error is only logged.
        try {
            setVisibility();
            setData();
        }catch (Exception e)
        {
            DrarovelLog.logE("HolderActiveRide", ""+e.getMessage());
        }


    }

    private void setVisibility() throws Exception
    {
        // Each of the three views switches between VISIBLE and GONE, so a hidden view takes no
        // layout space instead of leaving a blank gap.
        if(mData.isDriver_block_visibility())
        {
            driverLayout.setVisibility(android.view.View.VISIBLE);
        }
        else
        {
            driverLayout.setVisibility(android.view.View.GONE);
        }
        if(mData.isDrop_visibility())
        {
            dropAddressTxt.setVisibility(android.view.View.VISIBLE);
        }
        else
        {
            dropAddressTxt.setVisibility(android.view.View.GONE);
        }
        if(mData.isPick_visibility())
        {
            pickAddressTxt.setVisibility(android.view.View.VISIBLE);
        }
        else
        {
            pickAddressTxt.setVisibility(android.view.View.GONE);
        }
    }


    private void setData()throws Exception
    {
        try {
            highlightedText.setText("" + mData.getHighlighted_text());
            try {
                // Unlike the value and status colours below, this one is parsed without adding a
                // '#', so it must already carry its prefix; an empty string skips recolouring, and
                // a null or malformed value is swallowed by the empty catch.
                if(!mData.getHighlighted_left_text_color().equals(""))
                {
                    highlightedText.setTextColor(Color.parseColor(mData.getHighlighted_left_text_color()));
                }
            }catch (Exception e)
            {

            }
            smallText.setText("" + mData.getSmall_text());
            valueText.setText("" + mData.getValue_text());
            // A '#' is prefixed, so a bare hex value such as FF0000 becomes #FF0000; if parsing
            // fails, the outer catch skips every later line, including pick address, fare, drop
            // address and status.
            valueText.setTextColor(Color.parseColor("#"+mData.getValue_color()));
            pickAddressTxt.setText("" + mData.getPick_text());
            est_fare.setText("" + mData.getEstimate_bill());
            dropAddressTxt.setText("" + mData.getDrop_location());
            statusText.setText("" + mData.getStatus_text());
            statusText.setTextColor(Color.parseColor("#"+mData.getStatus_color()));
            // Driver fields sit in their own try, so a failed photo load or rating parse leaves
            // the ride texts already set; a rating of 4.5 gives 4.5 stars, while a non-numeric
            // rating throws before ratingText is set.
            try {
                Glide.with(Context)
                        .load("" + mData.getDriver_image()).into(driverImage);
                driverName.setText("" + mData.getDriver_name());
                ratingBar.setRating(Float.parseFloat("" + mData.getDriver_rating()));
                ratingText.setText("" + mData.getDriver_rating());
            } catch (Exception e) {
                Log.e("Exception", "" + e.getMessage());
            }
        }catch (Exception e)
        {
            Log.e("Exception", ""+e.getMessage());
        }
    }

}
