package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;
import android.widget.CheckBox;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.fragements.BottomSheetFilterService;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

/**
 * One checkbox row of the service filter sheet. Its checked state lives in the sheet's shared
 * checkboxList at this row's position.
 */
@Layout(R.layout.layout_filter_service_item_holder)
public class FilterServiceItemPlaceHolder {

    Context context;
    OnCheckBoxCheckedChangeListner onCheckBoxCheckedChangeListner;

    @Position
    int position;

    @View(R.id.checkbox_filter)
    CheckBox checkbox_filter;

    public FilterServiceItemPlaceHolder(Context context, OnCheckBoxCheckedChangeListner onCheckBoxCheckedChangeListner) {
        this.context = context;
        this.onCheckBoxCheckedChangeListner = onCheckBoxCheckedChangeListner;
    }

    @Click(R.id.checkbox_filter)
    public void onCheckClick() {
        BottomSheetFilterService.checkboxList.set(position, checkbox_filter.isChecked());
        onCheckBoxCheckedChangeListner.onCheckBoxCheckChanged(checkbox_filter, position);
    }

    @Resolve
    public void onResolve() {
        checkbox_filter.setChecked(BottomSheetFilterService.checkboxList.get(position));
    }

    public interface OnCheckBoxCheckedChangeListner {
        void onCheckBoxCheckChanged(CheckBox checkBox, int position);
    }
}
