/*
 * Shows one payment method in the cart's payment list, using layout
 * holder_for_cart_payment_options. createViewHolder builds an ItemViewHolder whose views are then
 * filled by the matching ViewBinder. bindModel draws the radio state, name and icon from the
 * PaymentMethod payload. A tap on the row passes the holder's model to the click listener given at
 * construction.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.bumptech.glide.Glide;

public class PaymentItemView extends ListItemViewModel<CartResponse.DataBean.PaymentMethod> {

    public PaymentItemView(CartResponse.DataBean.PaymentMethod payload) {
        super(payload, R.layout.holder_for_cart_payment_options);
    }

    @Override
    public ListItemViewHolder<CartResponse.DataBean.PaymentMethod, ListItemViewModel<CartResponse.DataBean.PaymentMethod>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View itemView) {
        return new ItemViewHolder(onClickListener,itemView);
    }

    /**
     * Both comparisons always return false, so this model is never reported equal to another, by
     * id or by content.
     */
    @Override
    public boolean equalsById(ListItemViewModel other) {
        return false;
    }

    @Override
    public boolean equalsByContent(ListItemViewModel other) {
        return false;
    }

    class ItemViewHolder extends ListItemViewHolder<CartResponse.DataBean.PaymentMethod, ListItemViewModel<CartResponse.DataBean.PaymentMethod>>{

        // Views are assigned by PaymentItemView$ItemViewHolder$$ViewBinder.
        TextView txt_payment;

        ImageView img_payment;

        ImageView img_selection;

        View itemview;

        public ItemViewHolder(OnClickListener onClickListener, View itemView) {
            super(onClickListener);
            this.itemview=itemView;
        }

        @Override
        public void bindModel(ListItemViewModel<CartResponse.DataBean.PaymentMethod> model, int pos) {
            super.bindModel(model, pos);

            // getSelected_index acts as a flag: true sets the checked radio drawable and false the
            // unchecked one, so every bind overwrites whatever a recycled row showed.
            if(model.payload().getSelected_index()){
                img_selection.setBackground(img_selection.getContext().getResources().getDrawable(R.drawable.ic_radio_button_checked));
            }
            else{
                img_selection.setBackground(img_selection.getContext().getResources().getDrawable(R.drawable.ic_radio_button_unchecked));
            }
            txt_payment.setTextColor(Color.BLACK);
            txt_payment.setText(model.payload().getName());
            // Glide ties the icon load to the image view's Context; a later load into the same
            // view replaces this request.
            Glide.with(img_payment.getContext()).load(model.payload().getIcon()).into(img_payment);
        }

        /**
         * Reached through the debounced listener on the selection row; it forwards the holder's
         * itemModel to the listener supplied at construction.
         */
        void onClick() {

            onClickListener().onClick(itemModel);
        }

    }
}
