/*
 * Provides a PlaceHolderView row that shows one seat label and reports taps by index. onResolve
 * writes the name given at construction into seat_txt. A tap passes the row's position, filled in
 * by PlaceHolderView, to the OnSeatClickListner supplied by the creator.
 */
package com.drarovel.all_in_one.taxi;

import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.pool_seat_layout)
public class HolderbottomSheet {

    Context context;
    @View(R.id.seat_txt)
    TextView seat_txt;

    /**
     * This is the row's index in the adapter, so the listener learns which row was tapped, not the
     * seat text.
     */
    @Position
    int position;

    OnSeatClickListner onSeatClickListner;
    String seat_name;

    public HolderbottomSheet(Context context, String name, OnSeatClickListner onSeatClickListner) {
        this.context =  context;
        this.seat_name = name;
        this.onSeatClickListner = onSeatClickListner;
    }

    @Resolve
    public void onResolve() {
        seat_txt.setText(seat_name);
    }


    @Click(R.id.seat_txt)
    public void onClick() {
        onSeatClickListner.onClickSeat(position);
    }


    /**
     * Callers implement this to receive the index of the tapped seat row.
     */
    public interface OnSeatClickListner {
        public void onClickSeat(int position);
    }
}
