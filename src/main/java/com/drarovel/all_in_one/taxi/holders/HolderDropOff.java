/*
 * A list row for one added stop: on each bind it reports its list position to the callback and
 * shows the stop's address text. The callback, the address model and the surrounding list all come
 * in through the constructor.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.ModelDropLocationAddress;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.add_stops_placeholder)
public class HolderDropOff {

    @View(R.id.drop_off)
    private TextView drop_off;
    @Position
    private int position;
    String value;
   ModelDropLocationAddress modelDropLocationAddress;
   Activity activity;
   PlaceHolderView placeHolderView;
   callback callback4;
   Context context;
    public HolderDropOff(Activity activity, PlaceHolderView placeHolderView ,Context context, callback CallBack, ModelDropLocationAddress address)
    {
        this.activity = activity;
        this.callback4 = CallBack;
        this.placeHolderView = placeHolderView;
        this.context = context;
        this.modelDropLocationAddress = address;

    }
    @Resolve
    private void onResolved()
    {
        // The position is reported before the text is set, and on every bind, so the host receives
        // it again each time the row is rebound.
        callback4.setPostion(position);
        drop_off.setText(modelDropLocationAddress.getLocation_address());
    }



    /**
     * Implemented by the host that owns the stop list; the positions passed in are the ones
     * PlaceHolderView assigns to rows.
     */
    public static interface callback
    {
        void setPostion(int position);
        void setPostionCancel(int position);
    }

}
