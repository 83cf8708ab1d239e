/*
 * Renders one favorite store as a card in the fav_stores layout. The annotations tie each view
 * field to its id. SetDataAccordingly, marked @Resolve, fills the views from the
 * ModelGetFav.DataDTO given to the constructor. onClick, marked @Click on the card's parent
 * layout, hands the store's id, image and time to the hosting Favorite_restro_Activity.
 */
package com.drarovel.all_in_one.food;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Favorite_restro_Activity;
import com.drarovel.all_in_one.common.ModelGetFav;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Layout(R.layout.fav_stores)
public class FavPlaceHolderView {

    Context context;
    @View(R.id.img_resto)
    ImageView img_resto;
    @View(R.id.txt_dish_name)
    TextView txt_dish_name;
    @View(R.id.txt_dish_type)
    TextView txt_dish_type;
    @View(R.id.txt_resto_rating)
    TextView txt_resto_rating;
    @View(R.id.txt_delivery_time)
    TextView txt_delivery_time;
    @View(R.id.txt_delivery_distance)
    TextView txt_delivery_distance;
    @View(R.id.txt_minimum_charge)
    TextView txt_minimum_charge;
    @View(R.id.isopen)
    TextView isopen;
    @View(R.id.card_rating)
    CardView card_rating;
    int segment_id;
    ModelGetFav.DataDTO dataDTO;
    SimpleDateFormat sdf;
    SimpleDateFormat sdf2;
    public FavPlaceHolderView(Context context,  ModelGetFav.DataDTO dataDTO) {

        this.context = context;
        this.dataDTO = dataDTO;


    }



    @Resolve
    private void SetDataAccordingly() {

        // Any exception while filling the views is caught below and only its message is logged, so
        // one bad value leaves the later views unset.
        try {
            txt_dish_name.setText(dataDTO.getTitle() == null?"-": dataDTO.getTitle());
            txt_delivery_time.setText(dataDTO.getTime() == null?"-":dataDTO.getTime());

            // The distance has its own try, so a failure here does not skip the views after it.
            try {
                txt_delivery_distance.setText(dataDTO.getDistance() == null?"":dataDTO.getDistance());
            } catch (Exception e) {
                e.printStackTrace();
            }


            // A null rating hides the whole rating card rather than showing an empty value.
            if(dataDTO.getRating() != null) {
                card_rating.setVisibility(android.view.View.VISIBLE);
                txt_resto_rating.setText(dataDTO.getRating()+"");
            }
            else{
                card_rating.setVisibility(android.view.View.GONE);
            }



            // When the amount is null or empty the cost line is cleared.
            if(dataDTO.getAmount() != null &&!dataDTO.getAmount().equals("")) {
                // Joins the avg_cost text, currency, amount, for_two text and persons text with
                // single spaces; for example, currency "$" and amount "20" give the avg_cost text,
                // then "$ 20", then the other two texts.
                txt_minimum_charge.setText(txt_minimum_charge.getContext().getString(R.string.avg_cost) +" "+ dataDTO.getCurrency() + " " + dataDTO.getAmount()+ " " + txt_minimum_charge.getContext().getString(R.string.for_two)+" "+txt_minimum_charge.getContext().getString(R.string.persons));
            } else {
                txt_minimum_charge.setText("");
            }
            // Open stores skip this branch and have isopen cleared.
            if(!dataDTO.getIsBusinessSegmentOpen()) {
                // closed stores show their opening time in 12-hour format
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                try {
                    if (dataDTO.getOpenTime() != null && !dataDTO.getOpenTime().equals("")) {
                        // Input in HH:mm form such as "18:30" is shown below as "06:30 PM", with
                        // the AM/PM marker taken from the default locale; text not in that form
                        // throws ParseException, and isopen then keeps its earlier text.
                        Date _24HourDt = sdf.parse((String) dataDTO.getOpenTime());
                        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm aa");
                        isopen.setText("Opens at " + sdf2.format(_24HourDt));

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                isopen.setText("");
            }
            // A null style list leaves the type text unchanged, an empty list shows "-", and
            // otherwise the names are joined with commas, for example "Pizza,Burger".
            if (dataDTO.getStyle() != null) {
                if (dataDTO.getStyle().size() == 0) {
                    txt_dish_type.setText("-");
                } else {
                    txt_dish_type.setText(TextUtils.join(",", dataDTO.getStyle()));
                }
            }

            // override makes Glide load the image at 600 by 600 pixels whatever the view's size.
            Glide.with(img_resto.getContext())
                    .load(dataDTO.getImage())
                    .override(600,600)
                    .into(img_resto);

        }
        catch (Exception e){

            DrarovelLog.logE("HolderActiveRide", ""+  e.getMessage() );

        }

    }

    @Click(R.id.category_parentlayout)
    public void onClick() {

        // Clicks do nothing when the context is not this activity.
        if (context instanceof Favorite_restro_Activity) {
            ((Favorite_restro_Activity)context).onClickroot(dataDTO.getBusinessSegmentId(), dataDTO.getImage(),dataDTO.getTime());
        }
    }

}
