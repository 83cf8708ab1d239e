package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelOrderDetails;
import com.drarovel.all_in_one.handyman.handyman_ui.HandyManSpecificTripDetails;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

/**
 * One handyman order in the history list: id, segment, date and slot, status and amount. A tap
 * opens the order's details.
 */
@Layout(R.layout.layout_handyman_trip_status_holder)
public class HandyManTripStatusHolder {

    Context context;
    ModelOrderDetails.DataBean dataBean;
    double lat;
    double lng;
    int segment_id;
    String slug;

    @View(R.id.parent_item)
    LinearLayout parent_item;

    @View(R.id.order_id_text)
    TextView order_id_text;

    @View(R.id.segment_name_text)
    TextView segment_name_text;

    @View(R.id.booking_date_text)
    TextView booking_date_text;

    @View(R.id.order_status_text)
    TextView order_status_text;

    @View(R.id.amount_text)
    TextView amount_text;

    public HandyManTripStatusHolder(Context context, ModelOrderDetails.DataBean dataBean, double lat, double lng, int segment_id, String slug) {
        this.context = context;
        this.dataBean = dataBean;
        this.lat = lat;
        this.lng = lng;
        this.segment_id = segment_id;
        this.slug = slug;
    }

    @Click(R.id.parent_item)
    public void onItemClick() {
        context.startActivity(new Intent(context, HandyManSpecificTripDetails.class)
                .putExtra("order_id", dataBean.getId())
                .putExtra("segment_id", segment_id)
                .putExtra("slug", slug)
                .putExtra("lat", lat)
                .putExtra("lng", lng));
    }

    @Resolve
    public void onResolve() {
        order_id_text.setText("#" + dataBean.getId());
        segment_name_text.setText("" + dataBean.getSegment_name());
        booking_date_text.setText(dataBean.getBooking_date() + ", " + dataBean.getSlot_time_text());
        order_status_text.setText("" + dataBean.getOrder_status());
        amount_text.setText(dataBean.getCurrency() + " " + dataBean.getFinal_amount_paid());
    }
}
