package com.drarovel.all_in_one.handyman.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelTimeSlots;

import java.util.List;

/**
 * Grid adapter for service time slots that draws one slot in a selected style and the rest in a
 * default style. The selection is matched against each slot's id, not its list index.
 * setSelectedPos and setSelectedData only store their values, so the caller must call
 * notifyDataSetChanged for the grid to redraw.
 */
public class GridViewTimeSlotAdapter extends BaseAdapter {

    Context context;

    List<ModelTimeSlots.DataBean.TimeSlotsBean.ServiceTimeSlotBean> serviceTimeSlotBeans;
    /**
     * Despite its name, this holds a slot id, because getView compares it with getId(). For
     * example, a value of 7 highlights the slot whose id is 7 wherever it sits in the list, and -1
     * highlights none unless some slot has id -1.
     */
    int selected_pos;

    public GridViewTimeSlotAdapter(Context context, List<ModelTimeSlots.DataBean.TimeSlotsBean.ServiceTimeSlotBean> serviceTimeSlotBeans, int selected_pos) {
        this.context = context;
        this.serviceTimeSlotBeans = serviceTimeSlotBeans;
        this.selected_pos = selected_pos;
    }

    @Override
    public int getCount() {
        return serviceTimeSlotBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Only stores the new id, with no redraw.
     */
    public void setSelectedPos(int selected_pos)
    {
        this.selected_pos = selected_pos;
    }



    /**
     * Replaces the list reference and the selected id together so they stay consistent. It does
     * not redraw.
     */
    public void setSelectedData(List<ModelTimeSlots.DataBean.TimeSlotsBean.ServiceTimeSlotBean> serviceTimeSlotBeans,
                                int selected_pos){

        this.serviceTimeSlotBeans = serviceTimeSlotBeans;
        this.selected_pos = selected_pos;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new view on every call instead of reusing the recycled view.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.grid_item_timeslot_layout, null);
        TextView timeslot_text = (TextView)view.findViewById(R.id.timeslot_text);
        timeslot_text.setText(""+serviceTimeSlotBeans.get(i).getSlot_time_text());
        // Each branch sets both the background and the text colour, so a cell never shows a mix of
        // the two styles.
        if(serviceTimeSlotBeans.get(i).getId()==selected_pos) {
            timeslot_text.setBackground(context.getResources().getDrawable(R.drawable.timeslot_text_background));
            timeslot_text.setTextColor(context.getResources().getColor(R.color.white));
        }
        else {
            timeslot_text.setBackground(context.getResources().getDrawable(R.drawable.round_corner_timeslot_item_background));
            timeslot_text.setTextColor(context.getResources().getColor(R.color.black));
        }

        return view;
    }
}
