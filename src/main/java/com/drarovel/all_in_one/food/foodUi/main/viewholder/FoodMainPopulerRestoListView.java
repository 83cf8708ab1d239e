/*
 * A list cell holding restaurant CellContents, whose holder shows them as a horizontal strip and
 * opens a restaurant detail screen on tap. createViewHolder hands the shared FoodMainViewModel and
 * segment_id to each holder. bindModel wraps every CellContents in a FoodMainPopularRestoItemsView
 * and swaps the result into the holder's own adapter. onItemClick reads a service id from the
 * static MultiHomeScreenActivity.modelMultService data. It then starts FoodMainDescriptionActivity
 * with the tapped item's payload, the segment id, that service id and the currently selected
 * delivery address.
 */
package com.drarovel.all_in_one.food.foodUi.main.viewholder;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.food.data.remote.model.HomePageModel;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainViewModel;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FoodMainPopulerRestoListView extends ListItemViewModel<List<HomePageModel.Data.CellContents>> {
    FoodMainViewModel viewModel;
    int segment_id;


    /**
     * The whole list is the payload of one cell, drawn with the holder_for_list layout.
     */
    public FoodMainPopulerRestoListView(List<HomePageModel.Data.CellContents> holderForStoreList, FoodMainViewModel viewModelPayload
            , int segment_id) {
        super(holderForStoreList, R.layout.holder_for_list);
        viewModel = viewModelPayload;
        this.segment_id = segment_id;

    }

    @Override
    public ListItemViewHolder<List<HomePageModel.Data.CellContents>, ListItemViewModel<List<HomePageModel.Data.CellContents>>> createViewHolder(ListItemViewHolder.OnClickListener listener, View parent) {
        return new ItemViewHolder(listener, viewModel, segment_id);
    }

    static final class ItemViewHolder extends ListItemViewHolder<List<HomePageModel.Data.CellContents>, ListItemViewModel<List<HomePageModel.Data.CellContents>>> implements RecyclerViewAdapter.OnItemClickListener {
        RecyclerView rv_list;
        RecyclerViewAdapter recyclerViewAdapter;
        FoodMainViewModel viewModel;
        int segment_id;
        String serviceid = "";

        public ItemViewHolder(ListItemViewHolder.OnClickListener listener,
                              FoodMainViewModel viewModelPayload, int segment_id) {
            super(listener);
            // The inner adapter is created once per holder with the holder as its click listener,
            // so taps on restaurant items arrive at onItemClick. Later binds reuse this adapter.
            recyclerViewAdapter = new RecyclerViewAdapter(this);

            viewModel = viewModelPayload;
            this.segment_id = segment_id;
        }

        @Override
        public void bindModel(ListItemViewModel<List<HomePageModel.Data.CellContents>> model, int position) {
            super.bindModel(model, position);
            rv_list.setLayoutManager(new LinearLayoutManager(rv_list.getContext(), LinearLayoutManager.HORIZONTAL, false));
            rv_list.setAdapter(recyclerViewAdapter);


            // One item view per CellContents, in payload order; an empty payload gives an empty
            // strip, since swapItemsAndNotify replaces whatever the adapter held.
            List<ListItemViewModel> restoItemsView = new ArrayList<>();
            for (int i = 0; i < model.payload().size(); i++) {
                restoItemsView.add(new FoodMainPopularRestoItemsView(model.payload().get(i)));
            }
            recyclerViewAdapter.swapItemsAndNotify(restoItemsView);
        }

        @Override
        public void onItemClick(ListItemViewModel pos) {
            // Look up the id of the food service in the multi-service home data
            for (int i = 0; i < MultiHomeScreenActivity.modelMultService.getData().size(); i++) {
                if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")) {
                    for (int j = 0; j < MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().size(); j++) {
                        if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("FOOD")) {
                            // Only the first service of the matching entry supplies the id.
                            serviceid = String.valueOf(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(0).getId());
                            Log.e("serviceid", serviceid);
                        }
                    }
                }
            }
            // The delivery address is read from selected_addrees at tap time, so it reflects the
            // latest selection rather than the one current at bind time.
            rv_list.getContext().startActivity(new Intent(rv_list.getContext(), FoodMainDescriptionActivity.class)
                    .putExtra("resto_data", (Serializable) pos.payload())
                    .putExtra("segment_id", segment_id)
                    .putExtra("service_id", serviceid)
                    .putExtra("delivery_address", viewModel.selected_addrees.getValue()));


        }
    }

}
