/*
 * Shows the details of one food order, which arrives in the launching intent as the serializable
 * extra "data", and lets the user track or cancel it. setupView sets up the list and buttons and
 * asks the view model for the details. bindObserver then reacts to the view model's LiveData.
 * items fills the list and toggles the buttons, and status shows or hides the progress dialog.
 * cancelReasonse opens a reason picker whose choice sends a cancel request with the last known
 * location, and canceled or a successful cancel response reloads the details. The bound view
 * fields are read in setupView, so they must be set before it runs.
 */
package com.drarovel.all_in_one.food.foodUi.order;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.ui.track.TrackingOrder;
import com.drarovel.all_in_one.food.data.remote.model.FoodOrderHistoryModel;
import com.drarovel.all_in_one.food.di.components.ActivityComponent;
import com.drarovel.all_in_one.food.foodUi.base.FoodBaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelCancelReasion;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

public class FoodOrderHistoryDetails extends FoodBaseActivity<FoodOrderHistoryDetailsViewModel> implements RecyclerViewAdapter.OnItemClickListener {
    RecyclerView rv_orderDetails;
    TextView cancel_trip_btn;

    TextView tracking_btn;

    TextView order_no;

    TextView tv_cancel_text;

    /**
     * Created in setupView and read only in the cancel-reason click handler, where it supplies the
     * last known location that goes with a cancel request.
     */
    private FusedLocationProviderClient mFusedLocationClient;

    @Override
    protected void getDependancies(ActivityComponent activityComponent) {
        activityComponent.injection(this);
    }

    @Override
    protected int provideId() {
        return R.layout.activity_food_order_details;
    }

    /**
     * Created in setupView, and the items observer replaces its contents on every update, so it
     * must exist before the first items value is delivered.
     */
    RecyclerViewAdapter recyclerViewAdapter;

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // The intent must carry this extra, because getOrder_id is called on it right away. The
        // same extra is read again in each observer that needs the order id.
        FoodOrderHistoryModel.DataBean order_data = (FoodOrderHistoryModel.DataBean) getIntent().getSerializableExtra("data");
        rv_orderDetails.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_orderDetails.setAdapter(recyclerViewAdapter);
        // Only starts the request. The rows arrive later through viewModel.items, which
        // bindObserver handles.
        viewModel.getHistoryDetails(order_data.getOrder_id());

