package com.drarovel.all_in_one.taxi.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelDriverTracking;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelCancelReasion;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.TipActivity;
import com.drarovel.all_in_one.taxi.models.ModelTrackRide;
import com.drarovel.all_in_one.taxi.utils.API_S;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxi.utils.NotificationClassForTaxi;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixromex.ats_sdk.ATS;
import com.ixromex.ats_sdk.AtsOnAddMessageListener;
import com.ixromex.ats_sdk.AtsOnRemoveMessageListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Tracks one ride (BOOKING_ID): the driver and vehicle, where the driver is heading, the ride OTP
 * and estimate, with call, chat, share, SOS, tip, destination change and cancel; the driver's
 * position arrives over the live-location channel and moves the driver's marker. Each ride push
 * reloads it; the ride's end opens the fare screen and its cancellation closes this one.
 */
public class TrackingActivityOldTaxiDesign extends BaseActivity implements ApiManagerNew.APIFETCHER {
    private static final int DESTINATION_REQUEST = 1301;

    FrameLayout btn_tip;
    ImageView locationColor;
    TextView locationName;
    ImageView locationEditIcon;
    CircleImageView driverImage;
    TextView driverName;
    TextView carModelAndMake;
    RatingBar ratingBar;
    TextView ratingText;
    TextView veicleNuberText;
    TextView paymentMethodName;
    FrameLayout cancelRide;
    ImageView sliderImage;
    CardView layoutSliingButton;
    FrameLayout bottomLayout;
    FrameLayout root;
    TextView ridingText;
    FrameLayout callBtn;
    FrameLayout qr_code_btn;
    FrameLayout btnShare;
    TextView serviceAndCarTypeText;
    CardView destinationBtn;
    CardView sosBtn;
    FrameLayout chatBtn;
    LinearLayout otp_view;
    TextView otp;
    TextView paymentHeading;
    CardView cardView;
    TextView etaTV;
    ImageView call_track_btn;
    ImageView chat_btn_track;
    ImageView share_button_track;
    ImageView cacel_btn_track;
    TextView badge_chat_tv;
    CardView btnCheckOtp;
    TextView est_distance;
    LinearLayout ll_estimate;

