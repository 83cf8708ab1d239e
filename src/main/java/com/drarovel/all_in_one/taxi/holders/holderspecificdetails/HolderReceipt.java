package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

/**
 * Placer view listing the ride's receipt, one item_receipt row per entry, each row shown as the
 * server's visibility flags say.
 */
@Layout(R.layout.holder_receipt)
public class HolderReceipt {
    @View(R.id.receipt_list)
    LinearLayout receiptList;
    private Context context;
    private ModelSpecificTripDetails.DataBeanXXXXXX.HolderReceiptBean mData;

    public HolderReceipt(Context context, ModelSpecificTripDetails.DataBeanXXXXXX.HolderReceiptBean mData) {
        this.context = context;
        this.mData = mData;
    }

    @Resolve
    private void setData() {
        receiptList.removeAllViews();
        for (ModelCheckOut.DataBean.EstimateReceiptBean item : mData.getData()) {
            android.view.View row = LayoutInflater.from(context).inflate(R.layout.item_receipt, receiptList, false);
            show((TextView) row.findViewById(R.id.highlighted_text), item.getHighlighted_text(), item.isHighlighted_visibility());
            show((TextView) row.findViewById(R.id.highlighted_small_text), item.getSmall_text(), item.isSmall_text_visibility());
            show((TextView) row.findViewById(R.id.value_text), item.getValue_text(), item.isValue_textvisibility());
            receiptList.addView(row);
        }
    }

    private void show(TextView textView, String text, boolean visible) {
        textView.setText("" + text);
        textView.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
