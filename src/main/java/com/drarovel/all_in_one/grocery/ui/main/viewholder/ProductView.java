/*
 * Shows a list of grocery cells as one row that scrolls sideways. ProductView holds the cell list
 * with a business segment id and slug, and creates an ItemViewHolder that gets both. The holder
 * has a FoodDataBaseManager injected when it is built. On each bind it tags every cell with that
 * id and the PRODUCT_CELL_ITEM type, wraps each in a ProductItemView and hands the list to its own
 * nested adapter. Clicks on inner items are passed on to the outer click listener.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.drarovel.all_in_one.grocery.di.components.DaggerGroceryItemHolderComponent;
import com.drarovel.all_in_one.grocery.di.modules.GroceryItemModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProductView extends ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> {

    int id;
    String slug;
    /**
     * The layout holder_for_products is the same for every instance; id and slug are kept only to
     * pass to the holder.
     */
    public ProductView(List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean> payload,int id,String slug) {
        super(payload, R.layout.holder_for_products);
        this.id=id;
        this.slug=slug;
    }

    @Override
    public ListItemViewHolder<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>, ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View view) {
        return new ItemViewHolder(onClickListener,view,id,slug);
    }


    public static final class ItemViewHolder extends ListItemViewHolder<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>, ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>>> implements RecyclerViewAdapter.OnItemClickListener {

        RecyclerView rv_list;
        RecyclerViewAdapter recyclerViewAdapter;
        @Inject
        FoodDataBaseManager foodDataBaseManager;
        int id;
        String slug;
        public ItemViewHolder(OnClickListener onClickListener, View itemView,int id,String slug) {
            super(onClickListener);

            // The application context is cast to MyApplication, so this holder only works inside
            // that application class.
            DaggerGroceryItemHolderComponent.builder()
                    .applicationComponent(((MyApplication) itemView.getContext().getApplicationContext()).applicationComponent)
                    .groceryItemModule(new GroceryItemModule(ItemViewHolder.this))
                    .build()
                    .injection(ItemViewHolder.this);

            // Each holder has one adapter, created once and reused across binds, and the holder
            // receives that adapter's item clicks.
            recyclerViewAdapter=new RecyclerViewAdapter(this);
            this.id=id;
            this.slug=slug;
        }

        @Override
        public void bindModel(ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> data, int position) {
            super.bindModel(data, position);
            // The layout manager and adapter are set again on every bind, so a recycled holder
            // shows a new horizontal list.
            rv_list.setLayoutManager(new LinearLayoutManager(rv_list.getContext(),LinearLayoutManager.HORIZONTAL,false));
            rv_list.setAdapter(recyclerViewAdapter);
            ArrayList<ListItemViewModel> listItemViewModels=new ArrayList<>();

            Log.e("***********",""+data.payload().size());
            for(int i=0;i<data.payload().size();i++)
            {
                // This writes into the payload objects themselves, so after binding the cells
                // carry the segment id and the PRODUCT_CELL_ITEM type.
                data.payload().get(i).setBusiness_segment_id(id);
                data.payload().get(i).setType("PRODUCT_CELL_ITEM");
                listItemViewModels.add(new ProductItemView(data.payload().get(i),slug));
            }
            // Replaces the inner adapter's items; an empty payload leaves the row with no items.
            recyclerViewAdapter.swapItemsAndNotify(listItemViewModels);
        }

        @Override
        public void onItemClick(ListItemViewModel model) {
            // Forwards the inner item's model unchanged to the listener given at construction.
            onClickListener().onClick(model);
        }
    }

}
