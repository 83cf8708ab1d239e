/*
 * Turns one product option into a row whose body is a vertical nested list of multi-selection
 * rows. The model keeps only the currency, which createViewHolder passes to a new ItemViewHolder.
 * On each bind the holder gives rv_list2 a fresh adapter and resets the option's selection count
 * to zero. It then fills the adapter with one MultiSelectionItemView per cell contents entry, each
 * built from the same option payload and currency. Failures while building the rows are logged
 * under the tag "Exception" and are not rethrown.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.util.Log;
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
 * Item model / view holder for a product option whose cell contents are shown as a list of
 * multi-selection rows
 * */

public class MultiSelectionView extends ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrOptionBean> {

    String currency;

    public MultiSelectionView(
        ProductResponse.Data.ProductList.Product.ArrOptionBean arrOptionBean, String currency) {
        super(arrOptionBean, R.layout.holder_for_option);
        this.currency = currency;
    }

    @Override public ListItemViewHolder<ProductResponse.Data.ProductList.Product.ArrOptionBean, ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrOptionBean>> createViewHolder(
            ListItemViewHolder.OnClickListener onClickListener, View view) {
        return new ItemViewHolder(onClickListener, view, currency);
    }

    class ItemViewHolder extends ListItemViewHolder<ProductResponse.Data.ProductList.Product.ArrOptionBean, ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrOptionBean>>
            implements RecyclerViewAdapter.OnItemClickListener {

        RecyclerViewAdapter recyclerViewAdapter;
        RecyclerView rv_list2;
        String currency;

        //View for recyclerview item
        View itemview;

        //Initializing views and data view model
        ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrOptionBean> listViewItemModel;

        public ItemViewHolder(OnClickListener onClickListener, View itemView, String currency) {
            super(onClickListener);
            this.itemview = itemView;
            this.currency = currency;
        }

        @Override public void bindModel(ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrOptionBean> listItemModel, int position) {

            super.bindModel(listItemModel, position);
            this.listViewItemModel = listItemModel;

            //Initializing recyclerview adapter
            recyclerViewAdapter = new RecyclerViewAdapter(this);
            // Each bind installs a new layout manager and adapter, so a recycled holder never
            // shows rows left over from an earlier option. rv_list2 has to be set by the view
            // binder before this runs.
            rv_list2.setLayoutManager(
                new LinearLayoutManager(rv_list2.getContext(), LinearLayoutManager.VERTICAL, false));
            rv_list2.setAdapter(recyclerViewAdapter);

            try
            {
                List<ListItemViewModel> list_multiapp = new ArrayList<>();
                //resetting the selection count

                try {
                    // Resetting before the rows are built makes every bind start at zero
                    // selections. A failure in this step is silently ignored.
                    listItemModel.payload().setNo_of_selection(0);
                }catch(Exception e){}

                //adding items to recyclerview adapter list
                try{

                    // A failure partway through is logged, and the rows added so far are still
                    // shown. For example, if the third row's constructor throws, the first two
                    // rows reach the adapter.
                    for (int i = 0; i < listItemModel.payload().getCell_contents().size(); i++) {

                        list_multiapp.add(
                            new MultiSelectionItemView(listItemModel.payload(), currency));

                    }

                }catch(Exception e)
                {
                    //Logging exception thrown when adding items to recyclerview adapter
                    Log.e("Exception", "" + e);
                }

                // Unlike the variant version, this call still runs after the row loop has failed,
                // so the adapter gets a list even when it is partial or empty.
                recyclerViewAdapter.swapItemsAndNotify(list_multiapp);
            }catch (Exception e){

                //Logging exception thrown of recyclerview adapter
                Log.e("Exception", "" + e);
            }

        }

        /**
         * Clicks on nested rows arrive here and do nothing.
         */
        @Override
        public void onItemClick(ListItemViewModel listViewItemModel) {
        }
    }
}
