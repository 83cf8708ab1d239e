/*
 * One row in a PlaceHolderView that shows a drop-off address and has a cancel control. Each time
 * the row is resolved, it reports its position to the callback and shows its text. A cancel tap
 * reports that position through setPostionCancel.
 */
package com.drarovel.all_in_one.delivery;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.item_drop_layout)
public class HolderDropOffDelivery{

    /**
     * Filled in by the library with the row's index; both callbacks pass it on.
     */
    @Position
    private int position;


    @View(R.id.drop_off)
    private TextView drop_off;


    @View(R.id.ids)
    private TextView ids;


    PlaceHolderView placeHolderView;


    String value;

    public interface callback {
        void setPostion(int vald);
        void setPostionCancel(int pos);

    }
    Activity activity;
    Context context;
    HolderDropOffDelivery.callback callback4;

    public HolderDropOffDelivery(Activity mContext, PlaceHolderView sPlaceHolderView, String key, Context context,HolderDropOffDelivery.callback callback4) {

        activity=mContext;
        this.callback4=callback4;
        placeHolderView =sPlaceHolderView;
        value=key;
        this.context = context;

    }





    @Click(R.id.img_cancel)
    private void onClickCancel() {
       callback4.setPostionCancel(position);
    }

    @Resolve
    private void onResolved() {
        // Runs on every bind, so setPostion can fire again for the same row.
        callback4.setPostion(position);
        drop_off.setText(value);



    }
}
