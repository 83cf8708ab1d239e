/*
 * Shows live tracking for one order: a map with route and markers, and a bottom-sheet list of
 * tracking details. When the map is ready, ride info is fetched for the "order_id" extra. The view
 * model then emits list items and a pickup/destination pair. That pair places the markers and
 * starts position updates, either from ATS socket messages or from a 10-second trackOrder poll, as
 * the app config selects. Driver positions move the bike marker and redraw the polyline toward
 * destinationLaLng. Cancellation, tips, phone calls with CALL_PHONE permission, and
 * OrderNotification events each go through their own path. onDestroy stops the poll, removes the
 * ATS listeners and unregisters from EventBus.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.track;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.customviews.map.MapView;
import com.drarovel.all_in_one.common.food_grocery.data.local.OrderNotification;
import com.drarovel.all_in_one.common.food_grocery.ui.reciept.ReciptActivity;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TrackingInfoItenView;
import com.drarovel.all_in_one.grocery.base.GroceryBaseActivity;
import com.drarovel.all_in_one.grocery.di.components.GroceryActivityComponent;
import com.drarovel.all_in_one.multiService.model.ModelDriverTracking;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.OneSignalServiceClass;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.ixromex.ats_sdk.ATS;
import com.ixromex.ats_sdk.AtsOnAddMessageListener;
import com.ixromex.ats_sdk.AtsOnRemoveMessageListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity acts as the adapter's click listener and as the phone-call and tip callbacks of the
 * tracking info rows.
 */
public class TrackingOrder extends GroceryBaseActivity<TrackingOrderViewModel> implements RecyclerViewAdapter.OnItemClickListener, TrackingInfoItenView.OnPhoneCall, TrackingInfoItenView.OnTipAdded {

    MapView mapView;
    LinearLayout slider_layout;
    /**
     * The bottom sheet wraps slider_layout; onPhoneCall expands it when no number is to be dialed.
     */
    private BottomSheetBehavior sheetBehavior;
    @Inject LinearLayoutManager layoutManager;
    RecyclerView rv_tracking;
    RecyclerViewAdapter recyclerViewAdapter;
    /**
     * The first fetch waits for onMapReady, so the later latlngdata emission can place markers on
     * a map that exists. The intent must carry extras with "order_id", or getExtras() fails.
     */
    private MapView.OnMapViewListeners onMapViewListeners = new MapView.OnMapViewListeners() {
        @Override
        public void onMapReady() {
                fetchRideInfo(getIntent().getExtras().getInt("order_id"));
        }
        @Override
        public void OnException(String Data, Exception ex) {

        }


    };
    /**
     * Holds the current 10-second poll. It is replaced on each latlngdata emission, disposed when
     * the ride is cancelled, and disposed in onDestroy.
     */
    Disposable subscription;

    private MapView.OnFetchRoute onFetchRoute = new MapView.OnFetchRoute() {
        @Override
        public void onFetchRouteMethod(LatLng pickuplatlng, LatLng destinationlatlgn) {


            // The route request also needs the "slug" extra, and its result comes back through
            // getPolyLineData.
            viewModel.callApiForAddPolyLine(pickuplatlng, destinationlatlgn, getIntent().getExtras().getString("slug"));

        }
    };
    /**
     * Holds the second entry of the last latlngdata emission. It stays null until then, and the
     * position handlers read it inside try blocks so a null only logs.
     */
    LatLng destinationLaLng;

