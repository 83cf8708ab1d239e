/*
 * Home screen of the grocery segment: a list of categories, an address bar, a search bar and a
 * cart banner. The delivery address drives loading: the last known location is geocoded, the view
 * model turns it into a selected address if none is set, and each selected address resets the view
 * model and requests home data for segment_id and its coordinates. Tapping a category asks the
 * view model for its sub-categories; their arrival on tabData opens ProductsScreenNew. The cart
 * banner and its texts follow the totals in FoodDataBaseManager.
 */
package com.drarovel.all_in_one.grocery.ui.main;

import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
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
import com.drarovel.all_in_one.grocery.base.GroceryBaseActivity;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.drarovel.all_in_one.grocery.data.remote.request.GroceryHomeRequest;
import com.drarovel.all_in_one.grocery.di.components.GroceryActivityComponent;
import com.drarovel.all_in_one.grocery.ui.products.ProductsScreenNew;
import com.drarovel.all_in_one.grocery.ui.search.SearchGroceryActivity;
import com.apsalar.sdk.ApSingleton;
import com.google.android.gms.location.FusedLocationProviderClient;

import java.io.Serializable;

import javax.inject.Inject;

/**
 * Also receives row taps from the adapter and paging signals from ViewUtils.
 */
public class GroceryMainActivity extends GroceryBaseActivity<GroceryMainViewModel>
        implements RecyclerViewAdapter.OnItemClickListener, ViewUtils.OnNextPageListener {

    @Inject
    LinearLayoutManager layoutManager;
    @Inject
    NetworkConnection networkConnection;
    @Inject
    Geocoder geocoder;

    @Inject
    FusedLocationProviderClient fusedLocationProviderClient;

    @Inject
    FoodDataBaseManager foodDataBaseManager;

    RecyclerViewAdapter recyclerViewAdapter;

    ProgressBar progress_bar;
    RecyclerView rv_list;
    RelativeLayout llout_search;
    TextView txt_address;
    TextView txt_price;
    TextView txt_quantity;
    TextView btn_cart;
    RelativeLayout llout_viewCart;

    /**
     * Read from the launching intent and replaced when a new intent arrives.
     */
    int segment_id;

    /**
     * The view model's own category field is used for navigation.
     */
    GroceryHomeModel.ResponseBean.DataBean.CellContentsBean category;

    /**
     * Boxed so they can stay null until a location or a selected address supplies them; requests
     * made before then carry null coordinates.
     */
    Double lat, longg;


    @Override
    protected void setupView(Bundle savedInstanceState) {

        rv_list.setLayoutManager(layoutManager);
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        // Tells the RecyclerView that changes in adapter content do not change its own size.
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(recyclerViewAdapter);

        // getLastLocation can yield null when the device has no recent fix; then no address is
        // derived and the user must pick one through the address bar.
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(this, location -> {
            if (location != null) {
                lat = location.getLatitude();
                longg = location.getLongitude();
                viewModel.getAddress(lat, longg, geocoder);
            }
        });

        // getInt returns 0 when the extras lack "segment_id".
        segment_id = getIntent().getExtras().getInt("segment_id");

        llout_search.setOnClickListener(view1 -> {
            // The coordinates may still be null here if no location or address has arrived yet.
            startActivity(new Intent(this, SearchGroceryActivity.class)
                    .putExtra("delivery_address", viewModel.selected_addrees.getValue())
                    .putExtra("lat",lat)
                    .putExtra("longg",longg)
                    .putExtra("segment_id", segment_id));
        });

        ViewUtils.setOnNextPageListener(rv_list, 1, this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the new intent rather than the one that first
        // launched the screen.
        setIntent(intent);
        segment_id = intent.getExtras().getInt("segment_id");
        // Resets the view model before requesting data for the new segment, using the coordinates
        // already held.
        this.viewModel.onReset();
        viewModel.fetchDataIfNecessary(new GroceryHomeRequest(segment_id, lat, longg));
    }

    @Override
    protected void bindObserver() {
        super.bindObserver();
        viewModel.dataResponse.observe(this, viewModels -> {
            Log.e("###size1", "" + viewModel.dataResponse.getValue().size());
            recyclerViewAdapter.swapItemsAndNotify(viewModels);
        });

        // Each value posted to tabData starts a new ProductsScreenNew with the category stored by
        // onItemClick.
        viewModel.tabData.observe(this, list -> {
            Intent intent = new Intent(this, ProductsScreenNew.class)
                    .putExtra("sub_categories", (Serializable) list)
                    .putExtra("category", viewModel.category)
                    .putExtra("segment_id", segment_id)
                    .putExtra("delivery_address", viewModel.selected_addrees.getValue());
            startActivity(intent);
        });

        viewModel.address.observe(this, address -> {
            // A geocoded address is applied only while no address is selected, so it never
            // replaces one the user picked.
            if (viewModel.selected_addrees.getValue()==null) {
                viewModel.selected_addrees.setValue(new SelectedAddress("", lat, longg, address));
            }
        });
        // Every selected address, from geocoding or the search screen, updates the label, resets
        // the view model, adopts the new coordinates and requests home data again.
        viewModel.selected_addrees.observe(this, selectedAddress -> {

            txt_address.setText(selectedAddress.address);
            viewModel.onReset();

            lat = selectedAddress.latitude;
            longg = selectedAddress.longitude;
            viewModel.fetchDataIfNecessary(new GroceryHomeRequest(segment_id, lat, longg));
        });
        // Statuses other than COMPLETED and FETCHING leave the progress bar as it is.
        viewModel.status.observe(this, status -> {
            if (status.equals(Status.COMPLETED)) {
                progress_bar.setVisibility(View.GONE);
            } else if (status.equals(Status.FETCHING)) {
                progress_bar.setVisibility(View.VISIBLE);
            }
        });

        foodDataBaseManager.total_count.observe(this, integer -> {
            // A count of zero hides the cart banner; any other count shows it and slides it up
            // into place.
            if (integer == 0) {
                llout_viewCart.setVisibility(View.GONE);
            } else {
                llout_viewCart.setVisibility(View.VISIBLE);

                // Starts the banner offset down by its own height and moves it to its laid-out
                // position over 500 ms; before layout the height is 0, so it does not move.
                TranslateAnimation animate = new TranslateAnimation(
                        0,
                        0,
                        llout_viewCart.getHeight(),
                        0);
                animate.setDuration(500);
                llout_viewCart.startAnimation(animate);
            }
            // For 3 items the text becomes "3 " followed by the items_cart string.
            txt_quantity.setText(integer + " " + ApSingleton.getContext().getString(R.string.items_cart));
        });

        foodDataBaseManager.total_price.observe(this, price -> {
            txt_price.setText("" + price);

        });

    }

    @Override
    protected int provideId() {
        return R.layout.activity_grocery_main;
    }

    @Override
    protected void getDependancies(GroceryActivityComponent groceryActivityComponent) {
        groceryActivityComponent.injection(this);
    }

    /**
     * Request code 2 is the one onActivityResult checks for the chosen address.
     */
    void onClick() {
        startActivityForResult(new Intent(this, SearchLocationActivity.class), 2);
    }

    @Override
    public void onItemClick(ListItemViewModel listItemViewModel) {
        // The payload is stored first so the tabData observer can pass it to the products screen.
        viewModel.category = (GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) listItemViewModel.payload();
        viewModel.fetchCategories(segment_id, ((GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) listItemViewModel.payload()).getId());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 2 is used; the chosen address is read from the
        // "address" extra and goes through the selected_addrees observer.
        if (resultCode == RESULT_OK && requestCode == 2) {
            SelectedAddress address = (SelectedAddress) data.getExtras().get("address");
            viewModel.selected_addrees.setValue(address);
        }
    }

    @Override
    public void onNextPage() {
        // Sets FETCHING only when no fetch is in progress and pages remain; for example, with
        // current_page 2 and totalPages 5 the status becomes FETCHING and the progress bar
        // appears, while at page 5 of 5 nothing changes.
        if (!viewModel.status.getValue().equals(Status.FETCHING) && viewModel.current_page < viewModel.totalPages) {
            viewModel.status.setValue(Status.FETCHING);
        }
    }

}
