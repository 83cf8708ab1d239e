/*
 * Renders the payment summary of an order. The item model wraps a ReceiptBean with the
 * holder_for_cart_payment layout and carries the currency, a flag for time charges and the label
 * for that row. createViewHolder passes these three values to the ItemViewHolder. Its bindModel
 * prefixes each amount from the receipt with the currency and decides which optional rows to show.
 * The tip and discount rows depend on the receipt's own strings, and the time-charges row depends
 * on the flag.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.FoodOrderDetails;

public class HolderForOrderReceipt extends ListItemViewModel<FoodOrderDetails.DataBean.ReceiptBean> {
    String currency ;
    /**
     * When true, bindModel shows the time-charges row and uses timeCharges as its label.
     */
    boolean timeChargesEnable;
    String timeCharges;

    public HolderForOrderReceipt(FoodOrderDetails.DataBean.ReceiptBean item , String currency , boolean timeChargesEnable,String timeCharges) {
        super(item, R.layout.holder_for_cart_payment);
        this.currency = currency;
        this.timeChargesEnable = timeChargesEnable;
        this.timeCharges = timeCharges;
    }

    /**
     * As in the cancellation row, any model compares equal by id and unequal by content.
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
    public ListItemViewHolder<FoodOrderDetails.DataBean.ReceiptBean, ListItemViewModel<FoodOrderDetails.DataBean.ReceiptBean>> createViewHolder(ListItemViewHolder.OnClickListener listener, View view) {
        return new ItemViewHolder(listener, view , currency ,timeChargesEnable,timeCharges);
    }

    static final class ItemViewHolder extends ListItemViewHolder<FoodOrderDetails.DataBean.ReceiptBean, ListItemViewModel<FoodOrderDetails.DataBean.ReceiptBean>> {
        TextView txt_amount;
        TextView txt_total;
        TextView txt_discount;
        TextView txt_taxes;
        TextView txt_tip;
        LinearLayout llout_tip;
        LinearLayout llout_discount;
        TextView delivery_charges;
        LinearLayout llout_time_charges;
        TextView txt_timeCharges;
        TextView txt_timeChargesval;
        String currency;
        boolean timeChargesEnable;
        String timeCharges;


        ItemViewHolder(OnClickListener listener, View v , String currency ,boolean timeChargesEnable,String timeCharges) {
            super(listener);
            this.currency = currency;
            this.timeChargesEnable = timeChargesEnable;
            this.timeCharges = timeCharges;
        }

        @Override
        public void bindModel(ListItemViewModel<FoodOrderDetails.DataBean.ReceiptBean> model, int position) {
            super.bindModel(model, position);
            // Cart amount, total and taxes are shown on every bind, each as the currency, a space,
            // then the receipt value.
            txt_amount.setText(currency + " "+model.payload().getCart_amount());
            txt_total.setText(currency+" "+model.payload().getTotal_amount());
            txt_taxes.setText(currency+" "+model.payload().getTax());
            // A null or empty tip string hides the whole tip row. Otherwise the row is shown and
            // filled: a tip of "10" with currency "USD" gives "USD 10". The discount row below
            // follows the same rule.
            if (model.payload().getTip_amount() == null ||
                    model.payload().getTip_amount().equals("")) {
                llout_tip.setVisibility(View.GONE);
            } else {
                llout_tip.setVisibility(View.VISIBLE);
                txt_tip.setText(currency+" "+model.payload().getTip_amount());
            }
            if (model.payload().getDiscount_amount() == null ||
                    model.payload().getDiscount_amount().equals("")) {
                llout_discount.setVisibility(View.GONE);
            } else {
                llout_discount.setVisibility(View.VISIBLE);
                txt_discount.setText(currency+" "+model.payload().getDiscount_amount());
            }
            delivery_charges.setText(currency+" "+model.payload().getDelivery_amount());
            // The value is formatted to two decimals with String.format in the default locale, so
            // 5.5 becomes "5.50". When the flag is false, nothing in this method changes the row.
            if(timeChargesEnable) {
                llout_time_charges.setVisibility(View.VISIBLE);
                txt_timeCharges.setText(timeCharges);
                txt_timeChargesval.setText(currency+" "+String.format("%.2f", model.payload().getTime_charges()));
            }

        }
    }
}
