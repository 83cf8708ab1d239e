/*
 * Shows the services of one segment, lets the user select or count them, and forwards the choice
 * to a provider-list screen. onCreate reads the segment, location and pricing mode from the
 * launching Intent and seeds the check flags. It then starts one RxJava request, whose result
 * fills the PlaceHolderView with one row per service. Rows report back through onCountChanged and
 * OnServiceCheckChange, and both drive setProceedButton. The proceed button launches the admin or
 * provider pricing screen, depending on the pricing tag. Any "selection" returned from that screen
 * is kept in a static field and sent on the next launch. The static fields outlive the activity
 * instance; onBackPressed resets two of them.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelServiceList;
import com.drarovel.all_in_one.handyman.apis.ApiClientHandyMan;
import com.drarovel.all_in_one.handyman.apis.HandyManApiService;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ServiceListRequestBody;
import com.drarovel.all_in_one.handyman.database.DataBaseStore;
import com.drarovel.all_in_one.handyman.viewholders.ServicelistItemPlaceHolder;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.github.ybq.android.spinkit.SpinKitView;
import com.sam.placer.PlaceHolderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class ServiceListActivity extends BaseActivity implements ServicelistItemPlaceHolder.OnCountChangeListner {


    /**
     * Set by onSuccess before any row is added, so the row callbacks can index its service array
     * by position.
     */
    ModelServiceList modelServiceListData;
    /**
     * Taken from every parsed response, including ones whose result is not "1", because it is read
     * before the result check.
     */
    public static String price_type;
    RelativeLayout btn_proceed;
    TextView total_count_text;
    private Animation animationshow;
    private Animation animationhide;
    SpinKitView loader_spinkit;
    PlaceHolderView placeholder_Servicelist;
    public static int totalItems = 0;
    /**
     * Static per-row check state, cleared and filled with 15 entries in onCreate, then extended to
     * the number of services once the list loads.
     */
    public static ArrayList<Boolean> bool_list = new ArrayList<>();
    DataBaseStore dataBaseStore;
    TextView services_heading;
    AppCompatImageButton back_arrow;
    /**
     * pricing_key is replaced in onCreate by the Intent's KEY_PRICING_TAG. equals is called on
     * that value, so the launching Intent must carry it.
     */
    String slug, segment_id, pricing_key = "";
    SessionManager sessionManager;

    /**
     * Holds the list request and every retry from the dialog. It is disposed in onDestroy, so a
     * late response does not touch views of a destroyed activity.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    ApiClientHandyMan apiClientHandyMan;
    /**
     * The assignment inside the initializer also stores the ApiClientHandyMan singleton in
     * apiClientHandyMan.
     */
    HandyManApiService handyManApiService = (apiClientHandyMan = ApiClientHandyMan.getInstance()).retrofit.create(HandyManApiService.class);
    /**
     * Filled from the result of the pricing screen and sent back to it on each launch; being
     * static, it carries over to later instances.
     */
    public static Selection selection;
    /**
     * Ids of the chosen services, sent in List.toString form. For example, ids 4 and 9 become "[4,
     * 9]".
     */
    List<Integer> selected_services = new ArrayList<>();
    /**
     * Boxed values that default to 0 when the Intent has no lat or lng extra.
     */
    Double lat;
    Double lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        // Must come before any bound field is used; the lines below read several of them.
        ButterKnife.bind(this);
        // The animations must be loaded before the first setProceedButton call, which happens in
        // onSuccess.
        initAnimation();
        pricing_key = getIntent().getStringExtra("KEY_PRICING_TAG");
        sessionManager = new SessionManager(this);
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        segment_id = getIntent().getStringExtra("segment_id");
        slug = getIntent().getStringExtra("slug");
        // Stored per-service counts are keyed by slug. The same store is handed to every row and
        // read again on proceed.
        dataBaseStore = new DataBaseStore(ServiceListActivity.this, slug);
        services_heading.setText(getIntent().getStringExtra("service_name") + " " + getResources().getString(R.string.tab_services));
        // Admin pricing starts every row checked and keeps the count text; other pricing starts
        // unchecked and hides it. The first 15 positions are prepared here; flags for any later
        // rows are added once the service list arrives.
        bool_list.clear();
        if (pricing_key.equals("PRICING_AdMIN_TAG")) {
            for (int i = 0; i < 15; i++) {
                bool_list.add(true);
            }
        } else {
            total_count_text.setVisibility(View.GONE);
            for (int i = 0; i < 15; i++) {
                bool_list.add(false);
            }
        }
        // The returned Disposable is kept so that onDestroy can cancel the request.
        disposables.add(callApiAndSetData());

        back_arrow.setOnClickListener(v -> {
            finish();
        });

        btn_proceed.setOnClickListener(v -> {
            if (getIntent().getStringExtra("KEY_PRICING_TAG").equals("PRICING_AdMIN_TAG")) {
                // Cleared first so that repeated taps do not add duplicate ids. The list is then
                // rebuilt from the stored counts. For example, ids 5, 6 and 7 with counts 2, 0 and
                // 1 give "[5, 7]".
                selected_services.clear();
                for (int k = 0; k < dataBaseStore.getDataValue().size(); k++) {
                    if (dataBaseStore.getDataValue().get(k).getCount() > 0) {
                        selected_services.add(dataBaseStore.getDataValue().get(k).getId());
                    }
                }

                // Both branches use request code 110. onActivityResult does not check the code; it
                // only reads "selection".
                startActivityForResult(new Intent(ServiceListActivity.this, ProfileListAdminPricingActivity.class)
                                .putExtra("lat", lat)
                                .putExtra("lng", lng)
                                .putExtra("segment_id", segment_id)
                                .putExtra("slug", slug)
                                .putExtra("selection", selection)
                                .putExtra("selected_services", selected_services.toString())
                                .putExtra("KEY_PRICING_TAG", getIntent().getStringExtra("KEY_PRICING_TAG"))
                                .putExtra("service_agent", getIntent().getStringExtra("service_agent")),
                        110);
            } else {
                // In this mode selected_services is kept up to date by OnServiceCheckChange, not
                // rebuilt here.
                startActivityForResult(new Intent(ServiceListActivity.this, ProfileListProviderPricingActivity.class)
                                .putExtra("lat", lat)
                                .putExtra("lng", lng)
                                .putExtra("segment_id", segment_id)
                                .putExtra("slug", slug)
                                .putExtra("selection", selection)
                                .putExtra("selected_services", selected_services.toString())
                                .putExtra("KEY_PRICING_TAG", getIntent().getStringExtra("KEY_PRICING_TAG"))
                                .putExtra("service_agent", getIntent().getStringExtra("service_agent")),
                        110);
            }
        });

    }


    /**
     * Shows the loader and posts the segment id and location, together with the access token and
     * language. The request runs on the io scheduler and delivers its result on the main thread.
     * The caller must add the returned Disposable to disposables. Only a result of "1" hides the
     * loader and fills the list.
     */
    Disposable callApiAndSetData() {
        loader_spinkit.setVisibility(View.VISIBLE);
        ServiceListRequestBody requestBody = new ServiceListRequestBody(segment_id, lat, lng);
        return handyManApiService.getServiceList(sessionManager.getAccessToken(), requestBody, sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ModelServiceList>() {
                    @Override
                    public void onSuccess(ModelServiceList modelServiceList) {
                        modelServiceListData = modelServiceList;
                        price_type = modelServiceListData.getData().getPrice_type_slug();
                        if (modelServiceList.getResult().equals("1")) {
                            // The button first reflects counts already saved in the store, before
                            // any row exists.
                            setProceedButton(dataBaseStore.getToatServiceCount());
                            loader_spinkit.setVisibility(View.GONE);
                            placeholder_Servicelist.setVisibility(View.VISIBLE);
                            // Pads the flags so every row position has an entry, using the pricing
                            // mode as the default. For example, 20 services in admin mode add true
                            // at positions 15 to 19, giving a size of 20.
                            while (bool_list.size() < modelServiceList.getData().getArr_services().size()) {
                                bool_list.add(pricing_key.equals("PRICING_AdMIN_TAG"));
                            }
                            for (int i = 0; i < modelServiceList.getData().getArr_services().size(); i++) {
                                // Each row starts with the count stored for its service id.
                                int count = dataBaseStore.getServiceTableCountById(modelServiceList.getData().getArr_services().get(i).getId());
                                Log.e("####", "" + count);
                                placeholder_Servicelist.addView(new ServicelistItemPlaceHolder(ServiceListActivity.this, ServiceListActivity.this, pricing_key, modelServiceList.getData().getArr_services().get(i), count, dataBaseStore, ServiceListActivity.class.getName() + "", pricing_key.equalsIgnoreCase("PRICING_PROVIDER_TAG")));
                            }

                            // Refreshes the adapter once, after all rows are added.
                            placeholder_Servicelist.getViewAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (e.getClass().equals(UnknownHostException.class)) {
                                Toast.makeText(ServiceListActivity.this, "" + getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                                showInternetDialog("callApiAndSetData");
                            }
                            Log.d("ApiError", "" + e.getMessage());
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    }
                });
    }

    @Override
    public void onCountChanged(int total_item_count, int service_id, int count) {
        setProceedButton(total_item_count);
    }

    @Override
    public void OnServiceCheckChange(boolean isChecked, int position) {
        // The position must be below bool_list's size, which onSuccess has padded to the number of
        // services. refresh redraws the rows so they pick up the new flag.
        bool_list.set(position, isChecked);
        placeholder_Servicelist.refresh();
        if (isChecked) {
            selected_services.add(modelServiceListData.getData().getArr_services().get(position).getId());
            total_count_text.setVisibility(View.GONE);
            setProceedButton(selected_services.size());
        } else {
            // Integer.valueOf makes this call remove(Object), which removes the id itself rather
            // than the element at that index.
            selected_services.remove(Integer.valueOf(modelServiceListData.getData().getArr_services().get(position).getId()));
            setProceedButton(selected_services.size());
        }
    }


    /**
     * Writes the count and then shows or hides the button. A count below 1 plays the hide
     * animation and sets the button to GONE. A positive count plays the show animation only when
     * the button is not already shown. For example, 0, then 3, then 4 gives hide, animated show,
     * then no animation.
     */
    void setProceedButton(int totalItemCount) {
        total_count_text.setText(totalItemCount + "");
        if (totalItemCount < 1) {
            btn_proceed.startAnimation(animationhide);
            btn_proceed.setVisibility(View.GONE);
        } else {
            if (!btn_proceed.isShown()) {
                btn_proceed.startAnimation(animationshow);
            }
            btn_proceed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Resets the static count and the check flags so that they do not carry into the next
        // instance.
        super.onBackPressed();
        totalItems = 0;
        bool_list.clear();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending request before the activity is torn down.
        disposables.dispose();
        super.onDestroy();
    }

    private void initAnimation() {
        animationshow = AnimationUtils.loadAnimation(ServiceListActivity.this, R.anim.show_btn_animation);
        animationhide = AnimationUtils.loadAnimation(ServiceListActivity.this, R.anim.hide_btn_animation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are ignored. Any returned Intent replaces selection, and an
        // Intent without the extra sets it to null.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            selection = (Selection) data.getSerializableExtra("selection");
        }
    }


    /**
     * The dialog cannot be cancelled, so the user must either retry, which adds a new request to
     * disposables, or close the activity.
     */
    private void showInternetDialog(String method_name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setMessage(R.string.it_seems_you_are_out_of_internet_connection)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        disposables.add(callApiAndSetData());
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
