/*
 * Lists a module's active bookings or orders. onResume and the swipe-refresh listener both call
 * callActiveAPI, which picks an endpoint and parameters from the module id and posts them through
 * ApiManagerNew, with this fragment as the callback. ApiManagerNew reports progress to
 * onAPIRunningState, which drives the refresh spinner. It reports results to onFetchComplete or
 * onFetchResultZero, which branch on the tag that was passed to _post. Only the
 * TRIP_HISTORY_ACTIVE tag produces rows, one HolderActiveRide per booking. The views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.food.data.remote.model.OrderHistoryResponse;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.holders.HolderActiveRide;
import com.drarovel.all_in_one.taxi.models.ModelFragmentActiveRideds;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

/**
 * Shows the active bookings or orders for one module and reloads them on resume and on
 * swipe-to-refresh. The module id is kept in each instance's arguments and copied to the static
 * field before each request.
 */
public class ActiveFragment extends BaseFragment implements ApiManagerNew.APIFETCHER {
    private String TAG = "ActiveFragment";
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    /**
     * Shared by all instances. callActiveAPI overwrites it from the instance's own arguments when
     * the key is present, so the value left by the last newInstance call only applies to an
     * instance whose arguments lack the key.
     */
    static String selectedModule1;
    /**
     * Writes the static selectedModule1 and also stores the module id in the fragment's arguments,
     * which each instance reads back before it sends a request.
     */
    public static ActiveFragment newInstance(String selectedModule) {
        ActiveFragment fragment = new ActiveFragment();
         selectedModule1=selectedModule;
        Bundle args = new Bundle();
        args.putString("selectedModule", selectedModule);
        fragment.setArguments(args);
        return fragment;
    }
    PlaceHolderView placeHolder;
    SwipeRefreshLayout swiperefreshLayout;

    FrameLayout root;

    /**
     * Shown in place of the list when a request returns no results, and hidden again when bookings
     * arrive.
     */
    TextView tvNoRecordFound;

