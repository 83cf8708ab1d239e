/*
 * A list item model that wraps a receipt summary payload and shows it with the
 * holder_for_cart_payment layout. The model keeps a currency prefix, a time-charges switch and the
 * time-charges label. It passes all three to each holder it creates. The holder's bindModel writes
 * each amount as "<currency> <value>". It hides the tip row when there is no tip, and it shows the
 * time-charges row only when the switch is on.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.reciept;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.Reciept;

public class ReciptItemView extends ListItemViewModel<Reciept.DataBean.SummaryBean> {
    /**
     * These three values are set once in the constructor and are read only by createViewHolder.
     */
    String currency;
    boolean timeChargesEnable;
    String timeCharges;

    public ReciptItemView(Reciept.DataBean.SummaryBean payload, String currency, boolean timeChargesEnable, String timeCharges) {
        super(payload, R.layout.holder_for_cart_payment);
this.currency=currency;
        this.timeChargesEnable=timeChargesEnable;
        this.timeCharges=timeCharges;
    }

    @Override
    public ListItemViewHolder<Reciept.DataBean.SummaryBean, ListItemViewModel<Reciept.DataBean.SummaryBean>> createViewHolder(ListItemViewHolder.OnClickListener listener, View view) {
        // The holder gets its own copies of the three settings, so bindModel can format without
        // going back to this model.
        return new ReciptItemView.ItemViewHolder(listener, view, currency, timeChargesEnable, timeCharges);
    }

    @Override
    public boolean equalsById(ListItemViewModel item) {
        // This returns true for any item, and equalsByContent returns false for any item. A
        // comparison therefore always sees the same item with changed content.
        return true;
    }

    @Override
    public boolean equalsByContent(ListItemViewModel item) {
        return false;
    }

    static final class ItemViewHolder extends ListItemViewHolder<Reciept.DataBean.SummaryBean, ListItemViewModel<Reciept.DataBean.SummaryBean>> {
        String currency;
        boolean timeChargesEnable;
        String timeCharges;

        TextView txt_amount;

        TextView txt_total;

        TextView txt_discount;

        TextView txt_taxes;

        TextView txt_tip;

        LinearLayout llout_tip;

        TextView delivery_charges;

        LinearLayout llout_time_charges;

        TextView txt_timeCharges;

        TextView txt_timeChargesval;

        /**
         * The view fields are not set here; they are filled by the ViewBinder's bind method.
         */
        ItemViewHolder(ListItemViewHolder.OnClickListener listener, View view, String currency, boolean timeChargesEnable, String timeCharges) {
            super(listener);
            this.currency=currency;
            this.timeChargesEnable=timeChargesEnable;
            this.timeCharges=timeCharges;
        }

        @Override
        public void bindModel(ListItemViewModel<Reciept.DataBean.SummaryBean> item, int pos) {
            super.bindModel(item, pos);
            // String concatenation is used, so currency "$" and a cart amount of 12.5 give "$
            // 12.5". A null getter result prints as "null".
            txt_amount.setText(currency+" "+item.payload().getCart_amount());
            txt_total.setText(currency+" "+item.payload().getFinal_amount_paid());
            txt_discount.setText(currency+" "+item.payload().getDiscount_amount());
            txt_taxes.setText(currency+" "+item.payload().getTax_amount());
            // Holders can be rebound, so both branches set the tip row's visibility. This stops a
            // hidden row from staying hidden for a later payload that has a tip.
            if(item.payload().getTip_amount()==null)
            {
                llout_tip.setVisibility(View.GONE);
            }
            else
            {
                llout_tip.setVisibility(View.VISIBLE);
                txt_tip.setText(currency+" "+item.payload().getTip_amount());

            }
delivery_charges.setText(currency+" "+item.payload().getDelivery_charge());
            if(timeChargesEnable)
            {
                llout_time_charges.setVisibility(View.VISIBLE);
                txt_timeCharges.setText(timeCharges);
                // "%.2f" rounds to two decimals using the default locale, so 3.456 with currency
                // "$" gives "$ 3.46". getTime_charges must return a floating-point or BigDecimal
                // value, or the format throws.
                txt_timeChargesval.setText(currency+" "+String.format("%.2f", item.payload().getTime_charges()));
            }
        }
    }
}
