/*
 * Shows one store from a STORE_CELL as a row in the holder_for_store layout. The holder's views
 * are filled in by its view binder, and bindModel then sets them from the store payload. A tap on
 * the row root reaches onClick, which hands the bound model to the click listener the holder was
 * created with.
 */
package com.drarovel.all_in_one.grocery.ui.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.bumptech.glide.Glide;

public class StoreItemView extends ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean> {

    public StoreItemView(GroceryHomeModel.ResponseBean.DataBean.CellContentsBean dataBean) {
        super(dataBean, R.layout.holder_for_store);
    }


    @Override
    public ListItemViewHolder<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean, ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View view) {
        return new ItemViewHolder(onClickListener, view);
    }
    static final class ItemViewHolder extends ListItemViewHolder<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean, ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> {

        ImageView img_store;

        TextView txt_store;

        TextView txt_store_style;

        TextView txt_store_rating;

        TextView txt_delivery_distance;

        CardView card_rating;


        public ItemViewHolder(OnClickListener onClickListener, View view) {
            super(onClickListener);

        }

        @Override
        public void bindModel(ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean> listItemViewModel, int adapterPosition) {
            super.bindModel(listItemViewModel, adapterPosition);
            // Glide is asked for the store image at 600 by 600 pixels before it is put into the
            // view.
            Glide.with(img_store.getContext()).load (listItemViewModel.payload().getImage()).override(600,600).into(img_store);
            txt_store.setText(listItemViewModel.payload().getTitle());

            // The rating card is hidden when the rating is the empty string and shown otherwise.
            // Visibility is set in both branches because a holder can be rebound to a different
            // store.
            if (!listItemViewModel.payload().getRating().equals("")) {
                card_rating.setVisibility(View.VISIBLE);
                txt_store_rating.setText(""+listItemViewModel.payload().getRating());

            }
            else   {
                card_rating.setVisibility(View.GONE);

            }

            if (listItemViewModel.payload().getStyle() != null) {
                // Styles are joined with a bare comma, so Organic and Bakery show as
                // "Organic,Bakery"; an empty list shows "-".
                if (listItemViewModel.payload().getStyle().size() == 0) {
                    txt_store_style.setText("-");
                } else {
                    txt_store_style.setText(TextUtils.join(",", listItemViewModel.payload().getStyle()));
                }

            }
            txt_delivery_distance.setText(listItemViewModel.payload().getDistance());
        }

        /**
         * Called by the view binder when the root is tapped; itemModel is supplied by the base
         * holder.
         */
        void onClick() {
            onClickListener().onClick(itemModel);
        }
    }

}
