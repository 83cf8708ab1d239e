/*
 * Shows a fare estimate as a stack of receipt rows inside one LinearLayout, one row for each entry
 * of the list given to the constructor. When the view is bound, setData rebuilds the rows. getView
 * inflates an item_receipt view per entry and fills it through four helpers that set text,
 * visibility, bold style and colour from that entry.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.util.List;

@Layout(R.layout.holder_fare_estimate)
public class HolderShowFareEstimate {

    /**
     * Container that receives one inflated row per estimate entry.
     */
    @View(R.id.linearlayout)
    LinearLayout highllinearlayoutightedText;


    private final String TAG = "HolderReceipt";
    private Context context;
    /**
     * Obtained from the context's system service in the constructor and used only to inflate rows.
     */
    LayoutInflater mInflater;


    /**
     * The list is held by reference and read on every bind, so changes to it appear the next time
     * the holder is resolved.
     */
    List<ModelCheckOut.DataBean.EstimateReceiptBean> estimate_receipt;

    public HolderShowFareEstimate(Context context, List<ModelCheckOut.DataBean.EstimateReceiptBean> estimate_receipt) {
        this.context = context;
        this.estimate_receipt = estimate_receipt;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * No guard here: a null list throws; each resolve clears and rebuilds the rows.
     */
    @Resolve
    private void setData() {
        highllinearlayoutightedText.removeAllViews();
        for(int i=0; i< estimate_receipt.size(); i++){
            // Rows are added in list order, so the first entry sits at the top.
            highllinearlayoutightedText.addView(getView(estimate_receipt.get(i)));
        }

    }

    private android.view.View getView(ModelCheckOut.DataBean.EstimateReceiptBean item) {

        // With a null parent the attach flag has no effect; addView gives the row the container's
        // default layout params.
        android.view.View convertView = mInflater.inflate(R.layout.item_receipt, null, true);


        TextView highllightedText = (TextView) convertView.findViewById(R.id.highlighted_text);
        TextView highllightedSmallText = (TextView) convertView.findViewById(R.id.highlighted_small_text);
        TextView valueTxt = (TextView) convertView.findViewById(R.id.value_text);
        try {
            // Text goes in first, so a later failure such as a bad colour still leaves the text
            // set. The row is returned and added even when a step throws.
            setViewData(item, highllightedText, highllightedSmallText, valueTxt);
            setViewVisibility(item, highllightedText, highllightedSmallText, valueTxt);
            setViewStyle(item, highllightedText, highllightedSmallText, valueTxt);
            setViewColor(item, highllightedText, highllightedSmallText, valueTxt);

        } catch (Exception e) {

            DrarovelLog.logE(TAG, "" + e.getMessage());
        }
        return convertView;


    }

    private void setViewData(ModelCheckOut.DataBean.EstimateReceiptBean item, TextView highllightedText, TextView highllightedSmallText, TextView valueTxt) {
        // Concatenating with "" shows a null field as the text "null".
        highllightedText.setText("" + item.getHighlighted_text());
        highllightedSmallText.setText("" + item.getSmall_text());
        valueTxt.setText("" + item.getValue_text());
    }


    private void setViewStyle(ModelCheckOut.DataBean.EstimateReceiptBean item, TextView highllightedText, TextView highllightedSmallText, TextView valueTxt) {
        // Only the exact value "BOLD" makes text bold; "bold" or any other value stays normal. A
        // null style throws, and the row's colours are then never set.
        if (item.getHighlighted_style().equals("BOLD")) {
            highllightedText.setTypeface(null, Typeface.BOLD);
        } else
            highllightedText.setTypeface(null, Typeface.NORMAL);

        if (item.getSmall_text_style().equals("BOLD")) {
            highllightedSmallText.setTypeface(null, Typeface.BOLD);
        } else
            highllightedSmallText.setTypeface(null, Typeface.NORMAL);

        if (item.getValue_text_style().equals("BOLD")) {
            valueTxt.setTypeface(null, Typeface.BOLD);
        } else
            valueTxt.setTypeface(null, Typeface.NORMAL);

    }

    private void setViewVisibility(ModelCheckOut.DataBean.EstimateReceiptBean item, TextView highllightedText, TextView highllightedSmallText, TextView valueTxt) {
        // true maps to VISIBLE and false to GONE, so hidden texts take no space in the row.
        if (item.isHighlighted_visibility()) {
            highllightedText.setVisibility(android.view.View.VISIBLE);
        } else
            highllightedText.setVisibility(android.view.View.GONE);

        if (item.isSmall_text_visibility()) {
            highllightedSmallText.setVisibility(android.view.View.VISIBLE);
        } else
            highllightedSmallText.setVisibility(android.view.View.GONE);

        if (item.isValue_textvisibility()) {
            valueTxt.setVisibility(android.view.View.VISIBLE);
        } else
            valueTxt.setVisibility(android.view.View.GONE);

    }

    private void setViewColor(ModelCheckOut.DataBean.EstimateReceiptBean item, TextView highllightedText, TextView highllightedSmallText, TextView valueTxt) {
        // Server colours omit the hash, so "4CAF50" becomes "#4CAF50". A malformed or null value
        // makes parseColor throw and leaves the later texts in this row at their layout colour.
        highllightedText.setTextColor(Color.parseColor("#" + item.getHighlighted_text_color()));
        highllightedSmallText.setTextColor(Color.parseColor("#" + item.getSmall_text_color()));
        valueTxt.setTextColor(Color.parseColor("#" + item.getValue_text_color()));
    }

}
