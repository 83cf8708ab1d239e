/*
 * Fills the restaurant header row from one Restaurant payload: name, delivery time, rating badge,
 * average cost, cost for two and a comma-joined list of styles. The model uses the
 * holder_food_description_header layout and creates a FoodProductsViewHolder, whose view fields
 * are set by the matching ViewBinder. Each bind also copies the restaurant's business segment id
 * into a static field that other code can read.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.food.data.remote.model.ProductResponse;

public class FoodProductHeaderItemView extends ListItemViewModel<ProductResponse.Restaurant> {

    public FoodProductHeaderItemView(ProductResponse.Restaurant payload) {
        super(payload, R.layout.holder_food_description_header);
    }

    @Override
    public ListItemViewHolder<ProductResponse.Restaurant, ListItemViewModel<ProductResponse.Restaurant>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View root) {
        return new FoodProductsViewHolder(onClickListener, root);
    }

    public static final class FoodProductsViewHolder extends ListItemViewHolder<ProductResponse.Restaurant, ListItemViewModel<ProductResponse.Restaurant>> {

        TextView description_resto_name;

        TextView description_resto_type;

        TextView description_delivery_time;

        TextView description_min_price;

        TextView description_min_price_for;

        TextView description_resto_rating;

        CardView card_rating;


       /**
        * Static, so it holds the value from whichever header was bound last and is shared by all
        * holder instances.
        */
       public static int bussiness_id;

        public FoodProductsViewHolder(OnClickListener onClickListener, View root) {
            super(onClickListener);
        }


        @Override
        public void bindModel(ListItemViewModel<ProductResponse.Restaurant> model, int position) {
            super.bindModel(model, position);


            // An empty rating hides the rating card. A null rating throws inside the try; the
            // exception is ignored and the card keeps its visibility from before.
            try {
                if (!model.payload().getRating().equals("")) {
                    card_rating.setVisibility(View.VISIBLE);
                    description_resto_rating.setText(model.payload().getRating() + "");
                } else {
                    card_rating.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }

            description_resto_name.setText(model.payload().getName());


            description_delivery_time.setText(model.payload().getTime());

            bussiness_id= model.payload().getBusiness_segment_id();


            // With currency USD and amount 25 this shows the avg_cost string followed by USD 25; a
            // null or empty amount shows a single dash.
            description_min_price.setText(model.payload().getAmount() != null && !model.payload().getAmount().equals("") ?
                    description_min_price.getContext().getString(R.string.avg_cost) + " " + model.payload().getCurrency() + " " + model.payload().getAmount() : "-");


            description_min_price_for.setText(description_min_price_for.getContext().getString(R.string.for_two) + " " + model.payload().getAmount_for()+" "+ description_min_price_for.getContext().getString(R.string.persons));

            // Styles such as Pizza and Pasta become Pizza,Pasta with no space after the comma; an
            // empty list shows a dash, and a null list leaves the earlier text in place.
            if (model.payload().getStyle() != null && !model.payload().getStyle().equals(null)) {
                if (model.payload().getStyle().size() !=0) {
                    String res_title = TextUtils.join(",", model.payload().getStyle());
                    description_resto_type.setText(res_title);
                } else {
                    description_resto_type.setText("-");
                }
            }
        }
    }
}
