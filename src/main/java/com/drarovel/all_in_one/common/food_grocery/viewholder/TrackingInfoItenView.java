/*
 * Shows one tracked order with its driver, price and status, plus an optional tip panel. The model
 * keeps the currency string and hands it to each holder it creates. The holder takes OnPhoneCall
 * and OnTipAdded from the row's Context, so that Context must implement both. bindModel fills the
 * text and image views from the TrackingOrder payload. It then wires the call button, the tip
 * toggle and the add-tip button to those callbacks.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.TrackingOrder;
import com.bumptech.glide.Glide;

public class TrackingInfoItenView extends ListItemViewModel<TrackingOrder.DataBean> {

    public interface OnTipAdded{
        void onTipchange(String tip);
    }

    /**
     * call_action is true when the call button sends the driver's number; the tip toggle sends an
     * empty number with false.
     */
    public interface OnPhoneCall{
        void onPhoneCall(String number,boolean call_action);
    }

    String currency;
    public TrackingInfoItenView(TrackingOrder.DataBean payload,String currency) {
        super(payload, R.layout.holder_for_trackinginfo);
        this.currency=currency;
    }

    @Override
    public ListItemViewHolder<TrackingOrder.DataBean, ListItemViewModel<TrackingOrder.DataBean>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View itemView) {
        return new ItemViewHolder(onClickListener,itemView,currency);
    }

    @Override
    public boolean equalsById(ListItemViewModel other) {
        return false;
    }

    @Override
    public boolean equalsByContent(ListItemViewModel other) {
        return false;
    }

    static final class ItemViewHolder extends ListItemViewHolder<TrackingOrder.DataBean, ListItemViewModel<TrackingOrder.DataBean>>{

        // Views are assigned by TrackingInfoItenView$ItemViewHolder$$ViewBinder.
        TextView order_id_text;

        TextView driver_name;

        TextView payment_type_text;

        TextView order_distance_text;

        TextView order_price_text;

        TextView status;


        TextView txt_currency;

        ImageView driver_image;

        FrameLayout call_btn;

        FrameLayout btn_tip;

        Button add_tip;

        LinearLayout llout_tip;

        EditText edt_tip;

        OnPhoneCall onPhoneCall;
        OnTipAdded onTipAdded;
        String currency;

        public ItemViewHolder(ListItemViewHolder.OnClickListener onClickListener,View itemview,String currency) {
            super(onClickListener);
            // Both casts use the same Context and throw ClassCastException if it lacks either
            // interface.
            this.onPhoneCall=(OnPhoneCall)itemview.getContext();
            this.onTipAdded=(OnTipAdded)itemview.getContext();
            this.currency=currency;
        }

        @Override
        public void bindModel(ListItemViewModel<TrackingOrder.DataBean> model, int pos) {
            super.bindModel(model, pos);
            // The order_no string is joined to the number with nothing added between them, e.g.
            // "Order #" and 1042 give "Order #1042".
            order_id_text.setText(order_id_text.getContext().getString(R.string.order_no)+model.payload().getOrder_details().getOrder_number());
            // Distance and time are joined with " | ", e.g. "3 km" and "15 min" show as "3 km | 15
            // min".
            order_distance_text.setText(model.payload().getOrder_details().getDistance()+" | "+model.payload().getOrder_details().getTime());
            order_price_text.setText(model.payload().getOrder_details().getOrder_price());
            driver_name.setText(model.payload().getDriver_details().getDriver_name());
            payment_type_text.setText(model.payload().getOrder_details().getPayment_mode());
            status.setText(model.payload().getMessage());
            Glide.with(driver_image.getContext()).load(model.payload().getDriver_details().getProfile_image()).placeholder(R.drawable.user_icon).into(driver_image);
            // Each bind replaces this listener, so a tap uses the payload of the most recent bind.
            call_btn.setOnClickListener(v -> onPhoneCall.onPhoneCall(model.payload().getDriver_details().getPhone_number(),true));

            // add_tip is made visible only in this branch; the else branch leaves its visibility
            // and txt_currency as they were.
            if(model.payload().isTip_status()){
                btn_tip.setVisibility(View.VISIBLE);
                llout_tip.setVisibility(View.VISIBLE);
                add_tip.setVisibility(View.VISIBLE);
                txt_currency.setText(currency);
            }
            else{
                btn_tip.setVisibility(View.GONE);
                llout_tip.setVisibility(View.GONE);
            }

            // The tip toggle focuses the tip input and signals the host with an empty number and
            // call_action false, not a call.
            btn_tip.setOnClickListener(v -> {
                edt_tip.requestFocus();
                onPhoneCall.onPhoneCall("",false);
            });

            add_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the tip field's raw text, which may be empty or not a number; nothing
                    // is parsed here.
                    onTipAdded.onTipchange(edt_tip.getText().toString());
                }
            });

        }
    }
}
