/*
 * Shows one grocery order's details in a list and lets the user track or cancel the order. The
 * order comes from the launching intent. Once views are set up, it asks the view model for the
 * details. When the row list arrives, its observer fills the adapter and shows or hides the
 * tracking and cancel controls, using the raw detail object the view model kept. Cancelling takes
 * several steps. The button fetches reasons, and a dialog lists them. The chosen reason is sent
 * with the device's last known location. A successful result reloads the details, which refreshes
 * the buttons.
 */
package com.drarovel.all_in_one.grocery.ui.history;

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
import com.drarovel.all_in_one.food.foodUi.order.FoodCancelOrderResponse;
import com.drarovel.all_in_one.grocery.base.GroceryBaseActivity;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryOrderHistoryModel;
import com.drarovel.all_in_one.grocery.di.components.GroceryActivityComponent;
import com.drarovel.all_in_one.multiService.model.ModelCancelReasion;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

public class GroceryHistoryDetail extends GroceryBaseActivity<GroceryHistoryDetailsViewModel> implements RecyclerViewAdapter.OnItemClickListener {

    /**
     * The view fields below are package-visible so the generated ViewBinder can assign them.
     */
    RecyclerView rv_list;
    RecyclerViewAdapter recyclerViewAdapter;
    TextView tracking_btn;
    TextView cancel_trip_btn;
    TextView order_no;
    TextView tv_cancel_text;
    /**
     * Created in setupView and used only when a cancel reason is chosen, to read the last known
     * location.
     */
    private FusedLocationProviderClient mFusedLocationClient;


