/*
 * Renders a finished ride's summary card: service name, icon, fare, left and right captions,
 * pickup, extra stops, drop-off and a receipt of line items. Colours, bold styles and visibility
 * all come from the server model. setData runs when the view is bound. It applies colours, then
 * styles, then visibility, rebuilds the stop list and fills the text, then rebuilds the receipt
 * rows, and finally wires the Add Tip button. Each receipt row is a separately inflated
 * item_receipt view filled by getView through four helpers. The tip button opens TipActivity for a
 * result, using the driver data and the tip model's payment method.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.taxi.TipActivity;
import com.drarovel.all_in_one.taxi.models.ModelFare;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import de.hdodenhof.circleimageview.CircleImageView;

@Layout(R.layout.holder_ride_info_layout)
public class HolderRideFareInfo {

    @View(R.id.circular_image)
    CircleImageView circularImage;
    @View(R.id.image_name)
    TextView circularText;
    @View(R.id.price_text)
    TextView valueText;
    @View(R.id.left_text)
    TextView leftText;
    @View(R.id.right_text)
    TextView rightText;
    @View(R.id.pick_location)
    TextView pickLocation;
    @View(R.id.drop_location_txt)
    TextView dropLocationTxt;

    /**
     * Tip settings: the visibility flag shows the Add Tip button, and the data supplies the
     * payment method for the tip screen.
     */
    ModelFare.DataBean.RideTipBean ride_tip;

    @View(R.id.text_service_name)
    TextView text_service_name;

    @View(R.id.btnAddTip)
    Button btnAddTip;

    @View(R.id.receipt_layout)
    LinearLayout receiptLayout;

    @View(R.id.textPaymentMode)
    TextView textPaymentMode;

    @View(R.id.placeHolderStops)
    PlaceHolderView placeHolderStops;


    private ModelFare.DataBean.HolderRideInfoBean mData;
    /**
     * Taken from the context's system service in the constructor; used only to inflate receipt
     * rows.
     */
    private LayoutInflater mInflater;
    private final String TAG = "HolderRideFareInfo";

    /**
     * Driver data whose image, name and booking id are handed to the tip screen.
     */
    ModelFare.DataBean.HolderDriverFavouriteBean.DriverDataBeanX data;


    Activity activity;
    /**
     * Request code the hosting activity gets back along with TipActivity's result.
     */
    private static final int TIP_CODE=184;

    private Context context;

    public HolderRideFareInfo(Activity activity, Context context, ModelFare.DataBean.HolderDriverFavouriteBean.DriverDataBeanX data, ModelFare.DataBean.RideTipBean ride_tip,
                              ModelFare.DataBean.HolderRideInfoBean mData) {
        this.mData = mData;
        this.activity=activity;
        this.ride_tip=ride_tip;
        this.data=data;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Resolve
    private void setData() {
        try {

            // These three steps share one try block with the text fill. An exception in any of
            // them, such as a malformed colour, skips everything after it down to the catch,
            // including the stop list and every text.
            setColor();
            setStyle();
            setVisibility();


            // Nested try: a null or failing stop list is ignored silently, the stops stay cleared,
            // and the rest of the card still fills.
            try {
                // Cleared first so binding the holder again does not duplicate stops.
                placeHolderStops.removeAllViews();
                if(mData.getMultiple_drop_location().size()>0){
                    for(int i=0; i<mData.getMultiple_drop_location().size(); i++){
                        // One HolderDropLocation per extra stop, in list order, each given only
                        // its address.
                        placeHolderStops.addView(new HolderDropLocation(mData.getMultiple_drop_location().get(i).getAddress()));
                    }
                }
            } catch (Exception e){

            }
            Glide.with(context).load("" + mData.getCircular_image()).into(circularImage);
            text_service_name.setText("" + mData.getCircular_text_one());
            circularText.setText("" + mData.getCircular_text());
            valueText.setText("" + mData.getValue_text());
            leftText.setText("" + mData.getLeft_text());
            rightText.setText("" + mData.getRight_text());
            pickLocation.setText("" + mData.getPick_locaion());
            dropLocationTxt.setText("" + mData.getDrop_location());
            // The payment mode label is cleared here rather than filled from the model.
            textPaymentMode.setText("");

        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }

        // Receipt rows are rebuilt on each resolve, so resolving the same holder again replaces
        // the previous rows.
        try {
            // This block has its own try, so receipt rows are still built even when the card text
            // above failed.
            receiptLayout.removeAllViews();
            for (int i = 0; i < mData.getStatic_values().size(); i++) {
                receiptLayout.addView
                        (getView(mData.getStatic_values().get(i)));
            }
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }


        // The listener is set outside both try blocks, so the button responds even if filling the
        // card failed; the driver and tip data are read only at tap time.
        btnAddTip.setOnClickListener(v -> {
            Intent intent = new Intent(context, TipActivity.class);
            intent.putExtra("DRIVER_IMAGE", ""+data.getImage());
            intent.putExtra("DRIVER_NAME", ""+data.getText());
            // The tip screen is always given a driver rating of "0" from this card.
            intent.putExtra("driver_rating", ""+0);
            intent.putExtra("payment_method_id", ""+ride_tip.getData().getPayment_method_id());
            intent.putExtra("BOOKING_ID", ""+data.getBooking_id());
            // Started on the activity rather than the context so the result returns to that
            // activity under TIP_CODE.
            activity.startActivityForResult(intent, TIP_CODE);
        });




    }

    private void setColor() throws Exception {
        // Server colours come without the leading hash, so "FF5722" becomes "#FF5722". A null
        // value becomes "#null", which parseColor rejects with an exception.
        circularText.setTextColor(Color.parseColor("#" + mData.getCircular_text_color()));
        valueText.setTextColor(Color.parseColor("#" + mData.getValue_text_color()));
        leftText.setTextColor(Color.parseColor("#" + mData.getLeft_text_color()));
        rightText.setTextColor(Color.parseColor("#" + mData.getRight_text_color()));
    }

    private void setStyle() throws Exception {
        // Only the exact string "BOLD" gives bold; "bold", an empty string or any other value
        // gives normal, and a null style throws.
        if (mData.getCircular_text_style().equals("BOLD")) {
            circularText.setTypeface(null, Typeface.BOLD);
        } else
            circularText.setTypeface(null, Typeface.NORMAL);

        if (mData.getValue_text_style().equals("BOLD")) {
            valueText.setTypeface(null, Typeface.BOLD);
        } else
            valueText.setTypeface(null, Typeface.NORMAL);


        if (mData.getLeft_text_style().equals("BOLD")) {
            leftText.setTypeface(null, Typeface.BOLD);
        } else
            leftText.setTypeface(null, Typeface.NORMAL);


        if (mData.getRight_text_style().equals("BOLD")) {
            rightText.setTypeface(null, Typeface.BOLD);
        } else
            rightText.setTypeface(null, Typeface.NORMAL);
    }

    private void setVisibility() throws Exception {


        // Each flag maps true to VISIBLE and false to GONE, so hidden views take no space in the
        // layout.
        if(ride_tip.isVisibility()){
            btnAddTip.setVisibility(android.view.View.VISIBLE);
        }else btnAddTip.setVisibility(android.view.View.GONE);
        if (mData.isCircular_image_visibility()) {
            circularImage.setVisibility(android.view.View.VISIBLE);
        } else
            circularImage.setVisibility(android.view.View.GONE);

        if (mData.isCircular_text_visibility()) {
            circularText.setVisibility(android.view.View.VISIBLE);
        } else
            circularText.setVisibility(android.view.View.GONE);

        if (mData.isValue_text_visibility()) {
            valueText.setVisibility(android.view.View.VISIBLE);
        } else
            valueText.setVisibility(android.view.View.GONE);

        if (mData.isLeft_text_visibility()) {
            leftText.setVisibility(android.view.View.VISIBLE);
        } else
            leftText.setVisibility(android.view.View.GONE);


        if (mData.isRight_text_visibility()) {
            rightText.setVisibility(android.view.View.VISIBLE);
        } else
            rightText.setVisibility(android.view.View.GONE);

        if (mData.isPick_location_visibility()) {
            pickLocation.setVisibility(android.view.View.VISIBLE);
        } else
            pickLocation.setVisibility(android.view.View.GONE);

        if (mData.isDrop_location_visibility()) {
            dropLocationTxt.setVisibility(android.view.View.VISIBLE);
        } else
            dropLocationTxt.setVisibility(android.view.View.GONE);
    }


    private android.view.View getView(ModelFare.DataBean.HolderRideInfoBean.StaticValuesBean item) {

        // With a null parent the attach flag has no effect and the row's root layout attributes
        // are not applied; addView later gives it the container's default layout params.
        android.view.View convertView = mInflater.inflate(R.layout.item_receipt, null, true);
        TextView highllightedText = (TextView) convertView.findViewById(R.id.highlighted_text);
        TextView highllightedSmallText = (TextView) convertView.findViewById(R.id.highlighted_small_text);
        TextView valueTxt = (TextView) convertView.findViewById(R.id.value_text);
        try {
            // Text, visibility, style and colour are applied in that order inside one try. If a
            // step fails, for example on a bad colour, the later steps are skipped, but the partly
            // set row is still returned and shown.
            setViewData(item, highllightedText, highllightedSmallText, valueTxt);
            setViewVisibility(item, highllightedText, highllightedSmallText, valueTxt);
            setViewStyle(item, highllightedText, highllightedSmallText, valueTxt);
            setViewColor(item, highllightedText, highllightedSmallText, valueTxt);

        } catch (Exception e) {

            DrarovelLog.logE(TAG, "" + e.getMessage());
        }
        return convertView;


    }

    /**
     * Same exact-"BOLD" rule as setStyle, applied to the row's three texts; a null style throws
     * into getView's catch.
     */
    private void setViewStyle(ModelFare.DataBean.HolderRideInfoBean.StaticValuesBean item, TextView highllightedText, TextView highllightedSmallText, TextView valueTxt) {
        if (item.getHighlighted_style().equals("BOLD")) {
            highllightedText.setTypeface(null, Typeface.BOLD);
        } else
            highllightedText.setTypeface(null, Typeface.NORMAL);

        if (item.getSmall_text_style().equals("BOLD")) {
            highllightedSmallText.setTypeface(null, Typeface.BOLD);
        } else
            highllightedSmallText.setTypeface(null, Typeface.NORMAL);

        if (item.getValue_text_style().equals("BOLD")) {
            valueTxt.setTypeface(null, Typeface.BOLD);
        } else
            valueTxt.setTypeface(null, Typeface.NORMAL);

    }

    /**
     * Same VISIBLE/GONE mapping as setVisibility, per row text.
     */
    private void setViewVisibility(ModelFare.DataBean.HolderRideInfoBean.StaticValuesBean item, TextView highllightedText, TextView highllightedSmallText, TextView valueTxt) {
        if (item.isHighlighted_visibility()) {
            highllightedText.setVisibility(android.view.View.VISIBLE);
        } else
            highllightedText.setVisibility(android.view.View.GONE);

        if (item.isSmall_text_visibility()) {
            highllightedSmallText.setVisibility(android.view.View.VISIBLE);
        } else
            highllightedSmallText.setVisibility(android.view.View.GONE);

        if (item.isValue_textvisibility()) {
            valueTxt.setVisibility(android.view.View.VISIBLE);
        } else
            valueTxt.setVisibility(android.view.View.GONE);

    }

    /**
     * Each colour gets a "#" prefix; the first invalid one throws and leaves the remaining texts
     * in this row at their layout colour.
     */
    private void setViewColor(ModelFare.DataBean.HolderRideInfoBean.StaticValuesBean item, TextView highllightedText, TextView highllightedSmallText, TextView valueTxt) {
        highllightedText.setTextColor(Color.parseColor("#" + item.getHighlighted_text_color()));
        highllightedSmallText.setTextColor(Color.parseColor("#" + item.getSmall_text_color()));
        valueTxt.setTextColor(Color.parseColor("#" + item.getValue_text_color()));
    }

    /**
     * Prefixing "" shows a null field as the text "null" instead of throwing.
     */
    private void setViewData(ModelFare.DataBean.HolderRideInfoBean.StaticValuesBean item, TextView highllightedText, TextView highllightedSmallText, TextView valueTxt) {
        highllightedText.setText("" + item.getHighlighted_text());
        highllightedSmallText.setText("" + item.getSmall_text());
        valueTxt.setText("" + item.getValue_text());
    }
}
