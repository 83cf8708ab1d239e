/*
 * Shows the services of one segment and lets the user pick some before going on to a list of
 * profiles. onCreate reads the segment, location and pricing mode from the arguments; onCreateView
 * binds the views and starts an RxJava request whose result fills a list with one item per
 * service. Under admin pricing, items report quantities that are kept in DataBaseStore. Under the
 * other mode, items report check changes that are kept in selected_services. The proceed button
 * sends the selection to one of two activities. The Selection they return is kept in a static
 * field, and pending requests are disposed in onDestroy.
 */
package com.drarovel.all_in_one.handyman.fragements;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.HandyManTags;
import com.drarovel.all_in_one.handyman.Models.ModelServiceList;
import com.drarovel.all_in_one.handyman.apis.ApiClientHandyMan;
import com.drarovel.all_in_one.handyman.apis.HandyManApiService;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ServiceListRequestBody;
import com.drarovel.all_in_one.handyman.database.DataBaseStore;
import com.drarovel.all_in_one.handyman.handyman_ui.ProfileListAdminPricingActivity;
import com.drarovel.all_in_one.handyman.handyman_ui.ProfileListProviderPricingActivity;
import com.drarovel.all_in_one.handyman.handyman_ui.Selection;
import com.drarovel.all_in_one.handyman.handyman_ui.ServiceListActivity;
import com.drarovel.all_in_one.handyman.viewholders.ServicelistItemPlaceHolder;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.github.ybq.android.spinkit.SpinKitView;
import com.sam.placer.PlaceHolderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceListFragment extends Fragment implements ServicelistItemPlaceHolder.OnCountChangeListner
{
    ModelServiceList modelServiceListData;
    Double lat, lng;
    String slug, service_name, service_agent;
    private String own_segment_id;
    /**
     * Creating the service also assigns apiClientHandyMan as a side effect; that field's later
     * declaration has no initializer, so the value set here is kept.
     */
    HandyManApiService handyManApiService = (apiClientHandyMan = ApiClientHandyMan.getInstance()).retrofit
            .create(HandyManApiService.class);

    /**
     * Replaced in onCreate; the value "PRICING_AdMIN_TAG" selects admin pricing, and any other
     * value selects the provider path.
     */
    String pricing_key = "";
    SessionManager sessionManager;
    SpinKitView loader_spinkit;
    PlaceHolderView placeholder_Servicelist;
    RelativeLayout btn_proceed;
    /**
     * Formats amounts with two decimals, so 12.5 becomes "12.50"; being static, it is shared by
     * every instance.
     */
    static private DecimalFormat df = new DecimalFormat("0.00");
    TextView total_count_text;
    AppCompatImageButton back_arrow;
    TextView services_heading;
    TextView hourly_amount;
    TextView minimum_amount;
    LinearLayout llout_hourlyAmount;
    LinearLayout llout_minimunAmount;
    TextView no_Service_text;
    private Animation animationshow, animationhide;
    public CompositeDisposable disposables = new CompositeDisposable();
    DataBaseStore dataBaseStore;
    /**
     * Holds one {"service_type_id": id} object per chosen unit; under admin pricing an id repeats
     * once for each unit counted.
     */
    JSONArray selected_services = new JSONArray();
    ApiClientHandyMan apiClientHandyMan;
    /**
     * These statics are shared across instances and outlive the fragment; selection comes back
     * from the launched activities, and price_type is set only by an admin-pricing load.
     */
    public static Selection selection;
    public static String price_type, segment_id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = new SessionManager(getActivity());
        initAnimation();
        // getArguments() must be non-null here, because every value below is read from it.
        pricing_key = getArguments().getString("KEY_PRICING_TAG");
        HandyManTags.PRICING_TAG_VALUE = pricing_key;
        lat = getArguments().getDouble("lat", 0.0);
        lng = getArguments().getDouble("lng", 0.0);
        // A missing "segment_id" reads as 0; the int is kept as text, so 7 becomes "7", and it is
        // also copied to the static segment_id.
        own_segment_id = getArguments().getInt("segment_id") + "";
        segment_id = own_segment_id;
        slug = getArguments().getString("slug");
        // Appends the localized services label after a space to the name passed in.
        service_name = getArguments().getString("service_name") + " " + getResources().getString(R.string.tab_services);
        service_agent = getArguments().getString("service_agent");
        // The store is keyed by slug and holds the per-service counts read back by the list items
        // and the proceed button.
        dataBaseStore = new DataBaseStore(getActivity(), slug);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_list, container, false);
        ButterKnife.bind(this, view);
        // This must come after binding because the request shows loader_spinkit at once; the
        // Disposable is kept so onDestroy can cancel it.
        disposables.add(callApiAndSetData());
        back_arrow.setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        btn_proceed.setOnClickListener(v -> {
            // Admin pricing rebuilds the selection from stored counts instead of using what the
            // check callbacks collected.
            if (pricing_key.equals("PRICING_AdMIN_TAG")) {
                // Empties the array from the end down, so each remove leaves the lower indices in
                // place.
                for (int i = selected_services.length() - 1; i >= 0; i--) {
                    selected_services.remove(i);
                }
                // Adds one entry per counted unit: id 5 with count 2 and id 9 with count 1 give
                // [{5},{5},{9}].
                for (int i = 0; i < dataBaseStore.getDataValue().size(); i++) {
                    if (dataBaseStore.getDataValue().get(i).getCount() > 0) {
                        for (int j = 0; j < dataBaseStore.getDataValue().get(i).getCount(); j++) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("service_type_id", dataBaseStore.getDataValue().get(i).getId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            selected_services.put(object);
                        }
                    }
                }
                // Reads modelServiceListData, so this needs a completed load; the reply arrives in
                // onActivityResult under request code 110.
                startActivityForResult(new Intent(getActivity(), ProfileListAdminPricingActivity.class)
                        .putExtra("lat", lat)
                        .putExtra("lng", lng)
                        .putExtra("segment_id", own_segment_id)
                        .putExtra("slug", slug)
                        .putExtra("segment_price_id", modelServiceListData.getData().getSegment_price_id())
                        .putExtra("minimum_amount", df.format(modelServiceListData.getData().getMinimum_booking_amount()))
                        .putExtra("bill_description", modelServiceListData.getData().getMin_bill_description())
                        .putExtra("selection", selection)
                        .putExtra("selected_services", selected_services.toString())
                        .putExtra("KEY_PRICING_TAG", pricing_key).putExtra("service_agent", service_agent),110);
            } else {

                // Here selected_services is sent as OnServiceCheckChange left it, with one entry
                // per checked service.
                startActivityForResult(new Intent(getActivity(), ProfileListProviderPricingActivity.class)
                        .putExtra("lat", lat).putExtra("lng", lng)
                        .putExtra("segment_id", own_segment_id)
                        .putExtra("slug", slug)
                        .putExtra("selection", selection)
                        .putExtra("minimum_amount", df.format(modelServiceListData.getData().getMinimum_booking_amount()))
                        .putExtra("bill_description", modelServiceListData.getData().getMin_bill_description())
                        .putExtra("segment_price_id", modelServiceListData.getData().getSegment_price_id())
                        .putExtra("selected_services", selected_services.toString())
                        .putExtra("KEY_PRICING_TAG", pricing_key)
                        .putExtra("service_agent", service_agent),110);
            }
        });
        return view;
    }

    private void initAnimation() {
        animationshow = AnimationUtils.loadAnimation(getActivity(), R.anim.show_btn_animation);
        animationhide = AnimationUtils.loadAnimation(getActivity(), R.anim.hide_btn_animation);
    }

    /**
     * Shows the loader and posts the segment id and coordinates with the session's access token
     * and language. It works on the io scheduler and delivers the reply on the main thread, where
     * the views can be updated.
     */
    Disposable callApiAndSetData() {
        loader_spinkit.setVisibility(View.VISIBLE);
        ServiceListRequestBody serviceListRequestBody = new ServiceListRequestBody(own_segment_id, lat, lng);
        return handyManApiService.getServiceList(sessionManager.getAccessToken(), serviceListRequestBody, sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ModelServiceList>() {
                    @Override
                    public void onSuccess(ModelServiceList modelServiceList) {
                        try {
                            // The shared flag list is cleared first, so that after refilling,
                            // position i matches service i of this response.
                            ServiceListActivity.bool_list.clear();
                            modelServiceListData = modelServiceList;
                            loader_spinkit.setVisibility(View.GONE);
                            // A result of "1" is treated as success; any other value only shows
                            // the server's message in a toast.
                            if (modelServiceList.getResult().equals("1")) {
                                if (pricing_key.equals("PRICING_AdMIN_TAG")) {
                                    llout_minimunAmount.setVisibility(View.VISIBLE);
                                    minimum_amount.setText(modelServiceList.getData().getCurrency() + " " + df.format(modelServiceList.getData().getMinimum_booking_amount()));
                                    price_type =modelServiceList.getData().getPrice_type_slug();
                                    // A price type of FIXED in any letter case hides the hourly
                                    // row; any other type shows it with the currency before the
                                    // amount.
                                    if(modelServiceList.getData().getPrice_type_slug().equalsIgnoreCase("FIXED")){
                                        llout_hourlyAmount.setVisibility(View.GONE);
                                    }else {
                                        llout_hourlyAmount.setVisibility(View.VISIBLE);
                                        hourly_amount.setText(modelServiceList.getData().getCurrency() + " " + df.format(modelServiceList.getData().getHourly_amount()));

                                    }

                                    // Under admin pricing every item starts flagged true, one flag
                                    // per service.
                                    for (int i=0;i<modelServiceList.getData().getArr_services().size();i++)
                                    {
                                        ServiceListActivity.bool_list.add(true);
                                    }
                                    // With no services, the empty-list text is shown and the
                                    // method returns before the list is made visible.
                                    if (modelServiceList.getData().getArr_services().size() <= 0) {
                                        no_Service_text.setVisibility(View.VISIBLE);
                                        return;
                                    } else {
                                        // The admin button count comes from the stored total, so
                                        // quantities saved earlier for this slug show at once.
                                        setProceedButton(dataBaseStore.getToatServiceCount());
                                    }
                                } else {
                                    // The provider path hides both amount rows and the count,
                                    // flags every item false, and counts only the checked
                                    // services.
                                    llout_minimunAmount.setVisibility(View.GONE);
                                    llout_hourlyAmount.setVisibility(View.GONE);
                                    total_count_text.setVisibility(View.GONE);
                                    for (int i=0;i<modelServiceList.getData().getArr_services().size();i++)
                                    {
                                        ServiceListActivity.bool_list.add(false);
                                    }
                                    if (modelServiceList.getData().getArr_services().size() <= 0) {
                                        no_Service_text.setVisibility(View.VISIBLE);
                                        return;
                                    } else {
                                        setProceedButton(selected_services.length());
                                    }
                                }
                                placeholder_Servicelist.setVisibility(View.VISIBLE);
                                for (int i = 0; i < modelServiceList.getData().getArr_services().size(); i++) {
                                    // Each item starts from the quantity stored for its service
                                    // id, and receives this fragment as the listener for its count
                                    // and check callbacks.
                                    int servicel_id_count= dataBaseStore.getServiceTableCountById(modelServiceList.getData().getArr_services().get(i).getId());
                                    placeholder_Servicelist.
                                            addView(new ServicelistItemPlaceHolder(getActivity(), ServiceListFragment.this, pricing_key, modelServiceList.getData(),
                                                    i,servicel_id_count,dataBaseStore,ServiceListActivity.class.getName()+""));
                                }
                                // Tells the list adapter that items were added, so they are drawn.
                                placeholder_Servicelist.getViewAdapter().notifyDataSetChanged();

                            } else {
                                Toast.makeText(getContext(), modelServiceList.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            loader_spinkit.setVisibility(View.GONE);
                            // Only an exact UnknownHostException, compared by class rather than by
                            // instanceof, leads to the toast and the retry dialog; every error is
                            // logged under "ApiError".
                            if (e.getClass().equals(UnknownHostException.class)) {
                                Toast.makeText(getActivity(), "" + getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                                showInternetDialog("callApiAndSetData");
                            }
                            Log.d("ApiError", "" + e.getMessage());
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    }
                });
    }

    /**
     * Shows the count and toggles the button: 0 hides it with the hide animation, and 2 shows "2"
     * with the button visible.
     */
    void setProceedButton(int count) {
        total_count_text.setText(count + "");
        if (count < 1) {
            btn_proceed.startAnimation(animationhide);
            btn_proceed.setVisibility(View.GONE);
        } else {
            // The show animation plays only when the button is not already on screen, so repeated
            // counts above zero do not replay it.
            if (!btn_proceed.isShown()) {
                btn_proceed.startAnimation(animationshow);
            }
            btn_proceed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Retry dismisses the dialog and starts a fresh request tracked in disposables; Cancel
     * finishes the host activity.
     */
    private void showInternetDialog(String method_tag) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(R.string.it_seems_you_are_out_of_internet_connection)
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
                        getActivity().finish();
                    }
                })
                .setCancelable(false);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onCountChanged(int total_count, int position, int count_by_serviceId) {
        setProceedButton(total_count);
    }

    @Override
    public void OnServiceCheckChange(boolean select,int position) {
        ServiceListActivity.bool_list.set(position,select);
        placeholder_Servicelist.refresh();
        // Checking appends an entry for the service and hides the total-count text, so only the
        // button reflects the count.
        if (select) {
            JSONObject object = new JSONObject();
            try {
                object.put("service_type_id", modelServiceListData.getData().getArr_services().get(position).getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            selected_services.put(object);
            total_count_text.setVisibility(View.GONE);
            setProceedButton(selected_services.length());
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("service_type_id", modelServiceListData.getData().getArr_services().get(position).getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Remove the selected entry with the same service id
            for (int k = 0; k < selected_services.length(); k++) {
                JSONObject selected = selected_services.optJSONObject(k);
                if (selected != null && String.valueOf(selected.opt("service_type_id"))
                        .equals(String.valueOf(object.opt("service_type_id")))) {
                    selected_services.remove(k);
                    break;
                }
            }
            setProceedButton(selected_services.length());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            selection = (Selection) data.getSerializableExtra("selection");
        }
    }

    @Override
    public void onDestroy() {
        // Disposing first cancels any pending request, so its callbacks do not reach views of a
        // destroyed fragment.
        disposables.dispose();
        super.onDestroy();
    }
}
