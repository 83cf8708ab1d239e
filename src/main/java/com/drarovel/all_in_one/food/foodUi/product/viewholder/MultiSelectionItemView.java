/*
 * Shows one option group as checkbox rows whose ticks are limited by the group's maximum selection
 * count. Each ItemViewHolder takes its cell from the shared group payload by position. It restores
 * the box from the cell's selected flag, then updates both the flag and the payload's count as the
 * user ticks or unticks. updateData in MultiItemViewSecond later reads the flags, which is why
 * they are kept on the cells.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.food.data.remote.model.ProductResponse;

import butterknife.Bind;
import butterknife.OnClick;

public class MultiSelectionItemView extends ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrOptionBean> {


    /**
     * Put before each shown price with a space, and passed to every holder.
     */
    String currency;
    public MultiSelectionItemView(ProductResponse.Data.ProductList.Product.ArrOptionBean product, String currency) {
        super(product, R.layout.holder_for_multi_selection);
        this.currency = currency;
    }

    @Override
    public ListItemViewHolder<ProductResponse.Data.ProductList.Product.ArrOptionBean, ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrOptionBean>> createViewHolder(ListItemViewHolder.OnClickListener listener, View view) {
        return new ItemViewHolder(listener, view, currency);
    }

    /**
     * Both comparisons return false for any item, so no item is ever matched to this one.
     */
    @Override
    public boolean equalsById(ListItemViewModel item) {
        return false;
    }

    @Override
    public boolean equalsByContent(ListItemViewModel item) {
        return false;
    }

    /**
     * Position indexes the payload's cell list, so each row position needs a matching cell.
     */
    class ItemViewHolder extends ListItemViewHolder<ProductResponse.Data.ProductList.Product.ArrOptionBean, ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrOptionBean>> {
        @Bind(R.id.checkBox)
        CheckBox checkBox;
        @Bind(R.id.txt_price)
        TextView txt_price;
        @Bind(R.id.txt_title)
        TextView txt_title;
        View itemview;
        String currency;

        public ItemViewHolder(OnClickListener listener, View view, String currency) {
            super(listener);
            this.itemview = view;
            this.currency = currency;
        }

        @Override
        public void bindModel(ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrOptionBean> model, int position) {
            super.bindModel(model, position);

            // Price "2" with currency "$" shows "$ 2". An empty price shows nothing.
            String price = !model.payload().getCell_contents().get(position).getPrice().equals("") ? currency + " " + model.payload().getCell_contents().get(position).getPrice() : "";
            txt_price.setText(price);

            txt_title.setText(model.payload().getCell_contents().get(position).getTitle());
            // The box is set or cleared from the cell with no listener attached, and this happens
            // before the listener is attached so restoring the state does not change the count.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(model.payload().getCell_contents().get(position).isSelected());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // The count is shared by all rows of the group. With a maximum of 1 and
                        // one row already ticked, ticking a second row is refused and its toast
                        // shown.
                        if (model.payload().getNo_of_selection() < model.payload().getMax_selection()) {
                            model.payload().getCell_contents().get(position).setSelected(true);
                            model.payload().setNo_of_selection(model.payload().getNo_of_selection() + 1);
                        } else {
                            model.payload().getCell_contents().get(position).setSelected(false);
                            // This forced uncheck runs with the listener detached so the count is
                            // not lowered again.
                            checkBox.setOnCheckedChangeListener(null);
                            checkBox.setChecked(false);
                            checkBox.setOnCheckedChangeListener(this);
                            Toast.makeText(itemview.getContext(), model.payload().getMessageX(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Unticking lowers the count so another cell in the group can be chosen.
                        model.payload().getCell_contents().get(position).setSelected(false);
                        model.payload().setNo_of_selection(model.payload().getNo_of_selection() - 1);
                    }
                }
            });

        }

        /**
         * The box has already toggled and updated the count by the time this reports the row's
         * model to the adapter's listener.
         */
        @OnClick(R.id.checkBox)
        void onClick() {
            onClickListener().onClick(itemModel);
        }


    }

}
