/*
 * Shows a paged restaurant list for one segment near a chosen delivery address. setupView reads
 * the coordinates and segment_id from the launching intent and starts a reverse geocode if no
 * address is known yet. The first geocoded address seeds selected_addrees. Each new selected
 * address then updates the text, resets the view model and loads page 1. Scrolling asks onNextPage
 * for later pages, and a pick from SearchLocationActivity replaces the selected address, which
 * reloads from page 1. lat, longg and segment_id are shared by every request and every outgoing
 * intent.
 */
package com.drarovel.all_in_one.food.foodUi.main;

import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.utils.ViewUtils;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.food.data.remote.request.HomeRequest;
import com.drarovel.all_in_one.food.di.components.ActivityComponent;
import com.drarovel.all_in_one.food.foodUi.base.FoodBaseActivity;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;
import com.drarovel.all_in_one.food.foodUi.searchResto.SearchRestoActivity;

import java.io.Serializable;

import javax.inject.Inject;

public class FoodMainActivity extends FoodBaseActivity<FoodMainViewModel> implements RecyclerViewAdapter.OnItemClickListener, ViewUtils.OnNextPageListener {



    ProgressBar progress_bar;
    RecyclerView rv_list;
    RelativeLayout llout_search;
    TextView txt_address;

    @Inject NetworkConnection networkConnection;
    @Inject Geocoder geocoder;
    @Inject LinearLayoutManager layoutManager;
    @Inject FoodDataBaseManager foodDataBaseManager;
    RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Current coordinates. The selected-address observer overwrites them, so later page requests
     * use the latest address.
     */
    Double lat , longg ;
    int segment_id ;

    @Override
    protected int provideId() {
        return R.layout.activity_food_home;
    }

    @Override protected void getDependancies(ActivityComponent activityComponent) { activityComponent.injection(this);}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        rv_list.setLayoutManager(layoutManager);
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(recyclerViewAdapter);

        // getExtras() must not be null here. A missing key yields 0.0, and a missing segment_id
        // yields 0.
        lat = getIntent().getExtras().getDouble("lat");
        longg = getIntent().getExtras().getDouble("lng");
        // Geocoding runs only while the address LiveData holds no value.
        if (viewModel.address.getValue()==null)
            viewModel.getAddress(lat,longg,geocoder);

        segment_id = getIntent().getExtras().getInt("segment_id");

        llout_search.setOnClickListener(v -> startActivity(new Intent(FoodMainActivity.this, SearchRestoActivity.class)
                .putExtra("lat",lat)
                .putExtra("longg",longg)
                .putExtra("delivery_address",viewModel.selected_addrees.getValue())
                .putExtra("segment_id",segment_id)
        ));


        // Registers this activity as rv_list's next-page callback, which leads to onNextPage.
        ViewUtils.setOnNextPageListener(rv_list, 1, FoodMainActivity.this);

    }




    @Override
    protected void bindObserver() {
        super.bindObserver();
        // Each emission replaces the whole adapter list.
        viewModel.items.observe(this, swipeRefreshListItemViewModels -> recyclerViewAdapter.swapItemsAndNotify(swipeRefreshListItemViewModels));
        viewModel.address.observe(this, s -> {
            // Only the first address fills the selection. Later geocode results are ignored once
            // an address is selected. The first constructor argument is left empty.
            if (viewModel.selected_addrees.getValue()==null)
                viewModel.selected_addrees.setValue(new SelectedAddress("",lat,longg,s));
        });
        viewModel.selected_addrees.observe(this, selectedAddress -> {
            txt_address.setText(selectedAddress.address);
            // The view model is reset before lat/longg are updated and page 1 is requested, so
            // results for the old address do not mix with results for the new one.
            viewModel.onReset();
            lat = selectedAddress.latitude;
            longg = selectedAddress.longitude;

            // Page numbers start at 1. onNextPage continues from current_page.
            viewModel.fetchDataIfNecessary(new HomeRequest(segment_id,lat,longg,1));
        });
        viewModel.status.observe(this, status -> {
            // Any status other than these two leaves the progress bar unchanged.
            if(status.equals(Status.COMPLETED)){
                progress_bar.setVisibility(View.GONE);
            }else if(status.equals(Status.FETCHING)){
                progress_bar.setVisibility(View.VISIBLE);
            }
        });
    }


    // Bound to txt_address clicks by the view binder
    void onClick(){
        // Request code 2 is the one onActivityResult checks for.
        startActivityForResult(new Intent(FoodMainActivity.this, SearchLocationActivity.class), 2);
    }

    @Override
    public void onItemClick(ListItemViewModel listItemViewModel) {
        // The item payload must be Serializable, or the cast throws.
        startActivity(new Intent(FoodMainActivity.this , FoodMainDescriptionActivity.class)
                .putExtra("resto_data", (Serializable) (listItemViewModel.payload()))
                .putExtra("segment_id",segment_id)
                .putExtra("delivery_address",viewModel.selected_addrees.getValue()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data and its extras are assumed non-null when the result is OK.
        if (resultCode == RESULT_OK && requestCode == 2){
            SelectedAddress selectedAddress = (SelectedAddress) data.getExtras().get("address");
            // Setting this fires the selected-address observer, which resets the list and
            // refetches page 1 for the new location.
            viewModel.selected_addrees.setValue(selectedAddress);
        }
    }


    @Override
    public void onNextPage() {
        // status must already hold a value, or getValue() returns null and equals throws. Example:
        // with current_page 2 and totalPages 3, page 3 is requested. With current_page 3, nothing
        // happens.
        if (!viewModel.status.getValue().equals(Status.FETCHING) && viewModel.current_page < viewModel.totalPages){
            // Setting FETCHING before the fetch makes repeat calls during loading fail the guard,
            // so the same page is not requested twice.
            viewModel.status.setValue(Status.FETCHING);
            viewModel.fetchNextPagedata(new HomeRequest(segment_id,lat,longg,(viewModel.current_page+1)));
        }
    }
}
