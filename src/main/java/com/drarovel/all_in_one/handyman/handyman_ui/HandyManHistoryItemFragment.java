/*
 * Shows one tab of the order history as a pull-to-refresh list. onCreate takes the segment id and
 * history type from the arguments. Each time the page resumes or is pulled, callApiAndSetData
 * posts them through ApiManagerNew, which reports back to this fragment. onAPIRunningState toggles
 * the spinner, and onFetchComplete parses the orders and either fills the list or shows the empty
 * label, using the views bound in onCreateView.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelOrderDetails;
import com.drarovel.all_in_one.handyman.viewholders.HandyManTripStatusHolder;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

public class HandyManHistoryItemFragment extends Fragment implements ApiManagerNew.APIFETCHER{
    SwipeRefreshLayout swipeRefreshLayout;
    PlaceHolderView place_holder;
    TextView tvNoRecordFound;

    int segment_id;

    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private String history_type = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        apiManagerNew = new ApiManagerNew(this, getActivity());
        sessionManager = new SessionManager(getActivity());
        segment_id = getArguments().getInt("segment_id");
        history_type = getArguments().getString("HISTORY_TYPE");

    }

    /**
     * Fetching here, not in onCreate, reloads the list each time the page comes back to the
     * foreground. Under the pager's resume-only-current behaviour, that happens when this tab
     * becomes the visible one.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            callApiAndSetData();
        }catch (Exception e) {
            Log.d("Error", "onResume: " + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle b) {
        View rootView = inflater.inflate(R.layout.fragment_history_item, parent, false);
        ButterKnife.bind(this,rootView);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    callApiAndSetData();
                } catch (Exception e) {
                    DrarovelLog.logE("Error", "Exception caught while calling API " + e.getMessage());
                }
            }
        });

        return rootView;
    }

    /**
     * Both values are sent as strings: segment_id is turned into text (5 becomes "5"), and
     * history_type is the ONGOING, PAST or SCHEDULED value set by the pager. The ORDER_DETAILS tag
     * lets onFetchComplete recognise the reply.
     */
    void callApiAndSetData(){
        HashMap<String,String> data = new HashMap<>();
        data.put("segment_id",segment_id+"");
        data.put("type",history_type);


        try {
            apiManagerNew._post("ORDER_DETAILS", "https://services.example/multi-service-v2/public/api/user/handyman/get-orders", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAPIRunningState(int state, String message) {
        try {
            // State 0 starts the spinner; any other state value stops it.
            if (state == 0) {
                swipeRefreshLayout.setRefreshing(true);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onFetchComplete(Object result, String message) {
        switch (message){
            case "ORDER_DETAILS":
                ModelOrderDetails modelOrderDetails = SingletonGson.
                        getInstance().fromJson(result+"",ModelOrderDetails.class);
                // The list is shown only when the result code is "1" and at least one order came
                // back. A "1" with an empty list shows the no-record label, the same as any other
                // result code.
                if (modelOrderDetails.getResult().equals("1")&&modelOrderDetails.getData().size()>0){
                    tvNoRecordFound.setVisibility(View.GONE);
                    place_holder.setVisibility(View.VISIBLE);
                    // Clearing first keeps a refresh from stacking the new orders below the old
                    // ones.
                    place_holder.removeAllViews();
                    for (int i = 0; i < modelOrderDetails.getData().size(); i++) {
                        // Each row also receives the location and slug from this page's arguments,
                        // as set by the pager adapter.
                        place_holder.addView(new HandyManTripStatusHolder(getContext(),
                                modelOrderDetails.getData().get(i),
                                getArguments().getDouble("lat"),
                                getArguments().getDouble("lng"),
                                segment_id,
                                getArguments().getString("slug")));
                    }
                    place_holder.getAdapter().notifyDataSetChanged();
                } else {
                    place_holder.setVisibility(View.GONE);
                    tvNoRecordFound.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFetchResultZero(String result, String message) {
        Toast.makeText(getActivity(), ""+result, Toast.LENGTH_SHORT).show();
    }
}
