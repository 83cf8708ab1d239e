/*
 * Fetches and holds the state of one order-tracking screen: the order details, the route points,
 * the driver position, the route polyline and tip results. Each public method starts one network
 * call on the IO scheduler, adds it to the shared CompositeDisposable, and publishes results
 * through the LiveData fields the screen observes. getRideInfo fills trackingOrder, currentStatus
 * and wallet. addTip later reads wallet, so a tip total can only be built after a successful
 * getRideInfo.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.track;

import androidx.lifecycle.MutableLiveData;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.BaseViewModel;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TrackingInfoItenView;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TrackingStatusItemView;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.ModelDirection;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TrackingOrderViewModel extends BaseViewModel {

    /**
     * One TrackingInfoItenView comes first, followed by one TrackingStatusItemView per order
     * status holder, in server order.
     */
    public MutableLiveData<List<ListItemViewModel>> items = new MutableLiveData<>();
    GroceryNetworkService groceryNetworkService;
    public MutableLiveData<String> cancelRide = new MutableLiveData<>();
    public MutableLiveData<String> tipAdded = new MutableLiveData<>();
    public MutableLiveData<Status> status = new MutableLiveData<>();
    /**
     * Holds the driver position first when the server sends one, then the destination, so the list
     * has one or two points.
     */
    public MutableLiveData<ArrayList<LatLng>> latlngdata = new MutableLiveData<>();
    public MutableLiveData<LatLng> driverLocation = new MutableLiveData<>();
    public MutableLiveData<ModelDirection> getPolyLineData = new MutableLiveData<>();
    /**
     * Set from the last successful getRideInfo response and left unchanged by errors.
     */
    public int currentStatus;
    String atsid;
    SessionManager sessionManager;
    /**
     * Order price text as the server sends it, currency symbol included; addTip strips the symbol
     * before adding the tip.
     */
    String wallet;

    /**
     * Last successful tracking response; left as it was when a response fails or has a result
     * other than "1".
     */
    public com.drarovel.all_in_one.common.food_grocery.data.remote.model.TrackingOrder trackingOrder;

    public TrackingOrderViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, SessionManager sessionManager, GroceryNetworkService groceryNetworkService) {
        super(compositeDisposable, networkConnection);
        this.groceryNetworkService = groceryNetworkService;
        this.sessionManager = sessionManager;
    }

    public void getRideInfo(int id) {
        // FETCHING is posted before the request, so observers see it even if the call fails at
        // once.
        status.postValue(Status.FETCHING);
        // There is no observeOn, so the callbacks run on an IO thread, which is why every update
        // uses postValue rather than setValue.
        compositeDisposable.add(groceryNetworkService.doCallForTrackOrder(id, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())

                .subscribe((newPost) -> {
                    // Only a result of "1" is treated as success; any other value posts ERROR and
                    // leaves the other fields untouched.
                    if (newPost.getResult().equals("1")) {
                        trackingOrder = newPost;
                        status.postValue(Status.COMPLETED);
                        currentStatus = newPost.getData().getOrder_current_status();
                        atsid = newPost.getData().getDriver_details().getAts_id();
                        // For statuses 5, 8 and 3, only the server message is posted to
                        // cancelRide; items and latlngdata keep their previous values.
                        if (currentStatus == 5 || currentStatus == 8 || currentStatus == 3) {
                            cancelRide.postValue(newPost.getData().getMessage());
                        } else {
                            List<ListItemViewModel> itemViewModelList = new ArrayList<>();
                            ArrayList<LatLng> latLngArrayList = new ArrayList<>();
                            // An empty driver latitude skips the driver point, leaving only the
                            // destination, which is always parsed.
                            if (!newPost.getData().getDriver_location().getLat().equals(""))
                                latLngArrayList.add(new LatLng(Double.parseDouble(newPost.getData().getDriver_location().getLat()), Double.parseDouble(newPost.getData().getDriver_location().getLng())));
                            latLngArrayList.add(new LatLng(Double.parseDouble(newPost.getData().getDestination_location().getLat()), Double.parseDouble(newPost.getData().getDestination_location().getLng())));
                            // The currency label comes from the session user-details map under the
                            // key "currency".
                            itemViewModelList.add(new TrackingInfoItenView(newPost.getData(), (String) sessionManager.getUserDetails().get("currency")));
                            wallet = newPost.getData().getOrder_details().getOrder_price();
                            for (int i = 0; i < newPost.getData().getOrder_status_holders().size(); i++) {
                                itemViewModelList.add(new TrackingStatusItemView(newPost.getData().getOrder_status_holders().get(i)));
                            }
                            items.postValue(itemViewModelList);
                            latlngdata.postValue(latLngArrayList);
                            // Status 11 still publishes the list and route points, and then also
                            // posts the message to cancelRide.
                            if (currentStatus == 11) {
                                cancelRide.postValue(newPost.getData().getMessage());
                            }
                        }
                    } else {
                        status.postValue(Status.ERROR);
                    }
                }, (error) -> {
                    status.postValue(Status.ERROR);
                }));
    }

    /**
     * Requests the driver's current position once; a failed call or a result other than "1" leaves
     * driverLocation unchanged and reports nothing.
     */
    public void trackOrder(int id) {
        compositeDisposable.add(groceryNetworkService.trackDriver(id, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())

                .subscribe((newPost) -> {
                    if (newPost.getResult().equals("1")) {
                        driverLocation.postValue(new LatLng(Double.parseDouble(newPost.getData().getLat()), Double.parseDouble(newPost.getData().getLng())));
                    }
                }, (error) -> {
                }));
    }


    /**
     * Coordinates are sent as decimal strings, for example 12.5 becomes "12.5"; only a response
     * with result "1" is posted, and failures are silent.
     */
    public void callApiForAddPolyLine(LatLng pickup, LatLng drop, String id) {
        compositeDisposable.add(groceryNetworkService.addPolyLine(id, "" + pickup.latitude, "" + pickup.longitude, "" + drop.latitude, "" + drop.longitude, true, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())

                .subscribe((newPost) -> {
                    if (newPost.getResult().equals("1"))
                        getPolyLineData.postValue(newPost);
                }, (error) -> {
                }));
    }

    /**
     * total and id are only passed to the service; on success the new amount is computed locally
     * from wallet and Amount, not read from the response.
     */
    public void addTip(int total, String Amount, String id) {
        compositeDisposable.add(groceryNetworkService.addTip(total, Amount, id, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())

                .subscribe((newPost) -> {
                    if (newPost.getResult().equals("1")) {
                        try {
                            double double_total;
                            // Example: wallet "$ 120.50" with currency "$" gives "120.50", plus
                            // Amount "10" gives 130.5, truncated to 130 and posted as "130".
                            double_total = Double.parseDouble(wallet.replace((String) sessionManager.getUserDetails().get("currency"), "").trim()) + Integer.parseInt(Amount);
                            int int_wallet_amount = (int) double_total;
                            tipAdded.postValue("" + int_wallet_amount);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, (error) -> {
                }));
    }
}
