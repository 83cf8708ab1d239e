/*
 * Builds one card in the favourite-stores list from a single favourite record and handles taps on
 * that card. The placeholder library inflates favstor_view, fills the @View fields, then calls the
 * @Resolve method to write the record's image, title, rating, style and distance into them. A tap
 * on fav_root hands the record's business segment id, image, time and title back to the hosting
 * Fav_StoreActivity, which does the navigation.
 */
package com.drarovel.all_in_one.grocery.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.ModelGetFav;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.favstor_view)
public class FavPlaceHolderGrocery {

    /**
     * Used only to route clicks; navigation happens only when this is a Fav_StoreActivity.
     */
    Context context;

    ModelGetFav.DataDTO dataDTO;
    public FavPlaceHolderGrocery(Context context, ModelGetFav.DataDTO dataDTO) {
        this.context=context;
        this.dataDTO = dataDTO;
    }

    @View(R.id.card_rating)
    CardView card_rating;
    @View(R.id.img_store)
    ImageView img_store;
    @View(R.id.txt_store)
    TextView txt_store;
    @View(R.id.txt_store_rating)
    TextView txt_store_rating;
    @View(R.id.txt_store_style)
    TextView txt_store_style;
    @View(R.id.txt_delivery_distance)
    TextView txt_delivery_distance;


    @Resolve
    private void SetDataAccordingly() {

        // Here i am using Glide for load image from URL
        Glide.with(img_store.getContext())
                .load(dataDTO.getImage())
                .override(600,600)
                .into(img_store);

        txt_store.setText(dataDTO.getTitle());
        // An empty rating string hides the rating badge, so a store with no rating shows no badge
        // rather than an empty one.
        if (!dataDTO.getRating().equals(""))
        {
            // 0 is View.VISIBLE and 8 is View.GONE.
            card_rating.setVisibility(0);
            txt_store_rating.setText(""+dataDTO.getRating());
        }
        else {
            card_rating.setVisibility(8);

        }
        // A null style list leaves the style text as the layout sets it, an empty list shows "-",
        // and a list such as ["Organic","Bakery"] is shown as "Organic,Bakery" with no space after
        // the comma.
        if (dataDTO.getStyle() != null)
        {
            if (dataDTO.getStyle().size() == 0){
                txt_store_style.setText("-");
            }
            else{
                txt_store_style.setText(""+TextUtils.join(",",dataDTO.getStyle()));
            }

        }
        txt_delivery_distance.setText(dataDTO.getDistance());



    }

    @Click(R.id.fav_root)
    public void onClick() {
        // When the context is any other type, the tap does nothing.
        if(context instanceof Fav_StoreActivity){
            ((Fav_StoreActivity) context).onClickroot(
                    dataDTO.getBusinessSegmentId(),dataDTO.getImage(),dataDTO.getTime(),dataDTO.getTitle());
        }
    }
}