    @Override
    protected int provideId() {
        // Reuses the food order details layout, so that layout must contain every id the
        // ViewBinder looks up.
        return R.layout.activity_food_order_details;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // The launching intent must carry a GroceryOrderHistoryModel.DataBean under "data". Its
        // order id is read here, again when a cancel reason is picked, and after a successful
        // cancel.
        GroceryOrderHistoryModel.DataBean orderHistoryDataBean = (GroceryOrderHistoryModel.DataBean) getIntent().getSerializableExtra("data");
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_list.setAdapter(recyclerViewAdapter);
        // Starts the first load. The row list and the action flags reach this screen through the
        // observers set up in bindObserver.
        viewModel.getHistoryDetails(orderHistoryDataBean.getOrder_id());
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
        });
        cancel_trip_btn.setOnClickListener(view -> {
            // Passes the fixed value 4 as the city id argument when asking for cancel reasons.
            viewModel.callForCancelReason(4);
        });
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        tracking_btn.setOnClickListener(v -> {
            // The tracking screen also needs the "slug" string. This reads it from the launching
            // intent's extras, so that extra is expected whenever tracking is shown.
            startActivity(new Intent(this, TrackingOrder.class)
                    .putExtra("slug",getIntent().getExtras().getString("slug"))
                    .putExtra("order_id", orderHistoryDataBean.getOrder_id()));
        });
    }

    @Override
    protected void getDependancies(GroceryActivityComponent groceryActivityComponent) {
        // Passes this activity to the grocery activity component so that its dependencies are
        // injected.
        groceryActivityComponent.injection(this);
    }

    @Override
    protected void bindObserver() {
        super.bindObserver();
        viewModel.items.observe(this, new Observer<List<ListItemViewModel>>() {
            @Override
            public void onChanged(List<ListItemViewModel> listItemViewModels) {
                recyclerViewAdapter.swapItemsAndNotify(listItemViewModels);
                // foodOrderDetail is assigned in the view model before the list is posted. Its
                // action flags therefore match the rows just shown.
                if (viewModel.foodOrderDetail.getData().getArr_action().isTracking())
                    tracking_btn.setVisibility(View.VISIBLE);
                else
                    tracking_btn.setVisibility(View.GONE);

                // An exception from the cancel-action lookup is caught here, so the order number
                // below is still written.
                try {
                    if (viewModel.foodOrderDetail.getData().getArr_action().isCancel_order())
                    {
                        cancel_trip_btn.setVisibility(View.VISIBLE);
                        cancel_trip_btn.setVisibility(View.VISIBLE);
                        tv_cancel_text.setText(viewModel.foodOrderDetail .getData().getArr_action().getCancel_text());
                    }

                    else
                    {
                        cancel_trip_btn.setVisibility(View.GONE);
                        tv_cancel_text.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {

                }
                // Concatenating with an empty string turns the order number into text, whatever
                // its type.
                order_no.setText("" + viewModel.foodOrderDetail.getData().getOrder_no());



            }
        });
        viewModel.status.observe(this, new Observer<Status>() {
            @Override
            public void onChanged(Status status) {
                // Shows the progress dialog while any request is fetching. Both completion and
                // error hide it, so a failed call never leaves it on screen.
                if (status.equals(Status.COMPLETED) || status.equals(Status.ERROR))
                    hideDialog();
                else if (status.equals(Status.FETCHING))
                    showDialog();
            }
        });
        // Fires only when the reasons request returned result "1". Each emission builds and shows
        // a new single-choice dialog.
        viewModel.cancelReasonse
                .observe(this, new Observer<ModelCancelReasion>() {
                    @Override
                    public void onChanged(ModelCancelReasion modelCancelReasion) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(GroceryHistoryDetail.this);
                        builder.setTitle(GroceryHistoryDetail.this.getString(R.string.cancel_reasons));
                        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                                GroceryHistoryDetail.this,
                                android.R.layout.select_dialog_singlechoice);
                        // Reasons are added in the same order as response_data. The dialog's item
                        // position "which" can therefore index back into that list to get the
                        // reason id.
                        for (int i = 0; i < modelCancelReasion.getData().getResponse_data().size(); i++) {
                            arrayAdapter.add("" + modelCancelReasion.getData().getResponse_data().get(i).getReason());
                        }
                        builder.setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {

                            @Override

                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                            }

                        });
                        builder.setAdapter(arrayAdapter,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, final int which) {
                                        try {

                                            // Returns without cancelling when neither fine nor
                                            // coarse location permission is granted. No permission
                                            // request is made here.
                                            if (ActivityCompat.checkSelfPermission(GroceryHistoryDetail.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(GroceryHistoryDetail.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                                return;
                                            }
                                            // The last-location lookup is asynchronous.
                                            // Registering the listener with this activity ties it
                                            // to the activity's lifecycle.
                                            mFusedLocationClient.getLastLocation()
                                                    .addOnSuccessListener(GroceryHistoryDetail.this, new OnSuccessListener<Location>() {
                                                        @Override
                                                        public void onSuccess(Location location) {
                                                            // Got last known location. In some rare situations this can be null.
                                                            if (location == null) {
                                                                // The order is not cancelled without a location,
                                                                // because the cancel call needs latitude and
                                                                // longitude.
                                                                return;
                                                            }
                                                            // Reads the order again from the intent, because
                                                            // this callback runs long after setupView.
                                                            GroceryOrderHistoryModel.DataBean orderHistoryDataBean = (GroceryOrderHistoryModel.DataBean) getIntent().getSerializableExtra("data");

                                                            viewModel
                                                                    .callForCancelTrip(location.getLatitude(),
                                                                            location.getLongitude(),
                                                                            orderHistoryDataBean.getOrder_id(),
                                                                            modelCancelReasion.getData().getResponse_data().get(which).getId());

                                                        }
                                                    });


                                        } catch (Exception ex) {
                                            Toast.makeText(GroceryHistoryDetail.this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                        dialog.dismiss();
                                    }
                                });

                        builder.show();

                    }
                });
        viewModel.canceled.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
            }
        });
        viewModel.foodCancelOrderResponseMutableLiveData.observe(this, new Observer<FoodCancelOrderResponse>() {
            @Override
            public void onChanged(FoodCancelOrderResponse foodCancelOrderResponse) {
                // Result "1" means the cancel succeeded. Reloading the details then re-evaluates
                // the tracking and cancel flags. Any other result only shows the server's message.
                if (foodCancelOrderResponse.getResult().equals("1")) {

                    GroceryOrderHistoryModel.DataBean orderHistoryDataBean = (GroceryOrderHistoryModel.DataBean) getIntent().getSerializableExtra("data");

                    viewModel.getHistoryDetails(orderHistoryDataBean.getOrder_id());
                } else {
                    Toast.makeText(GroceryHistoryDetail.this, "" + foodCancelOrderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onItemClick(ListItemViewModel item) {

    }


}
