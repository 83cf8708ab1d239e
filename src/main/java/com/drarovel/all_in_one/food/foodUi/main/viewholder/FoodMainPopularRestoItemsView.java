/*
 * Shows one popular-restaurant cell in the holder_item_popular_resto layout. bindModel loads the
 * payload image with Glide at 500x500 pixels and writes the title and time to their text views. A
 * tap on the image hands the bound item to the list's click listener. Unlike FoodMainListItemView,
 * bindModel puts no dash or empty text in place of missing values.
 */
package com.drarovel.all_in_one.food.foodUi.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.food.data.remote.model.HomePageModel;
import com.bumptech.glide.Glide;

public class FoodMainPopularRestoItemsView extends ListItemViewModel<HomePageModel.Data.CellContents> {
    public FoodMainPopularRestoItemsView(HomePageModel.Data.CellContents cellContents) {
        super(cellContents, R.layout.holder_item_popular_resto);
    }

    @Override
    public ListItemViewHolder<HomePageModel.Data.CellContents, ListItemViewModel<HomePageModel.Data.CellContents>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View itemView) {
        return new ItemViewHolder(onClickListener, itemView);
    }
    final static class ItemViewHolder extends ListItemViewHolder<HomePageModel.Data.CellContents, ListItemViewModel<HomePageModel.Data.CellContents>> {
        ImageView img;
        TextView txt_dish_name;
        TextView txt_delivery_time;
        TextView txt_delivery_distance;
        public ItemViewHolder(OnClickListener onClickListener, View itemView) {
            super(onClickListener);
        }
        @Override
        public void bindModel(ListItemViewModel<HomePageModel.Data.CellContents> listViewItemModel, int position) {
            super.bindModel(listViewItemModel, position);

            Glide.with(img.getContext())
                    .load(listViewItemModel.payload().getImage())
                    .override(500,500)
                    .into(img);

            // Title and time are passed straight through, so a null value reaches setText as it
            // is.
            txt_dish_name.setText(listViewItemModel.payload().getTitle());
            txt_delivery_time.setText(listViewItemModel.payload().getTime());


        }
        /**
         * Called from the image click; passes the base holder's itemModel to the listener returned
         * by onClickListener().
         */
        void onClick() {
            onClickListener().onClick(itemModel);
        }
    }
}
