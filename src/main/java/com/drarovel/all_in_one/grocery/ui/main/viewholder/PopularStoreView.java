/*
 * Renders a list of popular store cells as one horizontally scrolling row inside the
 * holder_for_list layout. On bind, the holder puts a horizontal LinearLayoutManager and its own
 * RecyclerViewAdapter on rv_list. It then wraps each cell in a PopularStoreItemView and swaps that
 * list into the adapter. The adapter reports taps on an inner store item back to this holder,
 * which forwards that item's model to the outer listener. A store tap therefore reaches the screen
 * through the same listener as a tap on a top-level row.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.drarovel.all_in_one.grocery.ui.main.GroceryMainViewModel;

import java.util.ArrayList;
import java.util.List;

public class PopularStoreView extends ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> {

    int segment_id;

    public PopularStoreView(List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean> payload) {
        super(payload, R.layout.holder_for_list);
    }

    @Override
    public ListItemViewHolder<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>, ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>>> createViewHolder(ListItemViewHolder.OnClickListener eventListener, View view) {

        return new ItemViewHolder(eventListener);
    }

    final static class ItemViewHolder extends ListItemViewHolder<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>, ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>>> implements RecyclerViewAdapter.OnItemClickListener {


        RecyclerView rv_list;
        /**
         * One inner adapter per holder, kept across binds; each bind replaces its items instead of
         * creating a new adapter, and the adapter reports item taps to this holder.
         */
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(this);
        GroceryMainViewModel viewModel;

        public ItemViewHolder(OnClickListener eventListener) {
            super(eventListener);
            this.viewModel = viewModel;
        }

        public void bindModel(ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> model, int position) {
            super.bindModel(model, position);

            // The layout manager is set again on every bind; HORIZONTAL with reverse false lays
            // the stores out in one row in payload order.
            rv_list.setLayoutManager(new LinearLayoutManager(rv_list.getContext(), LinearLayoutManager.HORIZONTAL, false));
            rv_list.setAdapter(recyclerViewAdapter);

            ArrayList<ListItemViewModel> items = new ArrayList<>();
            items.clear();

            // Each cell becomes one PopularStoreItemView, in the same order as the payload.
            for (int i = 0; i < model.payload().size(); i++) {
                items.add(new PopularStoreItemView(model.payload().get(i)));
            }
            recyclerViewAdapter.swapItemsAndNotify(items);


        }

        @Override
        public void onItemClick(ListItemViewModel model) {
            onClickListener().onClick(model);
        }
    }

}
