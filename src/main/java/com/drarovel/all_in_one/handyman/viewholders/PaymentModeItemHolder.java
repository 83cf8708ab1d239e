package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

/**
 * One payment method row: its icon and name. A tap hands the name and the method id to the listener.
 */
@Layout(R.layout.layout_payment_mode_item_holder)
public class PaymentModeItemHolder {

    Context context;
    String name;
    String icon;
    int payment_method_id;
    OnPaymentOptionClickListner onPaymentOptionClickListner;

    @View(R.id.parent_item)
    LinearLayout parent_item;

    @View(R.id.payment_mode_icon)
    AppCompatImageView payment_mode_icon;

    @View(R.id.payment_mode_text)
    TextView payment_mode_text;

    public PaymentModeItemHolder(Context context, String name, String icon, int payment_method_id, OnPaymentOptionClickListner onPaymentOptionClickListner) {
        this.context = context;
        this.name = name;
        this.icon = icon;
        this.payment_method_id = payment_method_id;
        this.onPaymentOptionClickListner = onPaymentOptionClickListner;
    }

    @Click(R.id.parent_item)
    public void onItemClick() {
        onPaymentOptionClickListner.onPaymentOptionClick(name, payment_method_id);
    }

    @Resolve
    public void onResolve() {
        payment_mode_text.setText(name);
        Glide.with(context).load("" + icon).into(payment_mode_icon);
    }

    public interface OnPaymentOptionClickListner {
        void onPaymentOptionClick(String title, int payment_method_id);
    }
}