        cancel_trip_btn.setOnClickListener(view -> {

            // Asks for the cancel reasons of type 3. The reasons come back through cancelReasonse,
            // whose observer opens the picker dialog.
            viewModel.callForCancelReason(3);
        });
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);


        findViewById(R.id.back).setOnClickListener(view -> finish());


        tracking_btn.setOnClickListener(view -> {
            // Passes the "slug" extra from the launching intent and the order id on to the
            // tracking screen. getExtras() is non-null here whenever the "data" extra was found.
            startActivity(new Intent(this, TrackingOrder.class)
                    .putExtra("slug", getIntent().getExtras().getString("slug"))
                    .putExtra("order_id",order_data.getOrder_id()));
        });
    }

    @Override
    protected void bindObserver() {
        super.bindObserver();
        viewModel.items.observe(this, new Observer<List<ListItemViewModel>>() {
            @Override
            public void onChanged(List<ListItemViewModel> listItemViewModels) {
                // foodOrderDetail is read below. The view model sets it only on a "1" result;
                // otherwise the posted list is empty and foodOrderDetail keeps its earlier value.
                recyclerViewAdapter.swapItemsAndNotify(listItemViewModels);


                // The tracking button follows the server's arr_action flag on every update, so a
                // reload after cancelling can hide it again.
                if (viewModel.foodOrderDetail.getData().getArr_action().isTracking()){
                    tracking_btn.setVisibility(View.VISIBLE);
                }else {
                    tracking_btn.setVisibility(View.GONE);
                }
                // Any exception while reading the cancel flags is caught and dropped, so the
                // cancel button and text keep the visibility they had before.
                try {
                    if (viewModel.foodOrderDetail.getData().getArr_action().isCancel_order()){
                        cancel_trip_btn.setVisibility(View.VISIBLE);
                        tv_cancel_text.setVisibility(View.VISIBLE);
                        tv_cancel_text.setText( viewModel.foodOrderDetail.getData().getArr_action().getCancel_text());

                    }else {
                        cancel_trip_btn.setVisibility(View.GONE);
                        tv_cancel_text.setVisibility(View.GONE);
                    }

                }catch (Exception e){

                }

                // Adding the empty string makes the order number a String, so setText always
                // treats it as text.
                order_no.setText(""+viewModel.foodOrderDetail.getData().getOrder_no());


            }
        });

        viewModel.status.observe(this,status -> {
            // The view model posts FETCHING before the cancel-reason and cancel requests, and it
            // posts COMPLETED or ERROR when any of its requests ends, which hides the dialog.
            if (status.equals(Status.COMPLETED) || status.equals(Status.ERROR)) {
                hideDialog();
            } else if (status.equals(Status.FETCHING)) {
                showDialog();
            }
        });


        viewModel.cancelReasonse.observe(this, new Observer<ModelCancelReasion>() {
            @Override
            public void onChanged(ModelCancelReasion modelCancelReasion) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(FoodOrderHistoryDetails.this);
                builder1.setTitle(getString(R.string.cancel_reasons));
                // Reasons are added in response order, so a row's position in this adapter is also
                // its index in response_data.
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(FoodOrderHistoryDetails.this, android.R.layout.select_dialog_singlechoice);

                for (int i = 0; i < modelCancelReasion.getData().getResponse_data().size(); i++) {
                    arrayAdapter.add("" + modelCancelReasion.getData().getResponse_data().get(i).getReason());
                }

                builder1.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // which is the tapped row's position and therefore its index in response_data. For
                // example, tapping the second row sends the id of response_data.get(1).
                builder1.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        try {
                            // If neither fine nor coarse location permission is granted, the
                            // handler returns without asking for a location or sending any cancel
                            // request.
                            if (ActivityCompat.checkSelfPermission(FoodOrderHistoryDetails.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(FoodOrderHistoryDetails.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            } else {
                                // getLastLocation can yield a null location; the listener then
                                // sends no cancel request.
                                mFusedLocationClient.getLastLocation()
                                        .addOnSuccessListener(FoodOrderHistoryDetails.this, new OnSuccessListener<Location>() {
                                            @Override
                                            public void onSuccess(Location location) {
                                                if (location == null) {
                                                    return;
                                                }
                                                // The order id is read again from the intent's
                                                // "data" extra at the moment the location arrives.
                                                FoodOrderHistoryModel.DataBean order_data = (FoodOrderHistoryModel.DataBean) getIntent().getSerializableExtra("data");

                                                viewModel.callForCancelTrip(location.getLatitude(), location.getLongitude(), order_data.getOrder_id(), modelCancelReasion.getData().getResponse_data().get(which).getId());
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            // An exception thrown while checking permissions or registering the
                            // listener is shown as a short toast with its message.
                            Toast.makeText(FoodOrderHistoryDetails.this,""+e.getMessage(), Toast.LENGTH_SHORT).show();
                        }


                        dialog.dismiss();
                    }
                });
                builder1.show();
            }
        });


         // Any value on canceled reloads the order details, which refreshes the rows and the
         // button states.
         viewModel.canceled.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                FoodOrderHistoryModel.DataBean order_data = (FoodOrderHistoryModel.DataBean) getIntent().getSerializableExtra("data");
                viewModel.getHistoryDetails(order_data.getOrder_id());
            }
        });


        viewModel.foodCancelOrderResponseMutableLiveData.observe(this, new Observer<FoodCancelOrderResponse>() {
            @Override
            public void onChanged(FoodCancelOrderResponse foodCancelOrderResponse) {
                // A result of "1" counts as a successful cancel and reloads the details so the
                // cancellation section and buttons update. Any other result shows the server's
                // message instead.
                if (foodCancelOrderResponse.getResult().equals("1")){
                    FoodOrderHistoryModel.DataBean order_data = (FoodOrderHistoryModel.DataBean) getIntent().getSerializableExtra("data");
                    viewModel.getHistoryDetails(order_data.getOrder_id());
                }else {
                    Toast.makeText(FoodOrderHistoryDetails.this, ""+foodCancelOrderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * Taps on rows of the details list do nothing.
     */
    @Override
    public void onItemClick(ListItemViewModel listItemViewModel) {

    }


}
