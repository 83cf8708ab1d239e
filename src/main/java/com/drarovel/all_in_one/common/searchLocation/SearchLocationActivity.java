/*
 * Lets the user pick an address and returns it to the caller as a SelectedAddress in the "address"
 * extra with RESULT_OK. On create it injects its services, then loads saved addresses from
 * networkService on an io thread, turns them into list rows and shows them, using the swipe layout
 * as a spinner. Tapping a row returns that saved address. Tapping current location
 * reverse-geocodes the last known location and returns its first address line. Tapping add address
 * hands over to AddAddressActivity with the result forwarded. Every subscription goes into
 * compositeDisposable, which is cleared in onDestroy.
 */
package com.drarovel.all_in_one.common.searchLocation;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.AddAddressResponse;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.addAddress.AddAddressActivity;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.di.components.DaggerApplicationComponent;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule;
import com.drarovel.all_in_one.common.searchLocation.viewholder.ShowAddressListItemView;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class SearchLocationActivity extends BaseActivity implements RecyclerViewAdapter.OnItemClickListener {
    TextView txt_toolbar;
    LinearLayout llout_current_location, llout_addAddress;
    CompositeDisposable compositeDisposable;
    @Inject NetworkService networkService;
    @Inject SessionManager sessionManager;
    /**
     * Last fix taken in oncurrentLocationClick; getAddress's success handler reads it again for
     * the returned coordinates.
     */
    LatLng latLng;
    Geocoder geocoder;
    SwipeRefreshLayout swipeToRefresh;
    RecyclerView rv_addresslist;
    RecyclerViewAdapter recyclerViewAdapter;
    FusedLocationProviderClient mFusedLocationClient;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        // Must run before the views below are touched, since those fields stay null until the
        // binder fills them.
        ButterKnife.bind(this);
        compositeDisposable = new CompositeDisposable();
        // Fills networkService and sessionManager, which getSavedAddress reads at the end of
        // onCreate, so this must come first.
        DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(getApplication())).build().injection(this);
        final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        this.geocoder = geocoder;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Pull to refresh is off; the layout only shows progress, driven by onChanged.
        swipeToRefresh.setEnabled(false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rv_addresslist.setLayoutManager(new LinearLayoutManager(this));
        rv_addresslist.addItemDecoration(itemDecoration);
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_addresslist.setAdapter(recyclerViewAdapter);
        getSavedAddress();
    }

    void onBackClick() {
        onBackPressed();
    }

    /**
     * getLastLocation can yield null when no recent fix exists; then nothing happens and the
     * screen stays open.
     */
    void oncurrentLocationClick() {
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, location -> {
                    if (location != null) {
                        latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        getAddress(latLng.latitude, latLng.longitude, geocoder);
                    }
                });
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result slot to AddAddressActivity, so
     * its result reaches whoever opened this screen. This activity finishes at once. setType puts
     * the text addLocation in the intent's type.
     */
    void onaddAddressClick() {
        startActivity(new Intent(this, AddAddressActivity.class).setType("addLocation").addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    @Override
    public void onItemClick(ListItemViewModel item) {
        // The cast requires each row's payload to be an AddAddressResponse.DataBean; any other
        // type throws ClassCastException.
        AddAddressResponse.DataBean dataBean = (AddAddressResponse.DataBean) item.payload();
        Intent intent = new Intent();
        String id = "" + dataBean.getId();
        double latitude = dataBean.getLatitude();
        double longitude = dataBean.getLongitude();
        String address = "";
        // House name, floor and building are each added when present, followed by the street
        // address.
        address = (dataBean.getHouse_name().isEmpty() ? "" : dataBean.getHouse_name() + " ") + (dataBean.getFloor().isEmpty() ? "" : dataBean.getFloor() +
                    " ") + ((dataBean.getBuilding().isEmpty()) ? "" : dataBean.getBuilding() + ", ") +
                    (dataBean.getAddress().isEmpty() ? "" : dataBean.getAddress());
        // E.g. house "12", empty floor, building "Rose Court" and address "Main St" give "12 Rose
        // Court, Main St". The saved id travels as text.
        setResult(RESULT_OK, intent.putExtra("address", new SelectedAddress(id, latitude, longitude, address)));
        finish();
    }

    /**
     * Turns the spinner on, then fetches with the stored token and language. On success the
     * adapter's items are replaced; on error only the spinner stops and the list keeps its
     * previous rows.
     */
    public void getSavedAddress() {
        onChanged(Status.FETCHING);
        compositeDisposable.add(networkService.doCallForGetAddress(sessionManager.getAccessToken(),sessionManager.getLanguage())
                .map(new Function<AddAddressResponse, List<ListItemViewModel>>() {
                    @Override public List<ListItemViewModel> apply(AddAddressResponse response) throws Exception {
                        List<ListItemViewModel> items = new ArrayList<>();
                        // Runs on the io thread, one ShowAddressListItemView per entry in server
                        // order. An empty list gives an empty adapter; a null data list throws
                        // here and ends in onError.
                        for (int i = 0; i < response.getData().size(); i++) {
                            items.add(new ShowAddressListItemView(response.getData().get(i)));
                        }
                        return items;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<ListItemViewModel>>() {
                    @Override
                    public void onSuccess(List<ListItemViewModel> response) {
                        onChanged(Status.COMPLETED);
                        recyclerViewAdapter.swapItemsAndNotify(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onChanged(Status.COMPLETED);
                    }
                }));
    }

    /**
     * Status values other than COMPLETED and FETCHING leave the spinner as it is.
     */
    public void onChanged(Status status) {
        if (status.equals(Status.COMPLETED)) {
            swipeToRefresh.setRefreshing(false);
        } else if (status.equals(Status.FETCHING)) {
            swipeToRefresh.setRefreshing(true);
        }
    }

    /**
     * Asks the geocoder for at most one result. An empty list makes get(0) throw; that, like any
     * geocoder failure, reaches the empty error handler, so nothing is returned and the screen
     * stays open.
     */
    public void getAddress(double latitude, double longitude, Geocoder geocoder) {
        compositeDisposable.add(Single.create(new SingleOnSubscribe<String>() {
            @Override public void subscribe(SingleEmitter<String> e) throws Exception {
                try {
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    String address = addresses.get(0)
                            .getAddressLine(0);
                    e.onSuccess(address);
                } catch (Exception error) {
                    e.onError(error);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(response -> {
                    // Coordinates come from the latLng field, not the method's parameters. The id
                    // is empty because the location is not a saved address.
                    setResult(RESULT_OK,
                            new Intent().putExtra("address",
                                    new SelectedAddress("", latLng.latitude, latLng.longitude, response)));
                    finish();
                }, error -> {
                }));

    }

    /**
     * Clearing disposes pending fetches and geocoding, so their callbacks neither touch views nor
     * call finish after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }
}
