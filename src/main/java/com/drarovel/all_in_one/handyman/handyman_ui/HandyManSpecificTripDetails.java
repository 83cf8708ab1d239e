/*
 * Shows one handyman order and lets the user cancel it, pay the pending amount, open its details
 * or rate the provider. The order id comes from the launching intent. onCreate and onNewIntent
 * load the order through ApiManagerNew, whose TRIP_DETAILS reply reaches onFetchComplete, while an
 * EventBus notification for the same order reloads it through Retrofit in callApiAndSetData. Both
 * paths store the reply in modelSpecificOrderDetails, set button and OTP visibility from its
 * status, and call refreshView to rebuild the payment summary. Cancelling fetches reasons before
 * posting one, and paying goes through PaymentModeActivity and then doPayment.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.NotificationClass;
import com.drarovel.all_in_one.common.Response;
import com.drarovel.all_in_one.handyman.Models.ModelCancelApi;
import com.drarovel.all_in_one.handyman.Models.ModelCanelReasons;
import com.drarovel.all_in_one.handyman.Models.ModelSpecificOrderDetail;
import com.drarovel.all_in_one.handyman.apis.ApiClientHandyMan;
import com.drarovel.all_in_one.handyman.apis.HandyManApiService;
import com.drarovel.all_in_one.handyman.apis.requestbodies.CancelApiRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.GetCancelReasonsRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.SpecificOrderDetailRequestBody;
import com.drarovel.all_in_one.handyman.viewholders.CommonTextHolder;
import com.drarovel.all_in_one.handyman.viewholders.DividerHolder;
import com.drarovel.all_in_one.handyman.viewholders.PaymentSummaryHolder;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ApiManagerNew.APIFETCHER so the results of its _post calls come back through
 * onFetchComplete and onFetchResultZero, keyed by the request-type string passed to _post.
 */
