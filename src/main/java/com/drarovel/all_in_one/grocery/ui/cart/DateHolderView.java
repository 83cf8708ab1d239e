/*
 * Model and holder for the cart's scheduling block: a horizontal list of days and a vertical list
 * of time slots, both driven by the payload's time slot details and its Selection. Binding fills
 * the day list with one DateHolderItem per detail, paired by index with the date strings, and
 * builds the slot list when a date is already selected. The holder listens to both inner adapters.
 * Tapping a day resets the chosen time and reloads the slots, and tapping a slot records its id.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateHolderView extends ListItemViewModel<CartResponse.DataBean> {
    /**
     * Date strings of the form label,millis, indexed in step with the payload's time slot details.
     */
    String[] date;

    public DateHolderView(CartResponse.DataBean o,String[] dates) {
        super(o, R.layout.holder_for_date_grocery);
        this.date = dates;
    }

    @Override
    public ListItemViewHolder<CartResponse.DataBean, ListItemViewModel<CartResponse.DataBean>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View v) {
        return new ItemViewHolder(onClickListener,date);
    }


    public final class ItemViewHolder extends ListItemViewHolder<CartResponse.DataBean, ListItemViewModel<CartResponse.DataBean>> implements RecyclerViewAdapter.OnItemClickListener {
        RecyclerView rv_list,rv_list_time;
        RecyclerViewAdapter recyclerViewAdapter,recyclerViewAdapter2;
        ArrayList<ListItemViewModel> dataList = new ArrayList<>();
        ArrayList<ListItemViewModel> dataListtime = new ArrayList<>();
        String [] date;
        Calendar calendar;

        public ItemViewHolder(OnClickListener onClickListener,String[] date) {
            super(onClickListener);
            this.date = date;

            // Captured once per holder; this moment is used both to detect today and as the cutoff
            // for today's slots.
            calendar = Calendar.getInstance();
        }


        @Override
        public void bindModel(ListItemViewModel<CartResponse.DataBean> model, int position) {
            super.bindModel(model, position);

            // Fresh adapters on each bind, both reporting clicks to this holder's onItemClick.
            recyclerViewAdapter = new RecyclerViewAdapter(this);
            recyclerViewAdapter2 = new RecyclerViewAdapter(this);
            rv_list.setLayoutManager(new LinearLayoutManager(rv_list.getContext(),RecyclerView.HORIZONTAL,false));
            rv_list_time.setLayoutManager(new LinearLayoutManager(rv_list.getContext(),RecyclerView.VERTICAL,false));
            rv_list.setAdapter(recyclerViewAdapter);
            rv_list_time.setAdapter(recyclerViewAdapter2);

            // dataList is cleared first, so a second bind on the same holder rebuilds the days.
            dataList.clear();
            for (int i = 0; i < itemModel.payload().getTime_slot_details().size(); i++) {
                // date[i] belongs to time slot detail i, so the array must be at least as long as
                // the detail list.
                dataList.add(new DateHolderItem(itemModel.payload().getTime_slot_details().get(i),itemModel.payload().getSelection(),date[i]));
            }

            recyclerViewAdapter.swapItemsAndNotify(dataList);


            // -1 marks no selected date; in that case no slot list is built until a day is tapped.
            if(itemModel.payload().getSelection().getSelectedDate() != -1)
            {
                getSelectedData(itemModel.payload().getSelection().getSelectedDate());
            }




        }

        @Override
        public void onItemClick(ListItemViewModel model) {

            if(model instanceof DateHolderItem)
            {
                // A new day invalidates the earlier time choice, so it is reset to -1 before the
                // slots are reloaded.
                itemModel.payload().getSelection().setSelectedTime(-1);
                getSelectedData(((CartResponse.TimeSlotDetailsBean)model.payload()).getId());
            }
            else
            {
                // Any other item is taken as a time slot row; a different payload type would throw
                // ClassCastException here.
                itemModel.payload().getSelection().setSelectedTime(((CartResponse.TimeSlotDetailsBean.ServiceTimeSlotBean)model.payload()).getId());
                recyclerViewAdapter2.notifyDataSetChanged();
            }
            onClickListener().onClick(this.itemModel);

        }

        public void getSelectedData(int id)
        {
            // Finds the last detail whose id matches; the id must be present, since pos stays -1
            // otherwise and date[-1] throws.
            int pos = -1;

            for(int i = 0; i < itemModel.payload().getTime_slot_details().size(); i++)
            {
                if(itemModel.payload().getTime_slot_details().get(i).getId() == id)
                {
                    pos = i;
                }
            }
            // Id and full date string go into the payload's Selection before the refresh, so the
            // day rows rebind with the new highlight.
            itemModel.payload().getSelection().setSelectedDate(id);
            itemModel.payload().getSelection().setDate(date[pos]);
            // Part 1 of the date string is parsed as epoch milliseconds; a missing or non-numeric
            // part makes this throw.
            String[] selecteddate = date[pos].split(",");

            // Only the day-of-month values are compared to decide whether the chosen date counts
            // as today.
            int currendate = calendar.getTime().getDate();

            Calendar calendarforthis = Calendar.getInstance();
            calendarforthis.setTimeInMillis(Long.parseLong(selecteddate[1]));
            int selectedate = calendarforthis.getTime().getDate();

            recyclerViewAdapter.notifyDataSetChanged();
            recyclerViewAdapter2.notifyDataSetChanged();

            dataListtime.clear();


            // With the holder created at 10:00 on the chosen day, a slot from 09:30:00 is dropped
            // and one from 11:00:00 is kept; on any other day every slot is kept.
            for(int i = 0; i < itemModel.payload().getTime_slot_details().get(pos).getService_time_slot().size(); i++)
            {
                // For today, only slots that have not started yet are offered
                if(currendate == selectedate) {
                    try {
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                        Date date = format.parse(itemModel.payload().getTime_slot_details().get(pos).getService_time_slot().get(i).getFrom_time());
                        Calendar doff = Calendar.getInstance();
                        doff.set(Calendar.HOUR_OF_DAY, date.getHours());
                        doff.set(Calendar.MINUTE, date.getMinutes());
                        doff.set(Calendar.SECOND, date.getSeconds());

                        if (!doff.before(calendar)) {
                            dataListtime.add(new TimeHolderItem(itemModel.payload().getTime_slot_details().get(pos).getService_time_slot().get(i), itemModel.payload().getSelection()));
                        }
                    } catch (ParseException ex) {
                        // A from_time that does not parse as HH:mm:ss is skipped and only logged.
                        ex.printStackTrace();
                    }
                }
                else
                {
                    dataListtime.add(new TimeHolderItem(itemModel.payload().getTime_slot_details().get(pos).getService_time_slot().get(i), itemModel.payload().getSelection()));
                }

            }
            recyclerViewAdapter2.swapItemsAndNotify(dataListtime);
        }
    }
}
