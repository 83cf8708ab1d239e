/*
 * List item model with a string payload whose holder prepares a date picker limited to today and
 * the six days after it. The holder builds the picker in its constructor, opened on today's date,
 * and listens for a picked date. Binding adds nothing beyond the base bind, and a picked date is
 * only formatted and logged.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class GroceryCartDateItemView extends ListItemViewModel<String> {

    public GroceryCartDateItemView(String payload) {
        // Uses the same layout as DateHolderView.
        super(payload, R.layout.holder_for_date_grocery);
    }

    @Override
    public ListItemViewHolder<String, ListItemViewModel<String>> createViewHolder(ItemViewHolder.OnClickListener onClickListener, View v) {
        return new ItemViewHolder(onClickListener,v);
    }

    @Override
    public boolean equalsById(ListItemViewModel otherItem) {
        // Never reports a match with another item, by id or by content.
        return false;
    }

    @Override
    public boolean equalsByContent(ListItemViewModel otherItem) {
        return false;
    }


    class ItemViewHolder extends ListItemViewHolder<String, ListItemViewModel<String>> implements DatePickerDialog.OnDateSetListener {
        Calendar now;
        DialogFragment newFragment;
        DatePickerDialog dpd;
        Format dateFormat;

        ItemViewHolder(OnClickListener onClickListener,View view) {
            super(onClickListener);

            // Datepicker
            final Calendar c = Calendar.getInstance();
            dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy");
            dpd =  DatePickerDialog.newInstance(
                    (DatePickerDialog.OnDateSetListener) ItemViewHolder.this,
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH)
            );

            ArrayList<Calendar> days = new ArrayList<Calendar>();
            // Each pass clones c before moving it on one day, so the list holds seven distinct
            // Calendar objects from today through today plus six.
            for (int i = 0; i < 7; i++) {
                Calendar newCalendar = (Calendar) c.clone();
                days.add(newCalendar);
                c.add(Calendar.DATE, 1);
                Log.e("###p",dateFormat.format(newCalendar.getTime()));
            }
            Calendar[] disabledDays =
                    days.toArray(new Calendar[days.size()]);

            // Only these seven days can be picked in the dialog.
            dpd.setSelectableDays(disabledDays);
            // Cancelling drops the holder's reference to the dialog, and only the constructor
            // creates one.
            dpd.setOnCancelListener(dialogInterface -> dpd = null);

        }

        @Override
        public void bindModel(ListItemViewModel<String> model, int position) {
            super.bindModel(model, position);

        }

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear,int dayOfMonth) {
            Calendar newDate = Calendar.getInstance();
            // Only year, month and day are set; the time of day stays at the moment of the
            // callback.
            newDate.set(year, monthOfYear, dayOfMonth);
            Log.e("###p",dateFormat.format(newDate.getTime()));
        }

    }


}
