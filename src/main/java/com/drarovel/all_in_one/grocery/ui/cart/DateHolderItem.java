/*
 * List item model for one day in the cart's date strip; it carries a time slot detail as payload
 * plus a Selection and a date string, and passes the Selection and date string to the holder it
 * creates. At bind time the holder shows the text before the first comma of the date string. It
 * colours the button as selected when the Selection's selected date equals the payload id. A tap
 * forwards this item's model to the click listener supplied by the adapter.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;

public class DateHolderItem extends ListItemViewModel<CartResponse.TimeSlotDetailsBean> {

    CartResponse.DataBean.Selection selection;
    String date;
    public DateHolderItem(CartResponse.TimeSlotDetailsBean o,CartResponse.DataBean.Selection selection,String date) {
        super(o, R.layout.holder_for_date_item);
        this.selection = selection;
        this.date = date;
    }

    public void setSelection(CartResponse.DataBean.Selection selection)
    {
        this.selection = selection;
    }

    @Override
    public ListItemViewHolder<CartResponse.TimeSlotDetailsBean, ListItemViewModel<CartResponse.TimeSlotDetailsBean>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View v) {
        // Each holder keeps the Selection and date current at its creation, so a later
        // setSelection does not reach holders already created.
        return new ItemViewHolder(onClickListener,selection,date);
    }

    @Override
    public boolean equalsById(ListItemViewModel otherItem) {
        // Both comparisons report no match for any other item, whatever its id or content.
        return false;
    }

    @Override
    public boolean equalsByContent(ListItemViewModel otherItem) {
        return false;
    }

    public final class ItemViewHolder extends ListItemViewHolder<CartResponse.TimeSlotDetailsBean, ListItemViewModel<CartResponse.TimeSlotDetailsBean>> implements RecyclerViewAdapter.OnItemClickListener {

        Button btn_date;
        CartResponse.DataBean.Selection selection;
        String date;

        public ItemViewHolder(OnClickListener onClickListener,CartResponse.DataBean.Selection selection,String date) {
            super(onClickListener);
            this.selection = selection;
            this.date = date;
        }

        @Override
        public void bindModel(ListItemViewModel<CartResponse.TimeSlotDetailsBean> model, int position) {
            super.bindModel(model, position);

            // The date string is split on commas and only part 0 is shown, so a string without
            // commas is shown whole.
            String[] dates = date.split(",");
            btn_date.setText(dates[0]);

            // The Selection is read on every bind, so a new selected date shows once the adapter
            // rebinds this row.
            if(selection.getSelectedDate() == itemModel.payload().getId())
            {
                btn_date.setBackgroundColor(btn_date.getContext().getResources().getColor(R.color.colorPrimary));
                btn_date.setTextColor(btn_date.getContext().getResources().getColor(R.color.white));
                Log.e("!!!!!!!!!!!!!!!!!","true " +itemModel.payload().getId()+" "+selection.getSelectedDate());
            }
            else
            {
                Log.e("!!!!!!!!!!!!!!!!!","true " +itemModel.payload().getId()+" "+selection.getSelectedDate());
                btn_date.setBackgroundColor(btn_date.getContext().getResources().getColor(R.color.white));
                btn_date.setTextColor(btn_date.getContext().getResources().getColor(R.color.text_color_dark));
            }
        }

        void onClick(){
            // Passes the whole item model, not just its id, to the adapter's listener.
            onClickListener().onClick(this.itemModel);
        }

        @Override
        public void onItemClick(ListItemViewModel model) {

        }
    }
}