     @Override
        public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This fragment is passed as the APIFETCHER, so the callbacks below receive the responses
        // to every request started here. onCreate runs before onResume, so the manager exists by
        // the first callActiveAPI.
        apiManagerNew=new ApiManagerNew(this,getActivity());
        sessionManager=new SessionManager(getActivity());
     }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.active_fragment, container, false);
        // Must run before the listener below is set, because that line dereferences the bound
        // swiperefreshLayout.
        ButterKnife.bind(this, view);
        swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Exceptions are logged rather than rethrown, so a failing request does not escape
                // the refresh gesture.
                try {
                    callActiveAPI();
                } catch (Exception e) {
                    DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
                }
            }
        });


        return view;
    }

    /**
     * Chooses the request by module id: "22", "2", "7", "3" and "4" each have a branch, and any
     * other id falls to the last one. The first argument to _post is a tag that returns as
     * requestType in the callbacks.
     */
    private void callActiveAPI() throws Exception {
        // The arguments take precedence over the static field, so each instance reloads its own
        // module.
        if (getArguments() != null && getArguments().containsKey("selectedModule")) {
            selectedModule1 = getArguments().getString("selectedModule");
        }
        if (selectedModule1.equals("22")) {
            HashMap<String,String> params2=new HashMap<>();
            params2.put("request_type","ACTIVE");
            params2.put("segment_id","2");
            apiManagerNew._post("TRIP_HISTORY_ACTIVE", "https://services.example/multi-service-v2/public/api/user/booking/history", params2,sessionManager);
            // Clears the current rows because onFetchComplete only appends; without this, each
            // resume or refresh would add the same bookings again.
            placeHolder.removeAllViews();
        } else if (selectedModule1.equals("2")) {
            HashMap<String,String> params2=new HashMap<>();
            params2.put("type","2");
            apiManagerNew._post("TRIP_HISTORY_ACTIVE", "https://services.example/multi-service-v2/public/api/user/booking/history/active", params2,sessionManager);
            placeHolder.removeAllViews();
        }
        else if (selectedModule1.equals("7")) {
            HashMap<String,String> params2=new HashMap<>();
            params2.put("segment_id","7");
            params2.put("type","ONGOING");
            apiManagerNew._post("HANDYMAN_ONGOING", "https://services.example/multi-service-v2/public/api/user/handyman/get-orders", params2,sessionManager);
            placeHolder.removeAllViews();
        }
        else if (selectedModule1.equals("3")) {
            HashMap<String,String> params = new HashMap<>();
            params.put("segment_id","3");
            params.put("type","2");
            // The FOOD_SCHEDULED_ORDER tag maps to case 2 in onFetchComplete and is parsed as
            // OrderHistoryResponse.
            apiManagerNew._post("FOOD_SCHEDULED_ORDER", "https://staging.example/multi-service/public/api/user/food/get-orders", params,sessionManager);
        }
        else if (selectedModule1.equals("4")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("segment_id","4");
            params.put("type","2");
        }
        else {
            // Any id not matched above requests segment 1 booking history under the same tag and
            // endpoint as module "22", with type also set.
            HashMap<String,String> params2=new HashMap<>();
            params2.put("type","2");
            params2.put("segment_id","1");
            params2.put("request_type","ACTIVE");
            apiManagerNew._post("TRIP_HISTORY_ACTIVE", "https://services.example/multi-service-v2/public/api/user/booking/history", params2,sessionManager);
            placeHolder.removeAllViews();
          }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. Callbacks that arrive afterwards hit null fields, and
        // onAPIRunningState and onFetchResultZero absorb the resulting exceptions in their catch
        // blocks.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAPIRunningState(int state, String requestType) {
        try {
            // State 0 turns the spinner on; any other state turns it off.
            if (state == 0) {
                swiperefreshLayout.setRefreshing(true);
            } else {
                swiperefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFetchComplete(Object data, String requestType) {
        // Maps the tag to a case: TRIP_HISTORY_ACTIVE to 0, HANDYMAN_ONGOING to 1,
        // FOOD_SCHEDULED_ORDER to 2 and GROCERY_SCHEDULED_ORDER to 3. Any other tag stays -1 and
        // matches no case.
        int requestId = -1;
         if (requestType.equals("TRIP_HISTORY_ACTIVE")) {
            requestId = 0;
        }
       else if (requestType.equals("HANDYMAN_ONGOING")) {
            requestId = 1;
        }

        else if (requestType.equals("FOOD_SCHEDULED_ORDER")) {
            requestId = 2;
        }
        else if (requestType.equals("GROCERY_SCHEDULED_ORDER")) {
            requestId = 3;
        }
        switch (requestId)
        {
            case 0:
                try
                {
                // The data is converted to a string and parsed with the shared Gson. A parse
                // failure throws before any view changes and is logged by the catch below.
                ModelFragmentActiveRideds modelFragmentActiveRideds = SingletonGson.getInstance().fromJson("" + data, ModelFragmentActiveRideds.class);
                placeHolder.setVisibility(View.VISIBLE);
                if (tvNoRecordFound != null) {
                    tvNoRecordFound.setVisibility(View.GONE);
                }
                // Appends one HolderActiveRide per booking. With an empty booking list, the list
                // is shown empty and tvNoRecordFound stays hidden.
                for (int i = 0; i < modelFragmentActiveRideds.getData().getBooking_data().size(); i++)
                {
                    HolderActiveRide holderActiveRide = new HolderActiveRide(getActivity(), modelFragmentActiveRideds.getData().getBooking_data().get(i));
                    placeHolder.addView(holderActiveRide);
                }
                }catch(Exception e)
                {
                    DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
                }

                break;

            case 1:
                break;

            case 2:
                // Parsed outside any try block, so a parse error propagates out of
                // onFetchComplete.
                OrderHistoryResponse timelineResponseModel = SingletonGson.getInstance().fromJson("" + data, OrderHistoryResponse.class);
                for (int k = 0; k < timelineResponseModel.getData().size(); k++) {
                }
                break;

            case 3:
                break;



        }
    }

    @Override
    public void onFetchResultZero(String requestType, String status) {
        try
        {
            // Runs for any request tag and does not read status: the list is hidden and the
            // no-record text is shown.
            placeHolder.setVisibility(View.GONE);
           if(tvNoRecordFound!=null)
           {
               tvNoRecordFound.setVisibility(View.VISIBLE);
           }
        }catch(Exception e)
        {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloads on every resume; the removeAllViews calls in callActiveAPI make this a
            // rebuild rather than an append.
            callActiveAPI();
        } catch (Exception e) {
            DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
        }
    }
}
