package com.drarovel.all_in_one.handyman.handyman_ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.handyman.HandyManTags;
import com.drarovel.all_in_one.handyman.Models.ModelConfirmBooking;
import com.drarovel.all_in_one.handyman.Models.ModelServiceList;
import com.drarovel.all_in_one.handyman.apis.ApiClientHandyMan;
import com.drarovel.all_in_one.handyman.apis.HandyManApiService;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ConfirmBookingRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ServiceDetailsConfirmBooking;
import com.drarovel.all_in_one.handyman.database.DataBaseStore;
import com.drarovel.all_in_one.handyman.viewholders.PaymentSummaryHolder;
import com.drarovel.all_in_one.handyman.viewholders.ServicelistItemPlaceHolder;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.sam.placer.PlaceHolderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Handyman checkout: shows the chosen provider, day, slot and address with the services in the
 * cart, takes a promo code, a payment mode and notes, then checks the cart and confirms the order.
 * A confirmed order empties the cart and returns to the home screen.
 */
public class CheckoutHandyManActivity extends BaseActivity implements ServicelistItemPlaceHolder.OnCountChangeListner {

    final int REQUEST_CODE_PROMO = 100;
    final int REQUEST_CODE_PAYMENT = 101;

    AppCompatImageButton back_arrow;
    AppCompatImageView provider_image;
    TextView provider_name_text;
    TextView date_time_text;
    TextView address_text;
    TextView minimum_amount_text;
    PlaceHolderView placeholder_services;
    PlaceHolderView placeholder_payment_summary;
    LinearLayout promo_lout;
    TextView promo_code_text;
    LinearLayout payment_lout;
    TextView payment_mode_text;
    EditText edt_additional_notes;
    Button btn_confirm;

    SessionManager sessionManager;
    DataBaseStore dataBaseStore;
    SelectedAddress selectedAddress;
    String slug;
    String promo_code = "";
    String card_id = "";
    String payment_status = "";
    /**
     * 0 means no payment mode is chosen yet; confirm refuses to go on while it stays 0.
     */
    int payment_method_id = 0;
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    ApiClientHandyMan apiClientHandyMan;
    HandyManApiService handyManApiService;

    public CheckoutHandyManActivity() {
        apiClientHandyMan = ApiClientHandyMan.getInstance();
        handyManApiService = apiClientHandyMan.retrofit.create(HandyManApiService.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_handy_man);
        back_arrow = findViewById(R.id.back_arrow);
        provider_image = findViewById(R.id.provider_image);
        provider_name_text = findViewById(R.id.provider_name_text);
        date_time_text = findViewById(R.id.date_time_text);
        address_text = findViewById(R.id.address_text);
        minimum_amount_text = findViewById(R.id.minimum_amount_text);
        placeholder_services = findViewById(R.id.placeholder_services);
        placeholder_payment_summary = findViewById(R.id.placeholder_payment_summary);
        promo_lout = findViewById(R.id.promo_lout);
        promo_code_text = findViewById(R.id.promo_code_text);
        payment_lout = findViewById(R.id.payment_lout);
        payment_mode_text = findViewById(R.id.payment_mode_text);
        edt_additional_notes = findViewById(R.id.edt_additional_notes);
        btn_confirm = findViewById(R.id.btn_confirm);

        sessionManager = new SessionManager(this);
        slug = getIntent().getStringExtra("slug");
        dataBaseStore = new DataBaseStore(this, slug);
        selectedAddress = (SelectedAddress) getIntent().getSerializableExtra("address");

        Glide.with(this).load("" + getIntent().getStringExtra("provider_image_url")).into(provider_image);
        provider_name_text.setText("auto_assign".equals(getIntent().getStringExtra("assign"))
                ? getIntent().getStringExtra("service_agent") : getIntent().getStringExtra("provider_name"));
        date_time_text.setText(getIntent().getStringExtra("selected_date") + ", " + getIntent().getStringExtra("selected_time"));
        address_text.setText(selectedAddress == null ? "" : selectedAddress.address);
        minimum_amount_text.setText(getIntent().getStringExtra("minimum_amount") + " " + getIntent().getStringExtra("bill_description"));
        setServices();

        back_arrow.setOnClickListener(view -> finish());
        promo_lout.setOnClickListener(view -> startActivityForResult(new Intent(this, PromoActivity.class)
                .putExtra("segment_id", getIntent().getStringExtra("segment_id"))
                .putExtra("segment_price_id", "" + getIntent().getIntExtra("segment_price_id", 0))
                .putExtra("slug", slug), REQUEST_CODE_PROMO));
        payment_lout.setOnClickListener(view -> startActivityForResult(new Intent(this, PaymentModeActivity.class)
                .putExtra("latitude", "" + getIntent().getDoubleExtra("lat", 0))
                .putExtra("longitude", "" + getIntent().getDoubleExtra("lng", 0))
                .putExtra("advance_payment", isAdvancePayment())
                .putExtra("TOP_UP_AMOUNT", getIntent().getStringExtra("minimum_amount")), REQUEST_CODE_PAYMENT));
        btn_confirm.setOnClickListener(view -> {
            if (payment_method_id == 0) {
                Toast.makeText(this, getResources().getString(R.string.Please_select_payment_option), Toast.LENGTH_SHORT).show();
            } else if (dataBaseStore.getNumberOfServices() == 0) {
                Toast.makeText(this, getResources().getString(R.string.add_some_services_to_proceed), Toast.LENGTH_SHORT).show();
            } else {
                compositeDisposable.add(callCheckCartApi(getRequestBody()));
            }
        });
    }

