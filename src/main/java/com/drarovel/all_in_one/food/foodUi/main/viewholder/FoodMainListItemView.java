/*
 * Presents one restaurant cell from the home page in the holder_for_resto layout. bindModel fills
 * the text views, rating card and image from the CellContents payload, using a dash or empty text
 * for several missing values. A click on the root view passes the bound item to the list's click
 * listener. equalsById and equalsByContent let the list decide whether two items are the same cell
 * and whether their data match. The segment_id given to the constructor is copied into every
 * holder it creates.
 */
package com.drarovel.all_in_one.food.foodUi.main.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.food.data.remote.model.HomePageModel;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FoodMainListItemView extends ListItemViewModel<HomePageModel.Data.CellContents> {
    int segment_id;
    public FoodMainListItemView(HomePageModel.Data.CellContents cellContents, int segment_id) {
        super(cellContents, R.layout.holder_for_resto);
        this.segment_id=segment_id;
    }

    @Override
    public ListItemViewHolder<HomePageModel.Data.CellContents, ListItemViewModel<HomePageModel.Data.CellContents>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View itemView) {
        return new ItemViewHolder(onClickListener,segment_id);
    }


    static final class ItemViewHolder extends ListItemViewHolder<HomePageModel.Data.CellContents, ListItemViewModel<HomePageModel.Data.CellContents>> {
        TextView txt_dish_name;
        TextView txt_dish_type;
        TextView txt_delivery_time;
        TextView txt_resto_rating;
        TextView txt_minimum_charge;
        TextView isopen;
        ImageView img_resto;
        CardView card_rating;
        TextView txt_delivery_distance;
        int segment_id;
        SimpleDateFormat sdf, sdf2;

        public ItemViewHolder(OnClickListener onClickListener, int segment_id) {
            super(onClickListener);
            this.segment_id=segment_id;
        }
        @Override
        public void bindModel(ListItemViewModel<HomePageModel.Data.CellContents> listViewItemModel, int position) {
            super.bindModel(listViewItemModel, position);

            txt_dish_name.setText(listViewItemModel.payload().getTitle() == null ? "-" : listViewItemModel.payload().getTitle());
            txt_delivery_time.setText(listViewItemModel.payload().getTime() == null ? "-" : listViewItemModel.payload().getTime());

            // Any exception while setting the distance is printed and then swallowed, so the rest
            // of the bind still runs.
            try {
                txt_delivery_distance.setText(listViewItemModel.payload().getDistance() == null ? "" : listViewItemModel.payload().getDistance());
            } catch (Exception e) {
                e.printStackTrace();
            }


            // A null rating hides the whole rating card. Otherwise the value is turned into text
            // by string concatenation.
            if (listViewItemModel.payload().getRating() != null) {
                card_rating.setVisibility(View.VISIBLE);
                txt_resto_rating.setText("" + listViewItemModel.payload().getRating());
            } else {
                card_rating.setVisibility(View.GONE);
            }


            // Text is set only when an amount is present; otherwise it is cleared.
            if(listViewItemModel.payload().getAmount() != null && !listViewItemModel.payload().getAmount().equals("")){
                // Example: currency "$", amount "20" and amount_for "2" give the avg_cost string,
                // "$", "20", the for_two string, "2" and the persons string, joined by single
                // spaces. A null currency or amount_for is written out as "null".
                txt_minimum_charge.setText("" + txt_minimum_charge.getContext().getString(R.string.avg_cost) + " " + listViewItemModel.payload().getCurrency()+ " " + listViewItemModel.payload().getAmount() +" "+  txt_minimum_charge.getContext().getString(R.string.for_two) +" "+ listViewItemModel.payload().getAmount_for() + " " +txt_minimum_charge.getContext().getString(R.string.persons));

            } else {
                txt_minimum_charge.setText("");
            }
            // Open-time text is written only for closed restaurants; open ones have it cleared.
            if(!listViewItemModel.payload().is_business_segment_open()) {
                // Example: an open_time of "18:30" is parsed as 24-hour time and shown as "Opens
                // at 06:30 PM", with the AM/PM text following the default locale. A null, empty or
                // unparseable open_time leaves the text of isopen unchanged.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                try {
                    if (listViewItemModel.payload().getOpen_time() != null && !listViewItemModel.payload().getOpen_time().equals("")) {
                        Date date = sdf.parse(listViewItemModel.payload().getOpen_time());
                        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm aa");
                        isopen.setText("Opens at " + sdf2.format(date));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } else {
                isopen.setText("");
            }

            // A null style list leaves the dish-type text as it was, and an empty list shows a
            // dash. Otherwise the entries are joined with commas and no spaces, so ["Pizza",
            // "Pasta"] gives "Pizza,Pasta".
            if (listViewItemModel.payload().getStyle() != null) {
                if (listViewItemModel.payload().getStyle().size() == 0) {
                    txt_dish_type.setText("-");
                } else {
                    txt_dish_type.setText(TextUtils.join(",", listViewItemModel.payload().getStyle()));
                }
            }

            // The image is requested at 600x600 pixels.
            Glide.with(img_resto.getContext())
                    .load(listViewItemModel.payload().getImage())
                    .override(600,600)
                    .into(img_resto);


        }
        /**
         * Called by the root click listener; passes itemModel from the base holder to the listener
         * returned by onClickListener().
         */
        void onClick() {
            onClickListener().onClick(itemModel);
        }
    }

    @Override
    public boolean equalsById(ListItemViewModel listItemViewModel) {
        if (listItemViewModel instanceof  FoodMainListItemView) {
            HomePageModel.Data.CellContents that = ((FoodMainListItemView) listItemViewModel).payload();
            return this.payload().equalsById(that);
        } else return false;
    }

    @Override
    public boolean equalsByContent(ListItemViewModel listItemViewModel) {
        if (listItemViewModel instanceof FoodMainListItemView) {
            HomePageModel.Data.CellContents that = ((FoodMainListItemView) listItemViewModel).payload();
            return this.payload().equals(that);
        } else return false;

    }

}
