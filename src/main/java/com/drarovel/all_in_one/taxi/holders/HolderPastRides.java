/*
 * Fills one past-ride row with texts, pick and drop visibility, an image and the vehicle type, and
 * opens SpecificTripDetailsActivity with the booking id when the row is tapped. The constructor
 * receives a flag marking the last row plus a listener; after the row is filled, a last row calls
 * onBottomReached. Failures while filling are caught and logged, so a bad booking leaves a partly
 * filled row rather than a crash.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.taxi.activities.SpecificTripDetailsActivity;
import com.drarovel.all_in_one.taxi.models.ModelFragmentPastRides;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.holder_past_ride_layout)
public class HolderPastRides {


    ModelFragmentPastRides.DataBean.BookingDataBean mData ;
    private Context context ;

    private OnBottomReachedListener onBottomReachedListener ;
    /**
     * Replaced by the constructor argument; only true makes the bind call the listener.
     */
    private Boolean IS_LAST = false ;


    @View(R.id.circular_image)
    ImageView circularImage;
    @View(R.id.iv_red_icon)
    ImageView iv_red_icon;
    @View(R.id.iv_ham_burger_icon)
    ImageView iv_ham_burger_icon;

    @View(R.id.drop_text)
    TextView dropText;
    @View(R.id.map_image)
    ImageView mapImage;

    @View(R.id.highlighted_text)
    TextView highlightedText;
    @View(R.id.highlighted_small_text)
    TextView highlightedSmallText;
    @View(R.id.pick_text)
    TextView pickText;
    @View(R.id.value_text)
    TextView valueText;
    @View(R.id.hightlighted_right_text)
    TextView hightlightedRightText;

    @View(R.id.payment_method)
    TextView payment_method;

    @View(R.id.tvServicePackage)
    TextView tvServicePackage ;



    public HolderPastRides(Context context, ModelFragmentPastRides.DataBean.BookingDataBean mData , boolean IS_LAST_ , OnBottomReachedListener onBottomReachedListener ) {
        this.context = context;
        this.mData = mData;
        this.IS_LAST = IS_LAST_ ;
        this.onBottomReachedListener = onBottomReachedListener ;
    }



    @Resolve
    private void SetDataAccordingly() {

        try {
            setVisibility();
            setData();
            // Reached only if both fill steps finished without throwing; a null listener with the
            // flag true ends in the catch below and is just logged.
            if(IS_LAST){
                onBottomReachedListener.onBottomReached();
            }
        } catch (Exception e) {
            DrarovelLog.logE("HolderActiveRide", "" + e.getMessage());
        }

    }

    @Click(R.id.root)
    public void setRootClick(){
        // The id goes in as a string under the key BOOKING_ID; a null id becomes the text "null".
        Intent intent = new Intent(context ,SpecificTripDetailsActivity.class).putExtra("BOOKING_ID","" + mData.getBooking_id());
        context.startActivity(intent);
    }



    /**
     * GONE, not INVISIBLE, so a hidden pick or drop line also gives up its space in the layout.
     */
    private void setVisibility() throws Exception {

        if(mData.isDrop_visibility() == true){
            dropText.setVisibility(android.view.View.VISIBLE);
        }else{
            dropText.setVisibility(android.view.View.GONE);
        }

        if(mData.isPick_visibility() == true){
            pickText.setVisibility(android.view.View.VISIBLE);
        }else{
            pickText.setVisibility(android.view.View.GONE);
        }

    }

    private void setData() throws Exception {
        // Any failure here silently skips the remaining text fields, yet the image and vehicle
        // type below are still set.
        try {
            highlightedText.setText(""+mData.getHighlighted_text());
            highlightedSmallText.setText("" + mData.getHighlighted_small_text());
            pickText.setText(""+mData.getPick_text() );
            dropText.setText("" + mData.getDrop_location());
            valueText.setText("" + mData.getValue_text());
            hightlightedRightText.setText("" + mData.getStatus_text());


        }catch (Exception e){

        }

        try{
            Glide.with(context).load("" + mData.getCircular_image()).into(circularImage);

        }catch (Exception e){


        }

        // Outside both try blocks, so an error here reaches SetDataAccordingly and skips the
        // onBottomReached call.
        tvServicePackage.setText(""+mData.getVehicle_type());

    }




    public interface OnBottomReachedListener {

        void onBottomReached();
    }


}