public class
HandyManSpecificTripDetails extends BaseActivity implements ApiManagerNew.APIFETCHER {

    // Views are bound by HandyManSpecificTripDetails$$ViewBinder
    TextView segment_name;
    TextView otp_text;
    TextView otp_text_value;
    TextView otp_info_text;
    PlaceHolderView placeholder_payment_summary;
    TextView order_status;
    AppCompatImageButton back_arrow;
    LinearLayout view_details_lout;
    LinearLayout cancel_lout;
    LinearLayout llout_pay;
    TextView addtional_text;
    PlaceHolderView place_holder_addtional_view;
    private FusedLocationProviderClient mFusedLocationClient;
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    ProgressDialog progressDialog;
    /**
     * Last known device position, or null until the location callback delivers a non-null fix;
     * read by the pay and cancel flows.
     */
    LatLng CURRENT_LOCATION;
    CancelApiRequestBody cancelApiRequestBody;
    GetCancelReasonsRequestBody getCancelReasonsRequestBody;
    SpecificOrderDetailRequestBody requestBody;
    /**
     * Most recent order response from either load path. It is assigned before its result is
     * checked, so it can hold a response whose result is "0".
     */
    ModelSpecificOrderDetail modelSpecificOrderDetails;
    ArrayList<ModelSpecificOrderDetail.DataBean.ServiceTypeBean> services;
    /**
     * Set to 1 when a payment response fails. The next pay tap then sends payment_type PAYLATER
     * and resets it to 0; otherwise payment_type is empty.
     */
    int FLAG = 0;
    /**
     * Raw JSON text of the last TRIP_DETAILS response, forwarded to ViewDetailsActivity as SCRIPT;
     * the Retrofit reload path leaves it unchanged.
     */
    String Script = "";
    /**
     * Collects the Retrofit subscriptions added below so that onDestroy can dispose them together.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    ApiClientHandyMan apiClientHandyMan = ApiClientHandyMan.getInstance();
    /**
     * Built during field initialisation, before onCreate runs, from the Retrofit returned by
     * ApiClientHandyMan.getInstance().
     */
    HandyManApiService handyManApiService = apiClientHandyMan.getRetrofit().create(HandyManApiService.class);

    /**
     * Registers with EventBus so that onMessageReceived gets NotificationClass events.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters from EventBus, so notifications posted while the screen is paused are not
     * delivered here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because the result touches views. An order id of 0 is treated as
     * absent and ignored; any other id reloads the order only when it is the order this screen
     * shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(NotificationClass notification) {
        if (notification.getSegment_data().getOrder_id() != 0
                && notification.getSegment_data().getOrder_id() == getIntent().getIntExtra("order_id", 0)) {
            // The reload's disposable joins compositeDisposable so that it is disposed in
            // onDestroy.
            compositeDisposable.add(callApiAndSetData(notification.getSegment_data().getOrder_id()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handy_man_specific_trip_details);
        // ButterKnife.bind must follow setContentView, because the binder looks the views up in
        // the inflated layout. It must also come before the listener setup below, which uses those
        // views.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        // ApiManagerNew receives this activity as its APIFETCHER callback. Like the dialog and the
        // session, it must exist before any listener or request below runs.
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        services = new ArrayList<>();

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The last known location can be null, in which case CURRENT_LOCATION stays null; the
        // pay path then refuses to start and the cancel path that reads it will fail.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    CURRENT_LOCATION = new LatLng(location.getLatitude(), location.getLongitude());
                }
            }
        });

        // Back only closes this screen.
        back_arrow.setOnClickListener(view -> finish());

        // Cancelling takes two steps: the user confirms here, then getCancelReasons shows a list
        // of reasons and callCancelApi posts the chosen one.
        cancel_lout.setOnClickListener((view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure that you want to cancel the order ? ");
            builder.setPositiveButton(""+getResources().getString(R.string.yes), (dialog, which) -> {
                // The reasons request is keyed by the segment_id extra turned into a string, so
                // for example 3 becomes "3".
                getCancelReasonsRequestBody = new GetCancelReasonsRequestBody(String.valueOf(getIntent().getExtras().getInt("segment_id")));
                progressDialog.show();
                compositeDisposable.add(getCancelReasons());
            });
            builder.setNegativeButton(""+getResources().getString(R.string.no), (dialog, which) -> dialog.dismiss());
            builder.show();
        }));


        // Starts PaymentModeActivity with request code 101, which onActivityResult matches in
        // order to finish the payment.
        llout_pay.setOnClickListener((view -> {
            if (CURRENT_LOCATION == null) {
                Toast.makeText(this, "Location not available", Toast.LENGTH_SHORT).show();
                return;
            }
            String payment_type = "";
            // Example: after one failed payment FLAG is 1, so this tap sends PAYLATER, and the tap
            // after it sends an empty type unless another failure sets FLAG again.
            if (FLAG == 1) {
                FLAG = 0;
                payment_type = "PAYLATER";
            }
            // The location is sent as strings, and TOP_UP_AMOUNT is final_amount_paid of the
            // loaded order, so modelSpecificOrderDetails must be loaded before this runs.
            startActivityForResult(new Intent(this, PaymentModeActivity.class)
                    .putExtra("segment_id", getIntent().getExtras().getInt("segment_id"))
                    .putExtra("slug", getIntent().getExtras().getInt("slug"))
                    .putExtra("payment", true).
                            putExtra("payment_type", "" + payment_type)
                    .putExtra("latitude", "" + CURRENT_LOCATION.latitude)
                    .putExtra("longitude", "" + CURRENT_LOCATION.longitude)
                    .putExtra("TOP_UP_AMOUNT", "" + modelSpecificOrderDetails.getData().getPayment_detail().getFinal_amount_paid()), 101);

        }));

        // Relies on modelSpecificOrderDetails being loaded; a tap before the first response is
        // ignored.
        view_details_lout.setOnClickListener((view -> {
            if (modelSpecificOrderDetails == null || modelSpecificOrderDetails.getData() == null) {
                return;
            }
            // Each value is copied from the loaded order into an extra; SCRIPT carries the raw
            // JSON kept in Script.
            startActivity(new Intent(this, ViewDetailsActivity.class)
                    .putExtra("amount", modelSpecificOrderDetails.getData().getPayment_detail().getFinal_amount_paid())
                    .putExtra("address", "" + modelSpecificOrderDetails.getData().getDrop_location())
                    .putExtra("service_name", "" + modelSpecificOrderDetails.getData().getSegment_name())
                    .putExtra("date", "" + modelSpecificOrderDetails.getData().getBooking_date())
                    .putExtra("time", "" + modelSpecificOrderDetails.getData().getSlot_time_text())
                    .putExtra("message", modelSpecificOrderDetails.getData().getPayment_detail().getPending_message())
                    .putExtra("SCRIPT", "" + Script)
                    .putExtra("currency", "" + modelSpecificOrderDetails.getData().getCurrency()));

        }));


        progressDialog.show();
        // The first load goes through callapi, so its result arrives in onFetchComplete under
        // TRIP_DETAILS, not through callApiAndSetData.
        callapi(getIntent().getIntExtra("order_id", 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An activity result with no data intent is ignored, whatever its request code; only
        // request code 101 leads to doPayment.
        if (data != null) {
            if (requestCode == 101) {
                // Each string extra is prefixed with "", so a missing extra becomes the text
                // "null" rather than a null reference. payment_method_id falls back to 0 when it
                // is absent.
                doPayment(getIntent().getIntExtra("order_id", 0),
                        data.getExtras().getInt("payment_method_id"),
                        "" + data.getExtras().get("card_id"), "" + data.getStringExtra("outstanding_id"),
                        "" + data.getStringExtra("payment_status"),
                        "" + data.getStringExtra("calling_purpose"));
            }
        }
    }

    /**
     * Loads the order through Retrofit on the io scheduler and applies it on the main thread,
     * using the same view rules as the TRIP_DETAILS branch of onFetchComplete. requestBody is
     * replaced on each call, and the caller must add the returned Disposable to
     * compositeDisposable.
     */
    Disposable callApiAndSetData(int order_id) {
        requestBody = new SpecificOrderDetailRequestBody(order_id);
        return handyManApiService.getSpecificOrderDetail(sessionManager.getAccessToken(), requestBody,
                sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ModelSpecificOrderDetail>() {
                    @Override
                    public void onSuccess(ModelSpecificOrderDetail modelSpecificOrderDetails) {
                        // The progress dialog is dismissed on both success and error, so this
                        // request does not leave it showing.
                        progressDialog.dismiss();
                        HandyManSpecificTripDetails.this.modelSpecificOrderDetails = modelSpecificOrderDetails;
                        // A result of "0" only shows the server message as a toast, and the views
                        // keep their previous state.
                        if (modelSpecificOrderDetails.getResult().equals("0")) {
                            Toast.makeText(HandyManSpecificTripDetails.this, "" + modelSpecificOrderDetails.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            if (modelSpecificOrderDetails.getData() != null) {
                                // Cancel takes priority: when both the cancel and pay actions are
                                // true, only cancel_lout is made visible here. Nothing is hidden
                                // in this step, so a button shown by an earlier load stays
                                // visible.
                                if (modelSpecificOrderDetails.getData().getArrActionBean().isCancel()) {
                                    cancel_lout.setVisibility(View.VISIBLE);
                                } else if (modelSpecificOrderDetails.getData().getArrActionBean().isPay()) {
                                    llout_pay.setVisibility(View.VISIBLE);
                                }

                                // Statuses 2, 5, 6 and 7 hide cancel_lout even when the action
                                // allows it. For example, cancel true with status 6 leaves the
                                // cancel button hidden and, because of the else-if above, leaves
                                // the pay button untouched.
                                if (modelSpecificOrderDetails.getData().getStatus() == 6 || modelSpecificOrderDetails.getData().getStatus() == 7
                                        || modelSpecificOrderDetails.getData().getStatus() == 5 || modelSpecificOrderDetails.getData().getStatus() == 2){
                                    cancel_lout.setVisibility(View.GONE);
                                }

                                // The OTP views follow the status. Statuses 1, 2, 3 and 5 hide all
                                // three; 6 and 7 show only otp_info_text, with job_started or
                                // job_completed text; 4 depends on whether an OTP is present. Any
                                // other status leaves visibility as it was.
                                if (modelSpecificOrderDetails.getData().getStatus() == 5){
                                    otp_text.setVisibility(View.GONE);
                                    otp_text_value.setVisibility(View.GONE);
                                    otp_info_text.setVisibility(View.GONE);
                                }

                                if (modelSpecificOrderDetails.getData().getStatus() == 6){
                                    otp_text.setVisibility(View.GONE);
                                    otp_text_value.setVisibility(View.GONE);
                                    otp_info_text.setVisibility(View.VISIBLE);
                                    otp_info_text.setText(R.string.job_started);
                                }

                                if (modelSpecificOrderDetails.getData().getStatus() == 7){
                                    otp_text.setVisibility(View.GONE);
                                    otp_text_value.setVisibility(View.GONE);
                                    otp_info_text.setVisibility(View.VISIBLE);
                                    otp_info_text.setText(R.string.job_completed);
                                }

                                if (modelSpecificOrderDetails.getData().getStatus() == 1 || modelSpecificOrderDetails.getData().getStatus() == 2
                                        || modelSpecificOrderDetails.getData().getStatus() == 3 ){
                                    otp_text.setVisibility(View.GONE);
                                    otp_text_value.setVisibility(View.GONE);
                                    otp_info_text.setVisibility(View.GONE);
                                }

                                if (modelSpecificOrderDetails.getData().getStatus() == 4 ){
                                    // Status 4 with an OTP shows the label and the value. With an
                                    // empty OTP it shows the label and the info text instead, and
                                    // the value text below becomes "- - - -".
                                    if (!modelSpecificOrderDetails.getData().getOrder_otp().equals("")) {
                                        otp_info_text.setVisibility(View.GONE);
                                        otp_text.setVisibility(View.VISIBLE);
                                        otp_text_value.setVisibility(View.VISIBLE);
                                    }else {
                                        otp_text_value.setVisibility(View.GONE);
                                        otp_info_text.setVisibility(View.VISIBLE);
                                        otp_text.setVisibility(View.VISIBLE);
                                    }
                                }


                                segment_name.setText("" + modelSpecificOrderDetails.getData().getSegment_name());
                                if (modelSpecificOrderDetails.getData().getOrder_otp().equals("")) {
                                    otp_text_value.setText("- - - -");
                                } else {
                                    otp_text_value.setText("" + modelSpecificOrderDetails.getData().getOrder_otp());
                                }
                                // refreshView rebuilds the summary from the field assigned above,
                                // so it must run after that assignment.
                                refreshView();
                                order_status.setText(modelSpecificOrderDetails.getData().getOrder_status());
                            }
                        }

                    }

                    // A failure only closes the progress dialog, and the screen keeps its previous
                    // contents.
                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }
                });


    }


    /**
     * Posts the order id, as a string in a map, under the TRIP_DETAILS tag. ApiManagerNew reports
     * back asynchronously through onFetchComplete or onFetchResultZero. An exception thrown while
     * starting the request is only printed.
     */
    public void callapi(int order_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", "" + order_id);
        progressDialog.show();
        try {
            apiManagerNew._post("TRIP_DETAILS","https://services.example/multi-service-v2/public/api/user/handyman/get-order-detail",params,sessionManager);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the payment summary from scratch, so repeated calls do not duplicate rows. Each
     * amount is shown as the currency, a space and the amount; for example, currency "INR" with
     * cart amount 250 gives "INR 250". modelSpecificOrderDetails and its data must be non-null.
     */
    public void refreshView() {
        // The summary is emptied before rows are added, and notifyDataSetChanged informs the
        // adapter of the removal.
        placeholder_payment_summary.removeAllViews();
        placeholder_payment_summary.getAdapter().notifyDataSetChanged();
        placeholder_payment_summary.addView(new PaymentSummaryHolder(this,
                getString(R.string.booking_amount),
                modelSpecificOrderDetails.getData().getCurrency() + " " + modelSpecificOrderDetails.getData().getPayment_detail().getCart_amount()));
        placeholder_payment_summary.addView(new PaymentSummaryHolder(this, getString(R.string.discount_amount),
                modelSpecificOrderDetails.getData().getCurrency() + " " + modelSpecificOrderDetails.getData().getPayment_detail().getDiscount_amount()));
        placeholder_payment_summary.addView(new PaymentSummaryHolder(this, getString(R.string.tax),
                modelSpecificOrderDetails.getData().getCurrency() + " " + modelSpecificOrderDetails.getData().getPayment_detail().getTax()));
        // The minimum booking amount gets its own paid row only when its payment status is true;
        // otherwise the list goes straight from tax to the divider.
        if (modelSpecificOrderDetails.getData().getPayment_detail().isMinimum_booking_amount_payment_status() == true) {
            placeholder_payment_summary.addView(new PaymentSummaryHolder(this, getString(R.string.paid_amount),
                    modelSpecificOrderDetails.getData().getCurrency() + " " + modelSpecificOrderDetails.getData().getPayment_detail().getMinimum_booking_amount()));
        }




        placeholder_payment_summary.addView(new DividerHolder());
        // The last amount row shows the total pending amount with its pending message. Its label
        // is paid_amount when paid_status is true and amount_to_be_paid otherwise.
        placeholder_payment_summary.addView(new PaymentSummaryHolder(this,
                getString(modelSpecificOrderDetails.getData().getPayment_detail().isPaid_status() ?
                        R.string.paid_amount :
                        R.string.amount_to_be_paid),
                modelSpecificOrderDetails.getData().getCurrency() + " " + modelSpecificOrderDetails.getData().getPayment_detail().getTotal_pending_amount(),
                modelSpecificOrderDetails.getData().getPayment_detail().getPending_message()));



        // The rating prompt and card are added only when the order is not yet rated, has status 7
        // and has no pay action.
        if (!modelSpecificOrderDetails.getData().isIs_rated() && modelSpecificOrderDetails.getData().getStatus() == 7 && !modelSpecificOrderDetails.getData().getArrActionBean().isPay()) {
            placeholder_payment_summary.addView(new CommonTextHolder(this, getString(R.string.rate_provider)));
            placeholder_payment_summary.addView(new HolderRateProvider(this, modelSpecificOrderDetails.getData().getFirst_name() + " " + modelSpecificOrderDetails.getData().getLast_name(),
                    modelSpecificOrderDetails.getData().getProfile_image()));
        }



    }


    /**
     * Posts cancelApiRequestBody, which getCancelReasons fills before calling this. Result "1"
     * shows the message and closes the screen; any other result only shows the message.
     */
    Disposable callCancelApi() {
        return handyManApiService.getCancelOrder(sessionManager.getAccessToken(), cancelApiRequestBody,
                sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ModelCancelApi>() {
                    @Override
                    public void onSuccess(ModelCancelApi modelCancelApi) {
                        progressDialog.dismiss();
                        if (modelCancelApi.getResult().equals("1")) {
                            Toast.makeText(HandyManSpecificTripDetails.this, "" + modelCancelApi.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(HandyManSpecificTripDetails.this, "" + modelCancelApi.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * Fetches the reasons for the segment in getCancelReasonsRequestBody, which the cancel
     * confirmation sets. Result "1" becomes a single-choice dialog, and any other result shows the
     * server message.
     */
    Disposable getCancelReasons() {
        return handyManApiService.getCancelReasons(sessionManager.getAccessToken(), getCancelReasonsRequestBody,
                sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ModelCanelReasons>() {
                    @Override
                    public void onSuccess(ModelCanelReasons modelCanelReasons) {
                        progressDialog.dismiss();
                        if (modelCanelReasons.getResult().equals("1")) {
                            final AlertDialog.Builder catDialog = new AlertDialog.Builder(HandyManSpecificTripDetails.this);
                            // The title shows the cancel charge, so a charge of "20" reads "Cancel
                            // Charger  20". A charge of exactly "0" is replaced by the plain title
                            // set below.
                            catDialog.setTitle("Cancel Charger  " + modelCanelReasons.getData().getCancel_charges());
                            final ArrayAdapter<String> popup_adapter = new ArrayAdapter<String>(HandyManSpecificTripDetails.this, android.R.layout.select_dialog_singlechoice);
                            // Reasons are added in list order, so the index the user taps equals
                            // the index into response_data used below.
                            for (int i = 0; i < modelCanelReasons.getData().getResponse_data().size(); i++) {
                                popup_adapter.add("" + modelCanelReasons.getData().getResponse_data().get(i).getReason());
                            }
                            if (modelCanelReasons.getData().getCancel_charges().equals("0")){
                                catDialog.setTitle("Cancel Reasons" );
                            }
                            catDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            catDialog.setAdapter(popup_adapter, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Any exception while building the request, such as one caused
                                    // by a null CURRENT_LOCATION or missing order data, is shown
                                    // as a toast and no cancel request is sent. The dialog is
                                    // dismissed either way.
                                    try {
                                        cancelApiRequestBody = new CancelApiRequestBody("" + CURRENT_LOCATION.latitude,
                                                "" + CURRENT_LOCATION.longitude,
                                                "" + modelSpecificOrderDetails.getData().getOrder_id(),
                                                "" + modelCanelReasons.getData().getResponse_data().get(which).getId());
                                        progressDialog.show();
                                        compositeDisposable.add(callCancelApi());
                                    } catch (Exception e) {
                                        Toast.makeText(HandyManSpecificTripDetails.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                    dialog.dismiss();

                                }
                            });

                            catDialog.show();
                        } else {
                            Toast.makeText(HandyManSpecificTripDetails.this, "" + modelCanelReasons.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }



    /**
     * Sends the pending payment for this order. The amount is total_pending_amount from the loaded
     * order, and the other values come from the PaymentModeActivity result.
     * getDotPaymentDisposableSingleObserver handles the response.
     */
    Disposable doPayment(int order_id, int payment_method_id, String card_id, String outstanding_id, String payment_status, String calling_purpose) {
        progressDialog.show();
        Log.e("$$$$$", "" + order_id + "  " + card_id + "  " + payment_method_id);
        return handyManApiService.donependingPayment(sessionManager.getAccessToken(), order_id,
                modelSpecificOrderDetails.getData().getPayment_detail().getTotal_pending_amount(), payment_method_id, card_id,
                outstanding_id, payment_status, calling_purpose,
                sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getDotPaymentDisposableSingleObserver());

    }

    /**
     * On result "1", the observer hides the pay button, clears the pay action in the stored order
     * and rebuilds the summary without a reload. Any other result sets FLAG, so the next pay
     * attempt is sent as PAYLATER. An error dismisses the dialog and shows the exception message.
     */
    private DisposableSingleObserver<Response> getDotPaymentDisposableSingleObserver() {
        return new DisposableSingleObserver<Response>() {
            @Override
            public void onSuccess(Response model) {
                progressDialog.dismiss();
                if (model.getResult().equals("1")) {
                    llout_pay.setVisibility(View.GONE);
                    // Clearing the pay action in the stored model keeps the refreshView call right
                    // after it consistent with the hidden button; for a status 7 order that is not
                    // yet rated, the rating prompt can then appear.
                    modelSpecificOrderDetails.getData().getArrActionBean().setPay(false);
                    refreshView();
                    Toast.makeText(HandyManSpecificTripDetails.this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    FLAG = 1;
                    Toast.makeText(HandyManSpecificTripDetails.this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                Toast.makeText(HandyManSpecificTripDetails.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Stores the new intent with setIntent, so the reload and later calls use the order id it
     * carries.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Without extras nothing is reloaded, and the screen keeps showing the previous order's
        // data even though getIntent now returns the new intent.
        if (intent.getExtras() != null) {
            progressDialog.show();
            callapi(getIntent().getIntExtra("order_id", 0));
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels pending Retrofit subscriptions, so their callbacks do not reach the
        // views after the activity is gone. It runs before super.onDestroy.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onFetchComplete(Object result, String requestType) {
        // Dispatches on the tag given to _post: RATING_PROVIDER comes from HolderRateProvider and
        // TRIP_DETAILS from callapi. Any other tag is ignored.
        switch (requestType) {
            case "RATING_PROVIDER":
                progressDialog.dismiss();
                // After the rating request completes, the order is reloaded, so the summary is
                // rebuilt from the server's current data.
                progressDialog.show();
                callapi(getIntent().getIntExtra("order_id", 0));
                break;
            case "TRIP_DETAILS":
                progressDialog.dismiss();
                // The raw result is kept in Script before parsing, and the parsed model replaces
                // the stored one even when its result is "0".
                Script = "" + result;
                modelSpecificOrderDetails = SingletonGson.getInstance().fromJson("" + result, ModelSpecificOrderDetail.class);
                if (modelSpecificOrderDetails.getResult().equals("0")) {
                    Toast.makeText(HandyManSpecificTripDetails.this, "" + modelSpecificOrderDetails.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    if (modelSpecificOrderDetails.getData() != null) {
                        // These are the same visibility and OTP rules as in callApiAndSetData, so
                        // a change to one branch must be mirrored in the other.
                        if (modelSpecificOrderDetails.getData().getArrActionBean().isCancel()) {
                            cancel_lout.setVisibility(View.VISIBLE);
                        } else if (modelSpecificOrderDetails.getData().getArrActionBean().isPay()) {
                            llout_pay.setVisibility(View.VISIBLE);
                        }
                        if (modelSpecificOrderDetails.getData().getStatus() == 6 || modelSpecificOrderDetails.getData().getStatus() == 7
                                || modelSpecificOrderDetails.getData().getStatus() == 5 || modelSpecificOrderDetails.getData().getStatus() == 2){
                            cancel_lout.setVisibility(View.GONE);
                        }

                        if (modelSpecificOrderDetails.getData().getStatus() == 5){
                            otp_text.setVisibility(View.GONE);
                            otp_text_value.setVisibility(View.GONE);
                            otp_info_text.setVisibility(View.GONE);
                        }

                        if (modelSpecificOrderDetails.getData().getStatus() == 6){
                            otp_text.setVisibility(View.GONE);
                            otp_text_value.setVisibility(View.GONE);
                            otp_info_text.setVisibility(View.VISIBLE);
                            otp_info_text.setText(R.string.job_started);
                        }

                        if (modelSpecificOrderDetails.getData().getStatus() == 7){
                            otp_text.setVisibility(View.GONE);
                            otp_text_value.setVisibility(View.GONE);
                            otp_info_text.setVisibility(View.VISIBLE);
                            otp_info_text.setText(R.string.job_completed);
                        }

                        if (modelSpecificOrderDetails.getData().getStatus() == 1 || modelSpecificOrderDetails.getData().getStatus() == 2
                                || modelSpecificOrderDetails.getData().getStatus() == 3 ){
                            otp_text.setVisibility(View.GONE);
                            otp_text_value.setVisibility(View.GONE);
                            otp_info_text.setVisibility(View.GONE);
                        }

                        if (modelSpecificOrderDetails.getData().getStatus() == 4 ){
                            if (!modelSpecificOrderDetails.getData().getOrder_otp().equals("")) {
                                otp_info_text.setVisibility(View.GONE);
                                otp_text.setVisibility(View.VISIBLE);
                                otp_text_value.setVisibility(View.VISIBLE);
                            }else {
                                otp_text_value.setVisibility(View.GONE);
                                otp_info_text.setVisibility(View.VISIBLE);
                                otp_text.setVisibility(View.VISIBLE);
                            }
                        }

                        segment_name.setText("" + modelSpecificOrderDetails.getData().getSegment_name());
                        if (modelSpecificOrderDetails.getData().getOrder_otp().equals("")) {
                            otp_text_value.setText("- - - -");
                        } else {
                            otp_text_value.setText("" + modelSpecificOrderDetails.getData().getOrder_otp());
                        }
                        refreshView();
                        order_status.setText(modelSpecificOrderDetails.getData().getOrder_status());
                    }
                }

                break;


        }
    }

    @Override
    public void onFetchResultZero(String result, String requestType) {
        // Closes the loading dialog and shows the text that ApiManagerNew passes, for any request
        // type, including a rating submission.
        progressDialog.dismiss();
        Toast.makeText(this, "" + result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAPIRunningState(int i, String s) {

    }


    /**
     * PlaceHolderView holder for the rating card. Being an inner class, it uses the activity's
     * modelSpecificOrderDetails, progressDialog, apiManagerNew and sessionManager. The annotations
     * inject its views from holder_rate_driver_layout, and only the provider fields are filled
     * here.
     */
    @Layout(R.layout.holder_rate_driver_layout)
    public class HolderRateProvider {
        @com.sam.placer.annotations.View(R.id.driver_name)
        TextView driverName;
        @com.sam.placer.annotations.View(R.id.vehicle_name)
        TextView vehicle_name;
        @com.sam.placer.annotations.View(R.id.image)
        CircleImageView image;
        @com.sam.placer.annotations.View(R.id.veh_image)
        CircleImageView veh_image;
        @com.sam.placer.annotations.View(R.id.edittext)
        EditText edittext;
        @com.sam.placer.annotations.View(R.id.veh_edittext)
        EditText veh_edittext;
        @com.sam.placer.annotations.View(R.id.submit)
        TextView submit;
        @com.sam.placer.annotations.View(R.id.ratingBar)
        RatingBar ratingBar;
        @com.sam.placer.annotations.View(R.id.veh_ratingBar)
        RatingBar veh_ratingBar;
        @com.sam.placer.annotations.View(R.id.veh_ll)
        LinearLayout vehicleLayout;
        Context context;
        String provider_name, provider_image;

        /**
         * refreshView supplies the context used by Glide, the provider's first and last name
         * joined by a space, and the profile image reference.
         */
        public HolderRateProvider(Context context, String provider_name, String provider_image) {
            this.context = context;
            this.provider_name = provider_name;
            this.provider_image = provider_image;
        }

        @Click(R.id.submit)
        private void submitRating() {
            try {
                String rating = String.valueOf(ratingBar.getRating());
                HashMap<String, String> params = new HashMap<>();
                params.put("order_id", "" + modelSpecificOrderDetails.getData().getOrder_id());
                params.put("rating", "" + rating);
                params.put("comment", "" + edittext.getText().toString());
                progressDialog.show();
                apiManagerNew._post("RATING_PROVIDER", "https://services.example/multi-service-v2/public/api/user/handyman/rate/provider", params, sessionManager);
            } catch (Exception e) {

            }


        }

        /**
         * Fills the card once its views are bound: it sets the submit background, shows the
         * provider name and loads the provider image into the round image view with Glide. The
         * vehicle views keep whatever the layout defines.
         */
        @Resolve
        public void onResolve() {
            submit.setBackgroundResource(R.color.button_proceed_color);
            driverName.setText("" + provider_name);
            Glide.with(context).load(provider_image).into(image);
        }
    }


}
