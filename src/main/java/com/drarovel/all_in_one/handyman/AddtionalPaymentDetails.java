/*
 * Binds one additional-amount entry of an order's payment details into a row built from the
 * layout_addtional_payment layout, using the placer annotations. The fields marked @View are bound
 * to the view ids they name. The method marked @Resolve then writes the entry's key and value into
 * those two text views. The constructor only stores the context and the entry.
 */
package com.drarovel.all_in_one.handyman;

import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelSpecificOrderDetail;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.layout_addtional_payment)
public class AddtionalPaymentDetails {
    Context context;
    @View(R.id.subheading_text)
    TextView subheading_textview;
    @View(R.id.subheading_amount)
    TextView subheading_amountview;
    ModelSpecificOrderDetail.DataBean.PaymentDetailBean.AddtionalAmountBean addtionalAmountBean;

    public AddtionalPaymentDetails(Context context, ModelSpecificOrderDetail.DataBean.PaymentDetailBean.AddtionalAmountBean addtionalAmountBean) {
        this.context = context;
        this.addtionalAmountBean = addtionalAmountBean;
    }

    @Resolve
    private void onResolve(){
        // Prefixing with an empty string lets setText take any key type and shows a null key or
        // value as the text "null" instead of throwing.
        subheading_textview.setText(""+addtionalAmountBean.getKey());
        subheading_amountview.setText(""+addtionalAmountBean.getValue());
    }
}
