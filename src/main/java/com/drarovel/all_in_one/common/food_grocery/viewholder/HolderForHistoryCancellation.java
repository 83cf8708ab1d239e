/*
 * Renders the cancellation row of an order's history. The item model wraps a cancel_receipt record
 * with the item_history_cancellation layout and also carries a title, currency, charges and bottom
 * text supplied by the caller. It hands all four strings to each ItemViewHolder it creates, and
 * bindModel writes them into the views. The payload itself is not read during binding, so the row
 * shows only what the constructor received.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.FoodOrderDetails;

public class HolderForHistoryCancellation extends ListItemViewModel<FoodOrderDetails.DataBean.cancel_receipt> {

    String cancel_tittle ;
    String cancel_charges ;
    String cancel_bottom_text;
    String currency;

    /**
     * The argument order here differs from the holder's constructor, where currency comes first.
     * createViewHolder reorders the values when it passes them on.
     */
    public HolderForHistoryCancellation(FoodOrderDetails.DataBean.cancel_receipt item , String cancel_tittle ,String currency , String cancel_charges ,String cancel_bottom_text) {
        super(item, R.layout.item_history_cancellation);
        this.currency = currency;
        this.cancel_tittle = cancel_tittle;
        this.cancel_charges = cancel_charges;
        this.cancel_bottom_text = cancel_bottom_text;
    }

    /**
     * equalsByContent returns false and equalsById returns true for any model passed in, so every
     * comparison reports the same item with changed content.
     */
    @Override
    public boolean equalsByContent(ListItemViewModel model) {
        return false;
    }

    @Override
    public boolean equalsById(ListItemViewModel model) {
        return true;
    }

    @Override
    public ListItemViewHolder<FoodOrderDetails.DataBean.cancel_receipt, ListItemViewModel<FoodOrderDetails.DataBean.cancel_receipt>> createViewHolder(ListItemViewHolder.OnClickListener listener, View view) {
        return new ItemViewHolder(listener, view , currency ,cancel_tittle ,cancel_charges,cancel_bottom_text);
    }

    static final class ItemViewHolder extends ListItemViewHolder<FoodOrderDetails.DataBean.cancel_receipt, ListItemViewModel<FoodOrderDetails.DataBean.cancel_receipt>> {
        TextView txtName;
        TextView txtOption;
        TextView txtAmount;
        String currency;
        String cancel_tittle ;
        String cancel_charges ;
        String cancel_bottom_text;


        ItemViewHolder(OnClickListener listener, View v , String currency  , String cancel_tittle ,String cancel_charges ,String cancel_bottom_text) {
            super(listener);
            this.currency = currency;
            this.cancel_tittle = cancel_tittle;
            this.cancel_charges = cancel_charges;
            this.cancel_bottom_text = cancel_bottom_text;

        }

        @Override
        public void bindModel(ListItemViewModel<FoodOrderDetails.DataBean.cancel_receipt> model, int position) {
            super.bindModel(model, position);
            txtName.setText(cancel_tittle);

            // Currency, a space, then the charges string as given, for example "USD 20".
            txtAmount.setText(currency+" "+cancel_charges);
            txtOption.setText(cancel_bottom_text);


        }

    }
}
