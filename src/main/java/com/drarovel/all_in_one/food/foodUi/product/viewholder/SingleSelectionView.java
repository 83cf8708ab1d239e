package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.food.data.remote.model.ProductResponse;

import java.util.ArrayList;
import java.util.List;

/*
 * Item model / view holder for a product variant whose cell contents are shown as a list of
 * single-selection rows
 * */

public class SingleSelectionView extends ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean> {

    String currency;

    public SingleSelectionView(
        ProductResponse.Data.ProductList.Product.ArrVariantBean arrVariantBean, String currency) {
        super(arrVariantBean, R.layout.holder_for_list);
        this.currency = currency;
    }

    @Override public ListItemViewHolder<ProductResponse.Data.ProductList.Product.ArrVariantBean, ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean>> createViewHolder(
            ListItemViewHolder.OnClickListener onClickListener, View view) {
        return new ItemViewHolder(onClickListener, view, currency);
    }

    class ItemViewHolder extends ListItemViewHolder<ProductResponse.Data.ProductList.Product.ArrVariantBean, ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean>>
            implements RecyclerViewAdapter.OnItemClickListener {

        //Initializing views
        RecyclerView rv_list;
        RecyclerViewAdapter recyclerViewAdaptersingle;
        ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean> listViewItemModel;
        /**
         * This holds the index of the selected entry, and -1 means nothing is selected yet.
         */
        int oldPos = -1;

        //itemview for holder
        View itemview;

        //Currency shown before the prices
        String currency;

        public ItemViewHolder(OnClickListener onClickListener, View itemView, String currency) {
            super(onClickListener);
            this.itemview = itemView;
            this.currency = currency;
        }

        @Override public void bindModel(ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean> listItemModel, int position) {

            super.bindModel(listItemModel, position);
            this.listViewItemModel = listItemModel;
            oldPos = -1;

            //Initializing adapter for the view
            recyclerViewAdaptersingle = new RecyclerViewAdapter(this);
            // Stable ids are off because every row shares the same payload and has no id of its
            // own.
            recyclerViewAdaptersingle.setHasStableIds(false);

            //Setting up recyclerview
            rv_list.setHasFixedSize(true);
            LinearLayoutManager lManager = new LinearLayoutManager(rv_list.getContext(), LinearLayoutManager.VERTICAL, false);
            // Auto-measure is disabled, together with the fixed size set above, so the nested list
            // does not resize itself to fit its content.
            lManager.setAutoMeasureEnabled(false);
            rv_list.setLayoutManager(lManager);
            rv_list.setAdapter(recyclerViewAdaptersingle);

            //creating list for setting data to the recyclerview
            List<ListItemViewModel> list_data = new ArrayList<>();

            //initializing loop to iterate each cell contents entry of the variant
            for (int variant_data_index = 0; variant_data_index < listItemModel.payload().getCell_contents().size(); variant_data_index++)
            {
                //placing items for every variant child data
                list_data.add(
                        new SingleSelectionItemView(listItemModel.payload(), currency));

                // If the data marks more than one entry as selected, only the last one is
                // remembered here, so a later click clears only that one.
                if (listItemModel.payload().getCell_contents().get(variant_data_index).isSelected())
                {

                    //storing the position of the item that starts out selected
                    oldPos = variant_data_index;

                }
            }

            //Placing list items to recycler view adapter
            recyclerViewAdaptersingle.swapItemsAndNotify(list_data);

        }

        @Override
        public void onItemClick(ListItemViewModel listViewItemModel) {

            //Maintaining the old position clicked on the recycler view in the adapter model list
            if (oldPos != listViewItemModel.position()) {

                //setting new position
                this.listViewItemModel.payload().getCell_contents().get(listViewItemModel.position()).setSelected(true);
                // Only the two changed rows are refreshed, the new one here and the old one below,
                // instead of redrawing the whole list.
                recyclerViewAdaptersingle.notifyItemChanged(listViewItemModel.position());
                //no previous selection exists before the first click when nothing was preselected
                if (oldPos != -1) {
                    this.listViewItemModel.payload().getCell_contents().get(oldPos).setSelected(false);
                    recyclerViewAdaptersingle.notifyItemChanged(oldPos);
                }
                // The clicked position becomes the reference for the next click, keeping exactly
                // one entry selected from the first click on.
                oldPos = listViewItemModel.position();

            }
        }
    }
}
