package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

/**
 * The "All" heading above the full provider list. It shows the current sort order, and a tap on
 * it asks the listener to open the sort options.
 */
@Layout(R.layout.layout_all_text_holder)
public class AllTextHolder {

    Context context;
    OnNearByLoutClickListner onNearByLoutClickListner;
    String sortby_text;

    @View(R.id.nearby_lout)
    LinearLayout nearby_lout;

    @View(R.id.sortby_text)
    TextView sortby_textview;

    public AllTextHolder(Context context, OnNearByLoutClickListner onNearByLoutClickListner, String sortby_text) {
        this.context = context;
        this.onNearByLoutClickListner = onNearByLoutClickListner;
        this.sortby_text = sortby_text;
    }

    @Click(R.id.nearby_lout)
    public void onNearByClick() {
        onNearByLoutClickListner.OnNearByCLick();
    }

    @Resolve
    public void onResolve() {
        sortby_textview.setText(sortby_text);
    }

    public interface OnNearByLoutClickListner {
        void OnNearByCLick();
    }
}
