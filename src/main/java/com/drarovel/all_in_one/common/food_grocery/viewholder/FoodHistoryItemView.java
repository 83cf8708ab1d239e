/*
 * Shows one product line of a food order. The item model keeps the product record and a currency
 * label, selects the holder_for_order_items layout, and passes the currency to each ItemViewHolder
 * it creates. bindModel then reads the product through payload() and fills the holder's views with
 * a food-type marker, the weight unit, a price-times-quantity line, the title, a total prefixed
 * with the currency, and one text that joins the variant and the option names.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.FoodOrderDetails;

public class FoodHistoryItemView  extends ListItemViewModel<FoodOrderDetails.DataBean.ProductDataBean> {
    /**
     * Currency label that the item model keeps only to pass into each holder it creates.
     */
    String currency;


    public FoodHistoryItemView(FoodOrderDetails.DataBean.ProductDataBean item , String currency) {
        super(item, R.layout.holder_for_order_items);
        this.currency = currency;

    }

    @Override
    public ListItemViewHolder<FoodOrderDetails.DataBean.ProductDataBean, ListItemViewModel<FoodOrderDetails.DataBean.ProductDataBean>> createViewHolder(ListItemViewHolder.OnClickListener listener, View view) {
        return new ItemViewHolder(listener, view,currency);
    }

    /**
     * Holder for one product row. Its view fields are assigned by
     * FoodHistoryItemView$ItemViewHolder$$ViewBinder, and the constructor only stores the
     * currency.
     */
    class ItemViewHolder extends ListItemViewHolder<FoodOrderDetails.DataBean.ProductDataBean, ListItemViewModel<FoodOrderDetails.DataBean.ProductDataBean>> {
        TextView txtName;
        TextView txtAmount;
        TextView txtOption;
        ImageView dish_type;
        TextView txtWeightUnits;
        TextView txtQuantity;
        String currency;


        ItemViewHolder(OnClickListener listener, View view , String currency) {
            super(listener);
            this.currency = currency;
        }

        @Override
        public void bindModel(ListItemViewModel<FoodOrderDetails.DataBean.ProductDataBean> model, int position) {
            super.bindModel(model, position);
            // A null food type hides the marker. A value of 1 tints it with foodVeg, 2 tints it
            // with foodNonVeg, and any other value tints it with foodEgg. SRC_IN keeps the image's
            // shape and replaces only the colour of its drawn pixels.
            Integer foodtype = model.payload().getFood_type();
            if(foodtype != null)
            {
                dish_type.setVisibility(View.VISIBLE);
                if (model.payload().getFood_type() ==1) {
                    dish_type.setColorFilter(ContextCompat.getColor(dish_type.getContext(), R.color.foodVeg),
                            PorterDuff.Mode.SRC_IN);
                } else if (model.payload().getFood_type() == 2) {
                    dish_type.setColorFilter(ContextCompat.getColor(dish_type.getContext(), R.color.foodNonVeg),
                            PorterDuff.Mode.SRC_IN);
                }
                else
                {
                    dish_type.setColorFilter(ContextCompat.getColor(dish_type.getContext(), R.color.foodEgg),
                            PorterDuff.Mode.SRC_IN);
                }



            }
            else
            {
                dish_type.setVisibility(View.GONE);
            }
            txtWeightUnits.setText(model.payload().getWeight_unit());
            // Unit price, a multiplication sign, then quantity: a price of 120 and a quantity of 2
            // give "120 × 2".
            txtQuantity.setText(model.payload().getProduct_price()+ " \u00D7 "+model.payload().getQuantity() );
            txtName.setText(model.payload().getTitle());
            // Currency, a space, then the total product price, for example "USD 240".
            txtAmount.setText(currency+" "+model.payload().getTotal_product_price());
            // Builds the option text in two steps. A non-empty variant title comes first, followed
            // by a newline, and then each option name is appended after a comma. Variant "Large"
            // with options "Cheese" and "Olives" gives "Large\n,Cheese,Olives". No variant with
            // the same options gives "Cheese,Olives". No variant and no options gives an empty
            // string.
            String varianttittle = "";
            if (!model.payload().getVariant_title().equals("")) {
                varianttittle = model.payload().getVariant_title()+"\n";
            }
            for (int i = 0; i < model.payload().getArr_option().size(); i++) {
                if (varianttittle.equals("")) {
                    varianttittle = model.payload().getArr_option().get(i).getOption_name();
                } else {
                    varianttittle = varianttittle + "," +
                            model.payload().getArr_option().get(i).getOption_name();
                }
            }
            txtOption.setText(varianttittle);
        }
         }

}