    private final String TAG = getClass().getSimpleName();
    private SessionManager sessionManager;
    private ApiManagerNew apiManagerNew;
    private String BOOKING_ID;
    private ModelTrackRide modelTrackRide;
    private ModelCancelReasion modelCancelReasion;
    private GoogleMap googleMap;
    private Marker driverMarker;
    private String listeningAtsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_old_taxi_design);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        BOOKING_ID = getIntent().getStringExtra("BOOKING_ID");
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map -> {
            googleMap = map;
            if (modelTrackRide != null) showDriver(modelTrackRide.getData());
        });

        View.OnClickListener call = v -> {
            if (modelTrackRide != null) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + modelTrackRide.getData().getDriver().getPhone_number())));
            }
        };
        callBtn.setOnClickListener(call);
        call_track_btn.setOnClickListener(call);
        View.OnClickListener chat = v -> {
            if (modelTrackRide != null) {
                badge_chat_tv.setVisibility(View.GONE);
                startActivity(new Intent(this, ChatActivity.class)
                        .putExtra("BOOKING_ID", BOOKING_ID)
                        .putExtra("DRIVER_NAME", modelTrackRide.getData().getDriver().getName())
                        .putExtra("DRIVER_IMAGE", modelTrackRide.getData().getDriver().getImage())
                        .putExtra("STATUS", modelTrackRide.getData().getStatus_text()));
            }
        };
        chatBtn.setOnClickListener(chat);
        chat_btn_track.setOnClickListener(chat);
        View.OnClickListener share = v -> {
            if (modelTrackRide != null) {
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, modelTrackRide.getData().getStatus_text() + "\n"
                                + modelTrackRide.getData().getDriver().getName() + " " + modelTrackRide.getData().getDriver().getVehicle_number()
                                + "\n" + modelTrackRide.getData().getLocation_name()
                                + "\nhttps://maps.google.com/?q=" + modelTrackRide.getData().getDriver_latitude() + "," + modelTrackRide.getData().getDriver_longitude());
                startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
            }
        };
        btnShare.setOnClickListener(share);
        share_button_track.setOnClickListener(share);
        View.OnClickListener cancel = v -> {
            HashMap<String, String> data = new HashMap<>();
            data.put("booking_id", "" + BOOKING_ID);
            data.put("segment_id", "1");
            apiManagerNew._post(API_S.Tags.CANCEL_REASION, API_S.Endpoints.CANCEL_REASION, data, sessionManager);
        };
        cancelRide.setOnClickListener(cancel);
        cacel_btn_track.setOnClickListener(cancel);
        sosBtn.setOnClickListener(v -> {
            HashMap<String, String> data = new HashMap<>();
            data.put("booking_id", "" + BOOKING_ID);
            apiManagerNew._post(API_S.Tags.SOS_REQUEST, API_S.Endpoints.SOS_REQUEST, data, sessionManager);
        });
        View.OnClickListener destination = v -> startActivityForResult(new Intent(this, PlacePickerOldTaxiDesign.class)
                .putExtra("LATITUDE", "").putExtra("LONGITUDE", ""), DESTINATION_REQUEST);
        destinationBtn.setOnClickListener(destination);
        locationEditIcon.setOnClickListener(destination);
        btn_tip.setOnClickListener(v -> {
            if (modelTrackRide != null) {
                startActivity(new Intent(this, TipActivity.class)
                        .putExtra("BOOKING_ID", BOOKING_ID)
                        .putExtra("DRIVER_NAME", modelTrackRide.getData().getDriver().getName())
                        .putExtra("DRIVER_IMAGE", modelTrackRide.getData().getDriver().getImage())
                        .putExtra("driver_rating", modelTrackRide.getData().getDriver().getRating())
                        .putExtra("payment_method_id", "0"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constants.IS_TRACING_ACTIVITY_OPEN = true;
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        trackRide();
    }

    @Override
    protected void onPause() {
        Constants.IS_TRACING_ACTIVITY_OPEN = false;
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The driver's position is no longer listened to once the screen is gone.
        ATS.removeAllListeners(new AtsOnRemoveMessageListener() {
            @Override
            public void onRemoveSuccess(String data) {

            }

            @Override
            public void onRemoveFailed(String error) {

            }
        });
    }

    private void trackRide() {
        HashMap<String, String> data = new HashMap<>();
        data.put("booking_id", "" + BOOKING_ID);
        apiManagerNew._post(API_S.Tags.TRACK_RIDE, API_S.Endpoints.TRACK_RIDE, data, sessionManager);
    }

    /**
     * The ride OTP is shown to the driver; the check only hides it once the ride has started.
     */
    public void onClickCheckOto() {
        otp_view.setVisibility(otp_view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String body) {
        NotificationClassForTaxi message;
        try {
            message = SingletonGson.getInstance().fromJson(body, NotificationClassForTaxi.class);
        } catch (Exception e) {
            return;
        }
        if (message == null || message.getNotification_type() == null || message.getSegment_data() == null
                || !("" + BOOKING_ID).equals(message.getSegment_data().getBooking_id())) {
            return;
        }
        switch (message.getNotification_type()) {
            case "END_RIDE":
                startActivity(new Intent(this, FareActivity.class).putExtra("BOOKING_ID", BOOKING_ID));
                finish();
                break;
            case "CANCEL_RIDE":
                finish();
                break;
            case "CHAT":
                badge_chat_tv.setVisibility(View.VISIBLE);
                break;
            default:
                trackRide();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DESTINATION_REQUEST && resultCode == RESULT_OK && data != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("booking_id", "" + BOOKING_ID);
            params.put("location", "" + data.getStringExtra("ADDRESS_NAME"));
            params.put("latitude", "" + data.getStringExtra("LATITUDE"));
            params.put("longitude", "" + data.getStringExtra("LONGITUDE"));
            apiManagerNew._post(API_S.Tags.CHANGE_ADDRESS, API_S.Endpoints.CHANGE_ADDRESS, params, sessionManager);
        }
    }

    @Override
    public void onAPIRunningState(int stage, String tag) {
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        try {
            switch (tag) {
                case API_S.Tags.TRACK_RIDE:
                    modelTrackRide = SingletonGson.getInstance().fromJson("" + response, ModelTrackRide.class);
                    setData(modelTrackRide.getData());
                    break;
                case API_S.Tags.CANCEL_REASION:
                    showCancelReasons(SingletonGson.getInstance().fromJson("" + response, ModelCancelReasion.class));
                    break;
                case API_S.Tags.CANCEL_RIDE:
                    finish();
                    break;
                case API_S.Tags.CHANGE_ADDRESS:
                    trackRide();
                    break;
                default:
                    ModelTrackRide answer = SingletonGson.getInstance().fromJson("" + response, ModelTrackRide.class);
                    Toast.makeText(this, "" + answer.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    private void setData(ModelTrackRide.DataBean data) {
        // A finished ride goes on to its fare.
        if ("1005".equals(data.getBooking_status())) {
            startActivity(new Intent(this, FareActivity.class).putExtra("BOOKING_ID", BOOKING_ID));
            finish();
            return;
        }
        ridingText.setText("" + data.getStatus_text());
        locationName.setText("" + data.getLocation_name());
        locationEditIcon.setVisibility(data.isLocation_editable() ? View.VISIBLE : View.GONE);
        serviceAndCarTypeText.setText(data.getService_type() + " " + data.getVehicle_type());
        paymentMethodName.setText("" + data.getPayment_method());
        otp.setText("" + data.getOtp());
        otp_view.setVisibility(data.isOtp_enable() ? View.VISIBLE : View.GONE);
        etaTV.setText("" + data.getEta());
        est_distance.setText("" + data.getEstimate_distance());
        ll_estimate.setVisibility(data.getEta() == null && data.getEstimate_distance() == null ? View.GONE : View.VISIBLE);
        ModelTrackRide.DataBean.DriverBean driver = data.getDriver();
        if (driver != null) {
            driverName.setText("" + driver.getName());
            carModelAndMake.setText("" + driver.getVehicle_model());
            veicleNuberText.setText("" + driver.getVehicle_number());
            ratingText.setText("" + driver.getRating());
            try {
                ratingBar.setRating(Float.parseFloat(driver.getRating()));
            } catch (Exception e) {
                ratingBar.setRating(0);
            }
            Glide.with(this).load(driver.getImage()).into(driverImage);
            showDriver(data);
            listenToDriver(driver.getAts_id());
        }
    }

    private void showDriver(ModelTrackRide.DataBean data) {
        if (googleMap == null || data.getDriver_latitude() == null || data.getDriver_longitude() == null) {
            return;
        }
        LatLng position = new LatLng(Double.parseDouble(data.getDriver_latitude()), Double.parseDouble(data.getDriver_longitude()));
        if (driverMarker == null) {
            driverMarker = googleMap.addMarker(new MarkerOptions().position(position));
        } else {
            driverMarker.setPosition(position);
        }
    }

    /**
     * The driver's device sends its position over the live-location channel; each one moves the
     * driver's marker.
     */
    private void listenToDriver(String atsId) {
        if (atsId == null || atsId.isEmpty() || atsId.equals(listeningAtsId)) {
            return;
        }
        listeningAtsId = atsId;
        ATS.startListeningAtsID(atsId, new AtsOnAddMessageListener() {
            @Override
            public void onRegistrationSuccess(String atsId) {
                DrarovelLog.logD(TAG, "listening to " + atsId);
            }

            @Override
            public void onRegistrationFailed(String error) {
                DrarovelLog.logE(TAG, "" + error);
            }

            @Override
            public void onMessage(String data) {
                runOnUiThread(() -> {
                    try {
                        ModelDriverTracking.ResponseBean position = SingletonGson.getInstance().fromJson(data, ModelDriverTracking.class).getResponse();
                        modelTrackRide.getData().setDriver_latitude(position.getLatitude());
                        modelTrackRide.getData().setDriver_longitude(position.getLongitude());
                        showDriver(modelTrackRide.getData());
                    } catch (Exception e) {
                        DrarovelLog.logE(TAG, "" + e.getMessage());
                    }
                });
            }
        });
    }

    private void showCancelReasons(ModelCancelReasion model) {
        modelCancelReasion = model;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
        for (ModelCancelReasion.DataBean.ResponseDataBean reason : model.getData().getResponse_data()) {
            adapter.add(reason.getReason());
        }
        new AlertDialog.Builder(this)
                .setTitle("0".equals(model.getData().getCancel_charges()) ? "" : "" + model.getData().getCancel_charges())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setAdapter(adapter, (dialog, which) -> {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("booking_id", "" + BOOKING_ID);
                    data.put("cancel_reason_id", "" + modelCancelReasion.getData().getResponse_data().get(which).getId());
                    apiManagerNew._post(API_S.Tags.CANCEL_RIDE, API_S.Endpoints.CANCEL_RIDE, data, sessionManager);
                    dialog.dismiss();
                })
                .show();
    }
}
