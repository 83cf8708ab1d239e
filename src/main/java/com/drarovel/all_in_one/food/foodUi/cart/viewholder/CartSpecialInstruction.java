/*
 * Models the special-instructions row of the cart list, carrying a String payload and using the
 * holder_for_add_instructions layout. Both equality checks always return true, so any two rows of
 * this kind count as the same, unchanged item.
 */
package com.drarovel.all_in_one.food.foodUi.cart.viewholder;

import android.view.View;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;

public class CartSpecialInstruction extends ListItemViewModel<String> {

    public CartSpecialInstruction(String processInstruction) {
        super(processInstruction, R.layout.holder_for_add_instructions);
    }

    @Override
    public ListItemViewHolder<String, ListItemViewModel<String>> createViewHolder(ListItemViewHolder.OnClickListener listener, View itemView) {
        return new ItemViewHolder(listener, itemView);
    }

    @Override
    public boolean equalsById(ListItemViewModel other) {
        return true;
    }

    @Override
    public boolean equalsByContent(ListItemViewModel other) {
        return true;
    }

    /**
     * Static, unlike the other cart holders, and holds no views. bindModel only passes the model
     * to the base class, so nothing in this holder displays the instruction string.
     */
    static final class ItemViewHolder extends ListItemViewHolder<String,ListItemViewModel<String>> {


        ItemViewHolder(ListItemViewHolder.OnClickListener listener, View itemView) {
            super(listener);
        }

        @Override
        public void bindModel(ListItemViewModel<String> viewModel, int position) {
            super.bindModel(viewModel, position);
        }
    }
}