    @Override
    protected void getDependancies(GroceryActivityComponent component) {

    // Injection fills the @Inject field layoutManager, which setupView gives to the RecyclerView.
    component.injection(this);

    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map_view);
        slider_layout = findViewById(R.id.slider_layout);
        rv_tracking = findViewById(R.id.rv_tracking);
        mapView.setMapView(getSupportFragmentManager(),onMapViewListeners,onFetchRoute);
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_tracking.setLayoutManager(layoutManager);
        rv_tracking.setAdapter(recyclerViewAdapter);
        // BottomSheetBehavior.from throws unless slider_layout's layout params carry a
        // BottomSheetBehavior inside a CoordinatorLayout.
        sheetBehavior = BottomSheetBehavior.from(slider_layout);
        // Registering lets onMessageEvent receive OrderNotification events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void bindObserver() {
        super.bindObserver();
        viewModel.items.observe(this, dataBeans -> {
            // Each new list also starts the two-second timer that cancels the last order
            // notification, if one was stored.
            clearNotification();
            recyclerViewAdapter.swapItemsAndNotify(dataBeans);
        });
        viewModel.tipAdded.observe(this, s -> {
            // An empty string means no update. Otherwise, with currency "USD" and s "15.00", the
            // order price becomes "USD 15.00", tip_status is cleared and row 0 is redrawn.
            if (!s.equals("")) {
                viewModel.trackingOrder.getData().getOrder_details().setOrder_price(sessionManager.getUserDetails().get("currency") + " " + s);
                viewModel.trackingOrder.getData().setTip_status(false);
                recyclerViewAdapter.notifyItemChanged(0);
            }
        });

        viewModel.cancelRide.observe(this, s -> {
            clearNotification();
            // The poll stops before the dialog, so trackOrder is not called behind a screen that
            // can only close the activity.
            if (subscription!=null)
            if (!subscription.isDisposed()) {
                subscription.dispose();
            }
            showDialog(s);

        });

