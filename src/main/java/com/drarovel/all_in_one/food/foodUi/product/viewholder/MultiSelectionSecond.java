/*
 * Turns one product variant into a row whose body is a vertical nested list of multi-selection
 * rows. The model keeps the parent product model, the database manager and the currency, and
 * createViewHolder hands the product model and currency to a new ItemViewHolder. On each bind that
 * holder gives rv_list2 a fresh adapter and resets the variant's selection count to zero. It then
 * fills the adapter with one MultiItemViewSecond per cell contents entry, each built from the same
 * variant payload.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.food.data.remote.model.ProductResponse;

import java.util.ArrayList;
import java.util.List;

/*
* Item model / view holder for a product variant whose cell contents are shown as a list of
* multi-selection rows
* */

public class MultiSelectionSecond extends ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean> {
    /**
     * Parent product model, read only in createViewHolder and passed from there through the holder
     * to every nested row.
     */
    ListItemViewModel<ProductResponse.Data.ProductList.Product> listViewItemModelProduct1;
    /**
     * Not used by this class's own methods; the inner holder reads it through the enclosing
     * instance when it builds nested rows.
     */
    FoodDataBaseManager foodDataBaseManager;
    String currency;
    public MultiSelectionSecond(ListItemViewModel<ProductResponse.Data.ProductList.Product> listViewItemModelProduct,
        FoodDataBaseManager foodDataBaseManager, ProductResponse.Data.ProductList.Product.ArrVariantBean arrVariantBean, String currency) {
        super(arrVariantBean, R.layout.holder_for_option);
        this.currency = currency;
        this.foodDataBaseManager = foodDataBaseManager;
        this.listViewItemModelProduct1 = listViewItemModelProduct;
    }

    @Override public ListItemViewHolder<ProductResponse.Data.ProductList.Product.ArrVariantBean, ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean>> createViewHolder(
            ListItemViewHolder.OnClickListener onClickListener, View view) {
        return new ItemViewHolder( listViewItemModelProduct1, onClickListener, view, currency);
    }

    class ItemViewHolder extends ListItemViewHolder<ProductResponse.Data.ProductList.Product.ArrVariantBean, ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean>>
            implements RecyclerViewAdapter.OnItemClickListener {

        RecyclerViewAdapter recyclerViewAdapter;
        RecyclerView rv_list2;
        String currency;

        //View for recyclerview item
        View itemview;
        ListItemViewModel<ProductResponse.Data.ProductList.Product> listViewItemModelProduct;
        //Initializing views and data view model
        ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean> listViewItemModel;

        public ItemViewHolder(ListItemViewModel<ProductResponse.Data.ProductList.Product> listViewItemModelProduct,
            OnClickListener onClickListener, View itemView, String currency) {
            super(onClickListener);
            this.itemview = itemView;
            this.currency = currency;
            this.listViewItemModelProduct = listViewItemModelProduct;
        }

        @Override public void bindModel(ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean> listItemModel, int position) {

            super.bindModel(listItemModel, position);
            this.listViewItemModel = listItemModel;

            //Initializing recyclerview adapter
            recyclerViewAdapter = new RecyclerViewAdapter(this);
            // Each bind sets a new layout manager and adapter, so a recycled holder drops the
            // nested rows of its previous variant. rv_list2 has to be set by the view binder
            // before this runs, or the call throws.
            rv_list2.setLayoutManager(
                new LinearLayoutManager(rv_list2.getContext(), LinearLayoutManager.VERTICAL, false));
            rv_list2.setAdapter(recyclerViewAdapter);

            try
            {
                List<ListItemViewModel> list_multiapp = new ArrayList<>();
                //resetting the selection count
                try {
                    // The count is reset before the rows are built, so each bind starts from zero
                    // selections. A failure here is ignored and row building still goes ahead.
                    listItemModel.payload().setNo_of_selection(0);
                }catch(Exception e){}

                //adding items to recyclerview adapter list
                for (int i = 0; i < listItemModel.payload().getCell_contents().size(); i++) {

                    // The counter i is not passed to the row, so every row gets the same variant
                    // payload. A variant with three cell contents entries yields three rows that
                    // share one payload.
                    list_multiapp.add(
                            new MultiItemViewSecond(listViewItemModelProduct,
                                foodDataBaseManager,listItemModel.payload(), currency));

                }

                // Runs only if the loop finished. If getCell_contents() or a row constructor
                // throws, the outer catch swallows the exception and the fresh adapter never
                // receives the list.
                recyclerViewAdapter.swapItemsAndNotify(list_multiapp);
            }catch (Exception e){}

        }

        /**
         * Clicks on nested rows arrive here and are ignored at this level.
         */
        @Override
        public void onItemClick(ListItemViewModel listViewItemModel) {
        }
    }
}
