/*
 * Turns one order from the history response into a list row. The item model holds the DataBean and
 * names the holder_for_order layout. Its view holder fills that layout's texts and logo from the
 * bean, and passes card clicks to the listener it was created with, along with the item model.
 */
package com.drarovel.all_in_one.grocery.ui.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryOrderHistoryModel;
import com.bumptech.glide.Glide;

public class HolderForGroceryOrder extends ListItemViewModel<GroceryOrderHistoryModel.DataBean> {

    /**
     * The layout id given to the base is the layout whose views ItemViewHolder's binder looks up.
     */
    public HolderForGroceryOrder(GroceryOrderHistoryModel.DataBean model) { super(model, R.layout.holder_for_order); }

    @Override
    public ListItemViewHolder<GroceryOrderHistoryModel.DataBean, ListItemViewModel<GroceryOrderHistoryModel.DataBean>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View itemView)
    { return new ItemViewHolder(onClickListener, itemView); }

    static final class ItemViewHolder extends ListItemViewHolder<GroceryOrderHistoryModel.DataBean, ListItemViewModel<GroceryOrderHistoryModel.DataBean>> {

        // Views below are bound by HolderForGroceryOrder$ItemViewHolder$$ViewBinder
        TextView txt_resto_name;

        TextView txt_address;

        TextView txt_amount;

        TextView txt_order_type;

        TextView text_time;

        TextView text_delivery_date;

        TextView txt_product;

        TextView txt_status;

        ImageView img_resto;

        /**
         * The view fields are filled by the view binder, not here.
         */
        public ItemViewHolder(OnClickListener onClickListener, View view) { super(onClickListener); }

        @Override
        public void bindModel(ListItemViewModel<GroceryOrderHistoryModel.DataBean> model, int position) {
            super.bindModel(model, position);
            text_time.setText(model.payload().getOrder_date());
            text_delivery_date.setText(model.payload().getDeliver_on());
            // The currency and amount are joined with a single space; for example, a currency of
            // "Rs" and an amount of "250" show as "Rs 250".
            txt_amount.setText(model.payload().getCurrency()+" "+model.payload().getTotal_amount());
            // Shows the localised total_items label, then " : ", then the item count.
            txt_product.setText(txt_amount.getContext().getString(R.string.total_items)+" : "+model.payload().getTotal_items());
            txt_status.setText(model.payload().getOrder_status());
            txt_resto_name.setText(model.payload().getStore_name());
            txt_address.setText(model.payload().getStore_address());
            // Glide loads the logo asynchronously into this view; a new load into the same view,
            // as happens when a row is rebound while scrolling, replaces the earlier request.
            Glide.with(img_resto.getContext()).load(model.payload().getStore_logo()).into(img_resto);
        }

        // Called when the card view is clicked (wired by the view binder)
        void onClick() { onClickListener().onClick(itemModel); }
    }
}
