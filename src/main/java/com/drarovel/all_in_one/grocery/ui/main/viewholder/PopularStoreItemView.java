/*
 * Shows one popular store cell as an item of the horizontal store row, using the
 * holder_item_popular_store layout. The ViewBinder fills the holder's views. On bind, the holder
 * loads the cell image with Glide at 600 by 600 and writes the title and distance into their text
 * views. A tap on the root view goes through the ViewBinder's listener to onClick, which hands the
 * holder's item model to the listener given at construction, so the enclosing list decides what a
 * store tap does.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.bumptech.glide.Glide;

public class PopularStoreItemView extends ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean> {

    public PopularStoreItemView(GroceryHomeModel.ResponseBean.DataBean.CellContentsBean payload) {
        super(payload, R.layout.holder_item_popular_store);
    }

    @Override
    public ListItemViewHolder<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean, ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> createViewHolder(ListItemViewHolder.OnClickListener eventListener, View view) {

        return new ItemViewHolder(eventListener, view);
    }

    static final class ItemViewHolder extends ListItemViewHolder<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean, ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> {
        ImageView img;
        TextView txt_dish_name;
        TextView txt_delivery_time;
        TextView txt_delivery_distance;

        public ItemViewHolder(OnClickListener eventListener, View view) {
            super(eventListener);
        }

        public void bindModel(ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean> model, int position) {
            super.bindModel(model, position);

            Glide.with(img.getContext()).load(model.payload().getImage()).override(600, 600).into(img);
            txt_dish_name.setText(model.payload().getTitle());
            txt_delivery_distance.setText(model.payload().getDistance());

        }

        /**
         * Reports itemModel, the model this holder currently shows, to the listener passed to the
         * constructor.
         */
        void onClick() {
            onClickListener().onClick(itemModel);
        }
    }

}
