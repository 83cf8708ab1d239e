/*
 * Shows one delivery time slot of the cart as a row with its text and a radio image. The item
 * keeps the slot payload and a selection object, and hands that selection to each holder it
 * creates. When the holder binds, it marks the radio as selected only if the selection's selected
 * time matches this slot's id. A tap on the row, wired by the ViewBinder, reaches the holder's
 * onClick, which passes the item model to the adapter's click listener.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;

import java.util.ArrayList;

public class TimeHolderItem extends ListItemViewModel<CartResponse.TimeSlotDetailsBean.ServiceTimeSlotBean> {

    /**
     * Held by reference, not copied, so every item built with the same selection object reads the
     * same current choice.
     */
    CartResponse.DataBean.Selection selection ;
    public TimeHolderItem(CartResponse.TimeSlotDetailsBean.ServiceTimeSlotBean t, CartResponse.DataBean.Selection selection) {
        super(t, R.layout.holder_for_time_item);
        this.selection = selection;
    }

    @Override
    public ListItemViewHolder<CartResponse.TimeSlotDetailsBean.ServiceTimeSlotBean, ListItemViewModel<CartResponse.TimeSlotDetailsBean.ServiceTimeSlotBean>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View itemView) {
        return new ItemViewHolder(onClickListener,selection);
    }

    @Override
    public boolean equalsByContent(ListItemViewModel other) {
        return false;
    }

    @Override
    public boolean equalsById(ListItemViewModel other) {
        return false;
    }

    public final class ItemViewHolder extends ListItemViewHolder<CartResponse.TimeSlotDetailsBean.ServiceTimeSlotBean, ListItemViewModel<CartResponse.TimeSlotDetailsBean.ServiceTimeSlotBean>> implements RecyclerViewAdapter.OnItemClickListener {
        TextView txt_time;
        ImageView img;
        LinearLayout root;
        ArrayList<ListItemViewModel> dataList = new ArrayList<>();

        RecyclerViewAdapter recyclerViewAdapter;

        CartResponse.DataBean.Selection selection;
        public ItemViewHolder
                (
                        ListItemViewHolder.OnClickListener onClickListener, CartResponse.DataBean.Selection selection)
        {
            super(onClickListener);
            this.selection = selection;
        }
        @Override
        public void bindModel(ListItemViewModel<CartResponse.TimeSlotDetailsBean.ServiceTimeSlotBean> model, int position) {
            super.bindModel(model, position);
            txt_time.setText(itemModel.payload().getSlot_time_text());
            // Example: selected time 3 and slot id 3 give radio_bg_selected, while slot id 4 gives
            // radio_bg_unselect. Both branches set a background, so a reused holder never keeps
            // the state from its previous row.
            if (selection.getSelectedTime() == itemModel.payload().getId())
            {
                img.setBackground(img.getContext().getResources().getDrawable(R.drawable.radio_bg_selected));
            }
            else
            {
                img.setBackground(img.getContext().getResources().getDrawable(R.drawable.radio_bg_unselect));

            }

        }

        /**
         * Called by the ViewBinder's debounced listener on root, not by Android directly.
         */
        void onClick()
        {
            onClickListener().onClick(itemModel);
        }

        @Override
        public void onItemClick(ListItemViewModel items) {

        }

    }
}
