package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelTimeSlots;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

/**
 * One day chip of the booking sheet: the weekday title and the day of the month. The chip whose
 * slot-set id equals the selected id shows as selected; the host moves the selection with setdate.
 */
@Layout(R.layout.layout_date_item_holder)
public class DateItemPlaceHolder {

    Context context;
    String date;
    ModelTimeSlots.DataBean.TimeSlotsBean timeSlotsBean;
    OnDateTimeSelectedListner onDateTimeSelectedListner;
    /**
     * Calendar.DAY_OF_WEEK of this chip (1 = Sunday), so day - 1 indexes the server's weekday list.
     */
    int day;
    int selected_date_id;

    @Position
    int position;

    @View(R.id.parent_item)
    LinearLayout parent_item;

    @View(R.id.day_text)
    TextView day_text;

    @View(R.id.date_text)
    TextView date_text;

    public DateItemPlaceHolder(Context context, String date, ModelTimeSlots.DataBean.TimeSlotsBean timeSlotsBean,
                               OnDateTimeSelectedListner onDateTimeSelectedListner, int day, int selected_date_id) {
        this.context = context;
        this.date = date;
        this.timeSlotsBean = timeSlotsBean;
        this.onDateTimeSelectedListner = onDateTimeSelectedListner;
        this.day = day;
        this.selected_date_id = selected_date_id;
    }

    public void setdate(int selected_date_id) {
        this.selected_date_id = selected_date_id;
    }

    @Click(R.id.parent_item)
    public void onDateClick() {
        onDateTimeSelectedListner.onDateSelected(timeSlotsBean.getId(), position, day, timeSlotsBean, date);
    }

    @Resolve
    public void onResolve() {
        day_text.setText(timeSlotsBean.getDay_title());
        date_text.setText(date);
        parent_item.setSelected(timeSlotsBean.getId() == selected_date_id);
        parent_item.setBackgroundResource(timeSlotsBean.getId() == selected_date_id ? R.color.button_proceed_color : android.R.color.transparent);
    }

    public interface OnDateTimeSelectedListner {
        void onDateSelected(int date_id, int position, int weekday, ModelTimeSlots.DataBean.TimeSlotsBean timeSlotsBean, String date);
    }
}