        viewModel.latlngdata.observe(this, latLngs -> {
            try {
                // latLngs needs at least two entries. With fewer, the exception lands in the empty
                // catch, and no markers, poll or socket listener are set up.
                destinationLaLng=latLngs.get(1);
                // The destination marker uses resto_marker when currentStatus is 6 and home_marker
                // otherwise. The car marker then goes on the first point.
                mapView.setDobleMarker(latLngs.get(0), -1, latLngs.get(1),(viewModel.currentStatus==6)?R.layout.resto_marker:R.layout.home_marker, "mkklD_ejuMgC_Jm@eC{BoIXML\\\\`@zAvBtInDdMlDtMjFtR`FtQjDpLnBnFZ~@lAbFv@tC~@pF|@|DT`AHp@?f@FpAKrFTnRFpB^nHf@fKPhENhGd@lM?nACd@c@n_@Ef]KpYG~`@CzCCfAKtBGrCQrCs@tK]bExAdA~FfE`Z|SbFtDn@\\\\l@RbDh@rGjApJtAhFx@bLdCbJxB~JjC|C`A`A\\\\~@d@nDbCrEzCPXB`@G\\\\_AvAqAzAkDpEeDtEkCzDw@vAk@t@q@ZcBl@yD`BiErByDzB}@h@a@ZQNSd@e@tBW|Aa@lFSrFKjBMt@]x@gA|BSb@W\\\\WT]Ta@NoAn@aBv@aAbAa@p@Y\\\\i@|@y@nAzAvAzDtDrDxD~ArAfDdDlFdFDDQ`@a@x@i@dAcDpEi@r@o@l@mBbBaBlAMUBk@Cw@m@wBW_Aa@g@iCiBeE_Dq@_@I@uFbHCD?NcArAyDvEaJ~KKOf@k@s@{@qByBQEq@?", false);

                mapView.updateCarLocation(new LatLng(latLngs.get(0).latitude,latLngs.get(0).longitude),R.drawable.bike);
                // A lat_long_storing_at value of 2 selects ATS socket updates on viewModel.atsid.
                // Any other value selects the trackOrder poll.
                if(sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at()==2){
                    registerListenerForAtsId(viewModel.atsid);
                }else{
                    // Each emission of this observer disposes the previous poll before replacing
                    // subscription, so only one poll runs at a time.
                    if (subscription != null && !subscription.isDisposed()) {
                        subscription.dispose();
                    }
                    // Observable.interval first fires 10 seconds after subscribing and then every
                    // 10 seconds. Ticks are timed on the io scheduler and delivered on the main
                    // thread, where each one calls trackOrder for the intent's order id.
                    subscription = Observable.interval(10, TimeUnit.SECONDS, Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        Log.e("###", "run after 10 sec");
                        viewModel.trackOrder(getIntent().getExtras().getInt("order_id"));
                    });
                }

            } catch (Exception e) {
            }
        });

        viewModel.getPolyLineData.observe(this, direction -> {

            // The route from getPolyLineData is drawn as a fixed polyline from its poly_point
            // data.
            mapView.createStillPolyline(direction, direction.getData().getPoly_point());
        });

        viewModel.driverLocation.observe(this, location -> {
                // The bike marker moves before the try, so it still moves when the polyline edit
                // fails. The polyline edit fails, for example, while destinationLaLng is null.
                mapView.updateCarLocation(new LatLng(location.latitude,location.longitude),R.drawable.bike);
            try {
                // This path always passes a bearing of 0. The socket path passes the bearing it
                // receives.
                mapView.editPolyLine(new LatLng(Double.parseDouble("" + location.latitude), Double.parseDouble("" + location.longitude)), new LatLng(destinationLaLng.latitude,destinationLaLng.longitude), Float.parseFloat("" + 0));
            }catch (Exception e)
            {
                Log.e("Socket Exception", "" + e.getMessage());

            }

        });
        viewModel.status.observe(this, status -> {
            // COMPLETED and ERROR hide the progress dialog, FETCHING shows it, and any other
            // status leaves it as it is.
            if (status.equals(Status.COMPLETED) || status.equals(Status.ERROR))
                hideDialog();
            else if (status.equals(Status.FETCHING))
                showDialog();
        });

    }

    @Override
    public void onItemClick(ListItemViewModel item) {

    }

    public void fetchRideInfo(int orderID) {
        viewModel.getRideInfo(orderID);
    }

    private void registerListenerForAtsId(String atsId) {
        // Each received message is JSON parsed into ModelDriverTracking. The bike marker moves to
        // its latitude and longitude. The polyline is redrawn with its bearing only when the
        // show_polyline config is set.
        ATS.startListeningAtsID(atsId, new AtsOnAddMessageListener() {
            @Override
            public void onRegistrationSuccess(String atsId) {
                Log.e("Socket Success", "" + atsId);
            }

            @Override
            public void onRegistrationFailed(String Error) {
                Log.e("Socket Error", "" + Error);
            }

            @Override
            public void onMessage(String Data) {
                try {
                    Log.e("Socket response", "" + Data);
                    ModelDriverTracking modelDriverTracking = SingletonGson.getInstance().fromJson(Data, ModelDriverTracking.class);
                    mapView.updateCarLocation(new LatLng(Double.parseDouble("" + modelDriverTracking.getResponse().getLatitude()), Double.parseDouble("" + modelDriverTracking.getResponse().getLongitude())),R.drawable.bike);
                    if(sessionManager.getAppConfig().getData().isShow_polyline()){
                        // The inner try means a polyline failure does not undo the marker move.
                        // The outer try catches parse failures and a missing response.
                        try {
                            mapView.editPolyLine(new LatLng(Double.parseDouble("" + modelDriverTracking.getResponse().getLatitude()), Double.parseDouble("" + modelDriverTracking.getResponse().getLongitude())), new LatLng(destinationLaLng.latitude,destinationLaLng.longitude), Float.parseFloat("" + modelDriverTracking.getResponse().getBearing()));
                        }catch (Exception e)
                        {
                            Log.e("Socket Exception", "" + e.getMessage());

                        }
                    }


                } catch (Exception e) {
                    Log.e("Socket Exception", "" + e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing and ATS listener removal each sit in their own try, so a failure in either
        // still lets the EventBus unregister run.
        if (subscription!=null)
            try {
                subscription.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        try {
            ATS.removeAllListeners(new AtsOnRemoveMessageListener() {
                @Override
                public void onRemoveSuccess(String Data) {

                }

                @Override
                public void onRemoveFailed(String Error) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int provideId() {
        return R.layout.activity_tracking_order;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderNotification event) {
        // The stored id is the one clearNotification cancels. The fetch uses the event's order id,
        // not the intent extra.
        notification_id = event.getNotication_id();
        viewModel.getRideInfo(event.getOrder_id());
    }

    /**
     * Sends the four coordinates as strings to the direction-data endpoint under the
     * "POLYLINE_API" tag. Any exception is printed and not rethrown.
     */
    private void fetchRoute(LatLng pickupLatLng, LatLng destinationlatlgn, ApiManagerNew apiManager) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("from_latitude", "" + pickupLatLng.latitude);
        hashMap.put("from_longitude", "" + pickupLatLng.longitude);
        hashMap.put("to_latitude", "" + destinationlatlgn.latitude);
        hashMap.put("to_longitude", "" + destinationlatlgn.longitude);

        try {
            apiManager._postForTracking("POLYLINE_API",
                    "https://tracking.example/multi-service-v2/public/api/user/direction-data",
                    hashMap, sessionManager);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stays null until an OrderNotification arrives, and the notification timer does nothing while
     * it is null.
     */
    Integer notification_id;

    void clearNotification() {
        // The timer runs 2000 ms with 1000 ms ticks that do nothing, so the cancel happens about
        // two seconds later. Each call starts a separate timer.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                try {
                    if (notification_id != null)
                        OneSignalServiceClass.notificationManager.cancel(notification_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * The dialog cannot be cancelled, so its OK row is the only way out, and that row always
     * finishes the activity. When currentStatus is 11, the row first opens ReciptActivity with the
     * same slug and order_id.
     */
    void showDialog(String message) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_for_cancel_by_driver);
        dialog.setCancelable(false);
        TextView txt_message = (TextView) dialog.findViewById(R.id.txt_message);
        txt_message.setText("" + message);
        LinearLayout ll_ok_cancel = (LinearLayout) dialog.findViewById(R.id.ll_ok_cancel);
        ll_ok_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.currentStatus == 11) {
                    startActivity(new Intent(TrackingOrder.this, ReciptActivity.class)
                            .putExtra("slug", getIntent().getExtras().getString("slug"))
                            .putExtra("order_id", getIntent().getExtras().getInt("order_id"))
                    );
                }
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();

    }
    private static final int TELEPHONE_PERM = 657;

    /**
     * Keeps the number asked for while the permission prompt is open, so it can be dialed after
     * the grant.
     */
    private String pendingPhone;

    /**
     * EasyPermissions calls this once CALL_PHONE is granted for TELEPHONE_PERM, and it dials the
     * stored number.
     */
    @AfterPermissionGranted(TELEPHONE_PERM)
    private void callPendingPhone() {
        try {
            callingTask(pendingPhone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results must be forwarded to EasyPermissions for the @AfterPermissionGranted method to
        // run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * If permission is missing, EasyPermissions asks for it. Once granted, the stored phone is
     * called again through TELEPHONE_PERM.
     */
    public void callingTask(String phone) throws Exception {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            // Have permission, do the thing!
            try {

                // ACTION_CALL dials the number directly. With the number 5551234 the data becomes
                // "tel:5551234", and any exception from starting the call is dropped.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);

            } catch (Exception e) {

            }


        } else {
            // Ask for one permission
            pendingPhone = phone;
            // The string resource is shown to the user as the reason for the request.
            EasyPermissions.requestPermissions(this, getString(R.string.this_app_need_telephony_permission),
                    TELEPHONE_PERM, Manifest.permission.CALL_PHONE);
        }
    }



    @Override
    public void onPhoneCall(String phone, boolean isPhone) {
        // True dials the given number; false only expands the bottom sheet if it is not already
        // expanded.
        if (isPhone) {
            try {
                callingTask(phone);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onTipchange(String s) {
        hidekeyBoard();
        // The tip goes out with the intent's order id and slug, and the result comes back through
        // the tipAdded observer.
        viewModel.addTip(getIntent().getExtras().getInt("order_id"), s, getIntent().getExtras().getString("slug"));
    }


    public void hidekeyBoard() {
        // The layout must contain R.id.rootView, because both its context and its window token are
        // needed to hide the keyboard.
        InputMethodManager imm = (InputMethodManager) findViewById(R.id.rootView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(findViewById(R.id.rootView).getWindowToken(), 0);
    }
}
