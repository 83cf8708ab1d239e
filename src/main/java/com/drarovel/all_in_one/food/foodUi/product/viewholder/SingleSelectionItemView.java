/*
 * Shows one cell contents entry of a product variant as a row with a title, a price prefixed by
 * the currency, and a radio button. The model wraps the whole variant, and the holder picks the
 * entry by the bind position, so row n displays cell contents entry n. Clicks on the radio button
 * reach onClick, which passes the holder's model on to its click listener. On each bind the
 * checked state is redrawn from the entry's selected flag.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.food.data.remote.model.ProductResponse;

/*
 * Item model / view holder for one cell contents entry of a product variant, shown as a
 * single-selection row
 * */

public class SingleSelectionItemView
        extends ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean> {

    String currency;

    public SingleSelectionItemView(
        ProductResponse.Data.ProductList.Product.ArrVariantBean arrVariantBean, String currency) {
        super(arrVariantBean, R.layout.holder_for_one_selection);
        this.currency = currency;
    }

    @Override public ListItemViewHolder<ProductResponse.Data.ProductList.Product.ArrVariantBean, ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean>> createViewHolder(
            ListItemViewHolder.OnClickListener onClickListener, View view) {
        return new ItemViewHolder(onClickListener, view, currency);
    }

    class ItemViewHolder extends ListItemViewHolder<ProductResponse.Data.ProductList.Product.ArrVariantBean, ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean>> {

        RadioButton radioButton;
        TextView txt_price;
        TextView txt_title;
        String currency;

        //ItemView for the holder
        View itemview;

        public ItemViewHolder(OnClickListener onClickListener, View itemView, String currency) {
            super(onClickListener);
            this.itemview = itemView;
            this.currency = currency;
        }

        /**
         * Passes the holder's current itemModel to the listener supplied at construction. The
         * listener, not this row, decides what a click changes.
         */
        void onClick() {
            onClickListener().onClick(itemModel);
        }

        /**
         * position is also used as the index into getCell_contents(), so it has to be below that
         * list's size.
         */
        @Override public void bindModel(ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean> listItemModel, int position) {
            // A null title is shown as an empty string. For the price, currency "$" with price
            // "5.00" displays "$ 5.00", and an empty price leaves the whole text empty, currency
            // included.
            super.bindModel(listItemModel, position);

            //Getting title for the variant
            txt_title.setText(listItemModel.payload().getCell_contents().get(position).getTitle() == null ? "" : listItemModel.payload().getCell_contents().get(position).getTitle());

            //Getting price for the variant
            txt_price.setText(!listItemModel.payload().getCell_contents().get(position).getPrice().equals("") ? currency + " " + listItemModel.payload().getCell_contents().get(position).getPrice() : "");

            //Setting up button to be checked or not depending on stored data
            if (listItemModel.payload().getCell_contents().get(position).isSelected())
            {
                // The button is set in both branches because a recycled row may still show the
                // checked state of the entry it displayed before.
                radioButton.setChecked(true);

            } else
            {
                radioButton.setChecked(false);

            }

        }
    }

    /**
     * Always returns false here and in equalsById, so no two models of this type ever compare
     * equal by content or by id.
     */
    @Override
    public boolean equalsByContent(ListItemViewModel listViewItemModel) {
        return false;
    }

    @Override
    public boolean equalsById(ListItemViewModel listViewItemModel) {
        return false;
    }
}
