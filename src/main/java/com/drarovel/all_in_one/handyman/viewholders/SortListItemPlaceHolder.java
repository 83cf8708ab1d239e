/*
 * Binds one choice of a sort list: a text label with a radio button. Tapping the radio button or
 * the row stores this row's position in the static sort_Select_position and passes it to
 * OnRadioClickListner. On each bind the radio is checked only when its position matches, so at
 * most one row shows as selected.
 */
package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.layout_sort_list_itemholder)
public class SortListItemPlaceHolder {

    Context context;
    String sort_text;
    @View(R.id.sort_text) TextView sort_textview;
    @View(R.id.radio_sort) RadioButton radio_sort;
    @View(R.id.parent_item) RelativeLayout parent_item;

    /**
     * Shared by every instance and kept across list rebuilds. -1 means no choice, so no radio is
     * checked until a tap.
     */
    public static int sort_Select_position=-1;
    OnRadioClickListner onRadioClickListner;
    @Position
    int position;
    public SortListItemPlaceHolder(Context context, String sort_text, OnRadioClickListner onRadioClickListner){
        this.context = context;
        this.sort_text = sort_text;
        this.onRadioClickListner = onRadioClickListner;
    }
    public interface OnRadioClickListner
    {
        void onRadioClick(int position);
    }

    @Click(R.id.radio_sort)
    public void onClick(){
        sort_Select_position = position;
        onRadioClickListner.onRadioClick(position);
    }

    @Click(R.id.parent_item)
    public void OnParentItemClcik(){
        sort_Select_position = position;
        onRadioClickListner.onRadioClick(position);
    }

    /**
     * The radio state is worked out from sort_Select_position at each bind, so other rows change
     * only when they are bound again.
     */
    @Resolve private void onResolve() {
        if(sort_Select_position == position)
            radio_sort.setChecked(true);
        else
            radio_sort.setChecked(false);
        sort_textview.setText(sort_text+"");
        radio_sort.setChecked(sort_Select_position==position?true:false);
    }

}