    /**
     * A minimum booking amount above zero is paid in advance.
     */
    boolean isAdvancePayment() {
        try {
            return Double.parseDouble(getIntent().getStringExtra("minimum_amount")) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    void setServices() {
        placeholder_services.removeAllViews();
        List<ModelServiceList.DataBean.ArrServicesBean> services = dataBaseStore.getDataValue();
        for (int i = 0; i < services.size(); i++) {
            placeholder_services.addView(new ServicelistItemPlaceHolder(this, this, HandyManTags.PRICING_TAG_VALUE,
                    services.get(i), services.get(i).getCount(), dataBaseStore, CheckoutHandyManActivity.class.getName(), false));
        }
    }

    ConfirmBookingRequestBody getRequestBody() {
        List<String> serviceDetailsList = new ArrayList<>();
        for (ModelServiceList.DataBean.ArrServicesBean service : dataBaseStore.getDataValue()) {
            serviceDetailsList.add(new ServiceDetailsConfirmBooking(service.getId(), service.getCount(),
                    service.getAmount(), service.getSegment_price_card_detail_id() + "").toString());
        }
        boolean auto_assign = "auto_assign".equals(getIntent().getStringExtra("assign"));
        return new ConfirmBookingRequestBody(payment_status, getIntent().getStringExtra("segment_id"),
                serviceDetailsList.toString(), promo_code, auto_assign ? "" : getIntent().getStringExtra("provider_id"),
                getIntent().getStringExtra("slot_id"), selectedAddress.latitude, selectedAddress.longitude,
                selectedAddress.address, payment_method_id, card_id, edt_additional_notes.getText().toString(),
                getIntent().getStringExtra("send_date"), auto_assign ? 1 : 0, getIntent().getIntExtra("segment_price_id", 0),
                getIntent().getStringExtra("minimum_amount"), isAdvancePayment());
    }

    /**
     * The cart is checked first; only a cart the server accepts (result "1") is confirmed.
     */
    Disposable callCheckCartApi(ConfirmBookingRequestBody requestBody) {
        btn_confirm.setEnabled(false);
        return handyManApiService.checkCart(sessionManager.getAccessToken(), requestBody, sessionManager.getLanguage())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ModelConfirmBooking>() {
                    @Override
                    public void onSuccess(ModelConfirmBooking modelConfirmBooking) {
                        if (modelConfirmBooking.getResult().equals("1")) {
                            compositeDisposable.add(callConfirmBookingApi(requestBody));
                        } else {
                            btn_confirm.setEnabled(true);
                            Toast.makeText(CheckoutHandyManActivity.this, "" + modelConfirmBooking.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        btn_confirm.setEnabled(true);
                        Toast.makeText(CheckoutHandyManActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    Disposable callConfirmBookingApi(ConfirmBookingRequestBody requestBody) {
        return handyManApiService.confirmBooking(sessionManager.getAccessToken(), requestBody, sessionManager.getLanguage())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ModelConfirmBooking>() {
                    @Override
                    public void onSuccess(ModelConfirmBooking modelConfirmBooking) {
                        Toast.makeText(CheckoutHandyManActivity.this, "" + modelConfirmBooking.getMessage(), Toast.LENGTH_SHORT).show();
                        if (modelConfirmBooking.getResult().equals("1")) {
                            dataBaseStore.deleteAllDataOfService();
                            ProfileListAdminPricingActivity.selected_provider_id = 0;
                            startActivity(new Intent(CheckoutHandyManActivity.this, MultiHomeScreenActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        } else {
                            btn_confirm.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        btn_confirm.setEnabled(true);
                        Toast.makeText(CheckoutHandyManActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // PromoActivity answers with result code 100 and the amounts after the discount.
        if (requestCode == REQUEST_CODE_PROMO && resultCode == 100) {
            promo_code = data.getStringExtra("KEY_PROMO_CODE");
            promo_code_text.setText(promo_code);
            placeholder_payment_summary.removeAllViews();
            placeholder_payment_summary.addView(new PaymentSummaryHolder(this, getString(R.string.booking_amount), data.getStringExtra("total_price")));
            placeholder_payment_summary.addView(new PaymentSummaryHolder(this, getString(R.string.discount_amount), data.getStringExtra("discounted_price")));
            placeholder_payment_summary.addView(new PaymentSummaryHolder(this, getString(R.string.amount_to_be_paid), data.getStringExtra("final_price")));
        } else if (requestCode == REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
            // PaymentModeActivity puts the method's title under the empty key.
            payment_mode_text.setText(data.getStringExtra(HandyManTags.KeyTags.SELECTED_PAYMENT_OPTION));
            payment_method_id = data.getIntExtra("payment_method_id", 0);
            card_id = data.getStringExtra("card_id") == null ? "" : data.getStringExtra("card_id");
            payment_status = data.getStringExtra("payment_status") == null ? "" : data.getStringExtra("payment_status");
        }
    }

    @Override
    public void onCountChanged(int count, int position, int stase) {
        if (count == 0) {
            finish();
        }
    }

    @Override
    public void OnServiceCheckChange(boolean status, int stase) {
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
