/*
 * Lists past bookings or orders for one module in a PlaceHolderView, with pull-to-refresh and
 * paging. newInstance stores the module string in the arguments, and module() reads it back.
 * callPastRidesAPI picks a request code, endpoint and parameters from that module and posts
 * through ApiManagerNew, which reports back through the APIFETCHER callbacks. onFetchComplete maps
 * the request code to a number; for TRIP_HISTORY_PAST it parses the JSON and appends one
 * HolderPastRides per booking. The last row is flagged so it can call onBottomReached, which posts
 * next_url with the same code. onAPIRunningState drives the refresh spinner, and onFetchResultZero
 * replaces the list with a no-record text.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.food.data.remote.model.OrderHistoryResponse;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.holders.HolderPastRides;
import com.drarovel.all_in_one.taxi.models.ModelFragmentPastRides;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

public class PastFragment extends BaseFragment implements ApiManagerNew.APIFETCHER, HolderPastRides.OnBottomReachedListener {
    PlaceHolderView placeHolder;
    /**
     * Holds the last parsed trip page, so next_url always comes from the most recent page; it
     * stays null until the first TRIP_HISTORY_PAST response parses.
     */
    private ModelFragmentPastRides modelFragmentPastRides;
    SwipeRefreshLayout swiperefreshLayout;
    FrameLayout root;

    TextView tvNoRecordFound;


    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private String TAG = PastFragment.class.getSimpleName();
    /**
     * Static; used only as the fallback when an instance has no module in its arguments.
     */
    static String selectedModule1 = "0";

    /**
     * The module is stored in the fragment arguments; mSelectedModule is not used.
     */
    public static PastFragment newInstance(int mSelectedModule, String selectedModule1) {
        // Also overwrites the static, so the latest newInstance call sets the fallback for every
        // instance.
        PastFragment.selectedModule1 = selectedModule1;
        PastFragment fragment = new PastFragment();
        Bundle args = new Bundle();
        args.putString("selected_module", selectedModule1);
        fragment.setArguments(args);
        return fragment;
    }

    private String module() {
        Bundle args = getArguments();
        // Arguments with selected_module "7" give "7"; no arguments, or arguments without the key,
        // give the static value.
        return args != null ? args.getString("selected_module", selectedModule1) : selectedModule1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.past_fragment, container, false);
        // Must run before anything touches placeHolder or swiperefreshLayout, which stay null
        // until bound.
        ButterKnife.bind(PastFragment.this, view);
        apiManagerNew = new ApiManagerNew(PastFragment.this, getActivity());
        sessionManager = new SessionManager(getActivity());
        try {
            // First load happens when the view is created; an exception is only logged.
            callPastRidesAPI();
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
        swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    callPastRidesAPI();
                    // onFetchComplete only appends rows, so a refresh removes the current rows
                    // here.
                    placeHolder.removeAllViews();
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
            }
        });
        return view;
    }

    /**
     * Declares Exception so that both callers can log failures. Only the "22" branch clears the
     * list right after posting.
     */
    private void callPastRidesAPI() throws Exception {
        String selectedModule1 = module();
        // Module "22" asks booking history for request_type PAST with segment_id 2.
        if (selectedModule1.equals("22")) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("request_type", "PAST");
            hashMap.put("segment_id", "2");
            apiManagerNew._post("TRIP_HISTORY_PAST",
                    "https://api.example/multi-service-v2/public/api/user/booking/history", hashMap, sessionManager);
            placeHolder.removeAllViews();
        } else if (selectedModule1.equals("2")) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "2");
            apiManagerNew._post("TRIP_HISTORY_PAST",
                    "https://api.example/multi-service-v2/public/api/user/booking/history", hashMap, sessionManager);

        } else if (selectedModule1.equals("7")) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("segment_id", "7");
            hashMap.put("type", "PAST");
            apiManagerNew._post("HANDYMAN_PAST",
                    "https://api.example/multi-service-v2/public/api/user/handyman/get-orders", hashMap, sessionManager);
        } else if (selectedModule1.equals("3")) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("segment_id", "3");
            hashMap.put("type", "3");
            apiManagerNew._post("FOOD_SCHEDULED_ORDER",
                    "https://trial.example/multi-service/public/api/user/food/get-orders", hashMap, sessionManager);
        } else if (selectedModule1.equals("4")) {
            // The parameters are built, but no request is sent for this segment
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("segment_id", "4");
            hashMap.put("type", "3");
        } else {
            // Any other module, including the default "0", asks for type 1, segment_id 1,
            // request_type PAST.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "1");
            hashMap.put("segment_id", "1");
            hashMap.put("request_type", "PAST");
            apiManagerNew._post("TRIP_HISTORY_PAST",
                    "https://api.example/multi-service-v2/public/api/user/booking/history", hashMap, sessionManager);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls the four view fields.
        ButterKnife.unbind(PastFragment.this);
    }

    @Override
    public void onAPIRunningState(int progressCount, String requestCode) {
        try {
            // A progress count of 0 shows the spinner, and any other value hides it; the catch
            // covers a call after the views are unbound.
            if (progressCount == 0) {
                swiperefreshLayout.setRefreshing(true);
            } else {
                swiperefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFetchComplete(Object response, String requestCode) {
        // The string code is mapped to an int first; an unknown code stays -1, matches no case,
        // and leaves the list unchanged.
        int requestCode1 = -1;
        switch (requestCode) {
            case "TRIP_HISTORY_PAST":
                requestCode1 = 0;
                break;
            case "HANDYMAN_PAST":
                requestCode1 = 1;
                break;
            case "FOOD_SCHEDULED_ORDER":
                requestCode1 = 2;
                break;
            case "GROCERY_SCHEDULED_ORDER":
                requestCode1 = 3;
                break;
        }
        switch (requestCode1) {
            case 0:
                try {
                    modelFragmentPastRides = SingletonGson.getInstance().fromJson(response + "", ModelFragmentPastRides.class);
                    // With 3 bookings, indexes 0 and 1 get false and index 2 gets true, so only
                    // the last row can trigger paging; rows from later pages append after earlier
                    // ones.
                    for (int a = 0; a < modelFragmentPastRides.getData().getBooking_data().size(); a++) {
                        if (a == modelFragmentPastRides.getData().getBooking_data().size() - 1) {
                            placeHolder.addView(new HolderPastRides(getActivity(), modelFragmentPastRides.getData().getBooking_data().get(a), true, this));
                        } else {
                            placeHolder.addView(new HolderPastRides(getActivity(), modelFragmentPastRides.getData().getBooking_data().get(a), false, this));
                        }
                    }
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());

                }
                break;
            case 1:
                break;
            case 2:
                OrderHistoryResponse restaurantResponse = SingletonGson.getInstance().fromJson(response + "", OrderHistoryResponse.class);
                // This case refreshes the list without adding any rows.
                placeHolder.refresh();
                break;
            case 3:

                break;
        }
    }

    @Override
    public void onFetchResultZero(String requestCode, String errorMsg) {
        try {
            // Only the no-record text is shown; the list is hidden.
            tvNoRecordFound.setVisibility(View.VISIBLE);
            placeHolder.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the next page only while next_url is non-empty; the page request uses the selected
     * module's parameters.
     */
    @Override
    public void onBottomReached() {
        // The model is null until a trip page has parsed; before that, a toast is shown instead of
        // a request.
        if (modelFragmentPastRides != null) {
            try {
                if (!modelFragmentPastRides.getData().getExtra_data().getNext_url().equals("")) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    String module = module();
                    // Module "22" sends request_type PAST with segment_id 2, "2" sends type 2
                    // only, and any other module sends PAST with segment_id 1.
                    if (module.equals("2")) {
                        hashMap.put("type", "2");
                    } else {
                        hashMap.put("request_type", "PAST");
                        hashMap.put("segment_id", module.equals("22") ? "2" : "1");
                    }
                    // Reusing TRIP_HISTORY_PAST routes the next page through case 0, which appends
                    // its rows and replaces modelFragmentPastRides.
                    apiManagerNew._post("TRIP_HISTORY_PAST",
                            modelFragmentPastRides.getData().getExtra_data().getNext_url(), hashMap, sessionManager);
                }
            } catch (Exception e) {
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());

            }
        } else {
            Toast.makeText(getActivity(), "Model Past Is Null", Toast.LENGTH_SHORT).show();
        }
    }
}
