/*
 * Draws the cart's price summary as one list row: subtotal, total, delivery, discount and tax,
 * each prefixed with the receipt currency. It can show a time-charges line and a coupon-remove
 * action. Taps on the remove text go to the hosting context through OnRemoveCoupan. Taps on the
 * apply-coupon view, wired by the binder, go to the row's click listener.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;

public class CartReceiptItemView extends ListItemViewModel<CartResponse.DataBean.Receipt> {
    /**
     * Copied into each holder so that binding can decide whether to show the time-charges line.
     */
    boolean timeChargesEnable;
    /**
     * Label text for the time-charges line; the amount itself comes from the receipt.
     */
    String timeCharges;

    public CartReceiptItemView(CartResponse.DataBean.Receipt receipt, boolean timeChargesEnable, String timeCharges) {
        super(receipt, R.layout.holder_for_cart_payment);
        this.timeChargesEnable = timeChargesEnable;
        this.timeCharges = timeCharges;
    }

    @Override
    public ListItemViewHolder<CartResponse.DataBean.Receipt, ListItemViewModel<CartResponse.DataBean.Receipt>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View view) {
        return new ItemViewHolder(onClickListener, view, timeChargesEnable, timeCharges);
    }

    /**
     * Returns false for every item, whatever is passed in.
     */
    @Override
    public boolean equalsByContent(ListItemViewModel listItemViewModel) {
        return false;
    }

    /**
     * Returns true for every item, whatever is passed in.
     */
    @Override
    public boolean equalsById(ListItemViewModel listItemViewModel) {
        return true;
    }

    class ItemViewHolder extends ListItemViewHolder<CartResponse.DataBean.Receipt, ListItemViewModel<CartResponse.DataBean.Receipt>> {

        LinearLayout llout_coupon;
        TextView txt_amount;
        TextView txt_remove;
        TextView txt_timeCharges;
        TextView txt_timeChargesval;
        boolean timeChargesEnable;
        TextView txt_total;
        TextView txt_discount;
        TextView txt_taxes;
        TextView delivery_charges;
        LinearLayout llout_tip;
        LinearLayout llout_time_charges;
        String timeCharges;
        OnRemoveCoupan onRemoveCoupan;

        ItemViewHolder(OnClickListener onClickListener, View view, boolean timeChargesEnable, String timeCharges) {
            super(onClickListener);
            this.timeChargesEnable = timeChargesEnable;
            this.timeCharges = timeCharges;
            // The view's context must implement OnRemoveCoupan, or building the holder throws
            // ClassCastException.
            onRemoveCoupan = (OnRemoveCoupan) view.getContext();
        }

        @Override
        public void bindModel(final ListItemViewModel<CartResponse.DataBean.Receipt> itemModel, int position) {
            super.bindModel(itemModel, position);
            // Each amount is shown as currency, a space and the value, for example "USD 25.00".
            txt_amount.setText(itemModel.payload().getCurrency() + " " + itemModel.payload().getTotal_amount());
            txt_total.setText(itemModel.payload().getCurrency() + " " + itemModel.payload().getFinal_amount());
            delivery_charges.setText(itemModel.payload().getCurrency() + " " + itemModel.payload().getDelivery_charge());
            txt_discount.setText(itemModel.payload().getCurrency() + " " + itemModel.payload().getDiscount_amount());
            txt_taxes.setText(itemModel.payload().getCurrency() + " " + itemModel.payload().getTax_amount());
            // The tip row is always hidden and the coupon row always shown, whatever the receipt
            // contains.
            llout_tip.setVisibility(View.GONE);
            llout_coupon.setVisibility(View.VISIBLE);
            // When false, the time-charges row's visibility is left untouched, so it keeps
            // whatever the layout or an earlier bind set.
            if (timeChargesEnable) {
                llout_time_charges.setVisibility(View.VISIBLE);
                txt_timeCharges.setText(timeCharges);
                txt_timeChargesval.setText(itemModel.payload().getCurrency() + " " + itemModel.payload().getTime_charges());

            }

            // The remove action is visible only while the receipt reports a coupon as applied.
            if (itemModel.payload().isCoupan_applied()) {
                txt_remove.setVisibility(View.VISIBLE);
            } else {
                txt_remove.setVisibility(View.GONE);
            }
            // A new listener is set on every bind and passes the holder's current model to the
            // hosting context.
            txt_remove.setOnClickListener(view -> {
                onRemoveCoupan.onCoupanRemove(this.itemModel);
            });
        }

        /**
         * Called through the binder when txt_apply_coupan is tapped; it forwards the current model
         * to the row's click listener.
         */
        void onClick() {
            onClickListener().onClick(this.itemModel);

        }
    }

    public interface OnRemoveCoupan {
        void onCoupanRemove(ListItemViewModel<CartResponse.DataBean.Receipt> dataBeanReceiptListItemViewModel);
    }
}
