/*
 * Shows all stores of one STORE_CELL as a single row that holds a vertical nested list, in the
 * holder_for_list layout. Binding turns each store content into a StoreItemView and swaps that
 * list into the holder's own adapter. A tap on a nested store is passed back through the holder to
 * the outer click listener. So the screen receives the tapped StoreItemView model, not this
 * StoreView.
 */
package com.drarovel.all_in_one.grocery.ui.home.viewholder;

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

public class StoreView extends ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> {

    int segment_id;
    public StoreView(List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean> storeDataList) {
        super(storeDataList, R.layout.holder_for_list);
    }


    @Override
    public ListItemViewHolder<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>, ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View view) {
        return new ItemViewHolder(onClickListener);
    }

    static final class ItemViewHolder extends ListItemViewHolder<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>, ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>>> implements RecyclerViewAdapter.OnItemClickListener {

        GroceryMainViewModel viewModel;
        RecyclerView rv_list;
        /**
         * One adapter per holder, kept across binds; the holder registers itself as the adapter's
         * item click listener.
         */
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(this);

        public ItemViewHolder(OnClickListener onClickListener) {
            super(onClickListener);
            this.viewModel = viewModel;
        }

        @Override
        public void bindModel(ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> listItemViewModel, int adapterPosition) {
            super.bindModel(listItemViewModel, adapterPosition);

            // A new layout manager is set on every bind, while the adapter set next is the same
            // instance each time.
            rv_list.setLayoutManager(new LinearLayoutManager(rv_list.getContext(), LinearLayoutManager.VERTICAL, false));
            rv_list.setAdapter(recyclerViewAdapter);

            ArrayList<ListItemViewModel> newItems = new ArrayList<>();
            newItems.clear();
            // Builds one StoreItemView per store content, in payload order; an empty payload swaps
            // in an empty list.
            for (int i=0;i<listItemViewModel.payload().size();i++)
            {
                newItems.add(new StoreItemView(listItemViewModel.payload().get(i)));
            }
            recyclerViewAdapter.swapItemsAndNotify(newItems);

        }

        @Override
        public void onItemClick(ListItemViewModel itemView) {
            onClickListener().onClick(itemView);
        }
    }

}
