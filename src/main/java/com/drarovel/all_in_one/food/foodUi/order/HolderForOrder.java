/*
 * Wraps one order from the order history as a row model using the holder_for_order layout, and
 * creates the ItemViewHolder that fills that row. The holder's view fields are set by its view
 * binder. bindModel writes the order's date, total, item count, status, restaurant name and
 * address into them and loads the logo with Glide. A tap on the card passes the bound model to the
 * click listener.
 */
package com.drarovel.all_in_one.food.foodUi.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.food.data.remote.model.FoodOrderHistoryModel;
import com.bumptech.glide.Glide;

public class HolderForOrder extends ListItemViewModel<FoodOrderHistoryModel.DataBean> {

    public HolderForOrder(FoodOrderHistoryModel.DataBean data) {
        super(data, R.layout.holder_for_order);
    }

    @Override
    public ListItemViewHolder<FoodOrderHistoryModel.DataBean, ListItemViewModel<FoodOrderHistoryModel.DataBean>>
    createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View rootView) {
        return new ItemViewHolder(onClickListener, rootView);
    }

    final static class ItemViewHolder extends
            ListItemViewHolder<FoodOrderHistoryModel.DataBean, ListItemViewModel<FoodOrderHistoryModel.DataBean>> {

        TextView txt_resto_name;

        TextView txt_address;

        TextView txt_amount;

        TextView txt_order_type;

        TextView text_time;

        TextView txt_product;

        TextView txt_status;

        ImageView img_resto;
        TextView text_delivery_date;

        public ItemViewHolder(ListItemViewHolder.OnClickListener onClickListener, View view) {
            // Only the click listener goes to the superclass. The view argument is not used here,
            // because the view binder sets the fields.
            super(onClickListener);
        }

        @Override
        public void bindModel(ListItemViewModel<FoodOrderHistoryModel.DataBean> model, int pos) {
            super.bindModel(model, pos);


            // The delivery date view is hidden on every bind, so it never shows in this list.
            text_delivery_date.setVisibility(View.GONE);

            text_time.setText(model.payload().getOrder_date());
            // The amount is the currency, a space, then the total, so "$" and "12.50" give "$
            // 12.50".
            txt_amount.setText(model.payload().getCurrency() + " " + model.payload().getTotal_amount());
            txt_product.setText(txt_amount.getContext().getString(R.string.total_items) + " : " + model.payload().getTotal_items());
            txt_status.setText(model.payload().getOrder_status());
            txt_resto_name.setText(model.payload().getRestaurant_name());
            txt_address.setText(model.payload().getRestaurant_address());
            Glide.with(img_resto.getContext()).load(model.payload().getRestaurant_logo()).into(img_resto);
        }

        void onClick() {
            // Passes the superclass's itemModel to the listener that was supplied to the
            // constructor.
            onClickListener().onClick(itemModel);
        }
    }
}
