/*
 * Wraps a Boolean filter value as a list item that is drawn from the holder_for_foodfilter layout
 * and shown as a labelled switch. Each holder takes the Context of its item view as the
 * OnSwitchChange receiver. It reports a user toggle to that receiver only when the new checked
 * state differs from the bound payload.
 */
package com.drarovel.all_in_one.food.foodUi.main.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;

public class FoodFilterView extends ListItemViewModel<Boolean> {
    Boolean type;

    public FoodFilterView(Boolean type) {
        super(type, R.layout.holder_for_foodfilter);
        this.type=type;
        Log.e("#####dkd",""+this.type);
    }

    @Override
    public ListItemViewHolder<Boolean, ListItemViewModel<Boolean>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View itemView) {
        return new ItemViewHolder(onClickListener,itemView,type);
    }

    class ItemViewHolder extends ListItemViewHolder<Boolean, ListItemViewModel<Boolean>> {

        Switch switch1;
        OnSwitchChange onSwitchChange;
        Boolean type;
        public ItemViewHolder(OnClickListener onClickListener, View itemView,Boolean type) {
            super(onClickListener);
            // The hosting Context must implement OnSwitchChange; if it does not, this cast throws
            // ClassCastException as soon as the holder is created.
            onSwitchChange = (OnSwitchChange) itemView.getContext();
            this.type=type;
        }

        @Override
        public void bindModel(final ListItemViewModel<Boolean> listViewItemModel, int position) {
            super.bindModel(listViewItemModel, position);
            switch1.setText(R.string.veg);
            switch1.setChecked(listViewItemModel.payload());
            // This bind's listener is attached after setChecked, so it does not see the state
            // restored from the payload. Any listener from an earlier bind of this holder is
            // replaced here.
            switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    Log.e("##@@@",""+b);
                    // Example: with a payload of true, turning the switch off gives b false, so
                    // onSwitchChange(false) is called. Turning it back on gives b true, which
                    // equals the payload, so that change is not reported.
                    if(b != listViewItemModel.payload()){
                        onSwitchChange.onSwitchChange(b);
                    }
                }
            });
        }
    }
    /**
     * The hosting Context implements this to receive the switch's new checked state.
     */
    public interface OnSwitchChange{
        void onSwitchChange(boolean isChecked);
    }
}
