/*
 * An order-history screen that lists orders for the segment_id and type taken from the fragment
 * arguments. It fetches on every resume and on swipe-to-refresh, and opens a detail screen when an
 * order is tapped. Injection supplies the view model and layout manager before setupView wires the
 * list and the refresh listener. bindObserver switches between the list and an empty-state text
 * according to dataResponse, and drives the spinner from status. The slug is kept across
 * recreation through the saved state and passed on to the detail screen.
 */
package com.drarovel.all_in_one.food.foodUi.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.GroceryHistoryRequest;
import com.drarovel.all_in_one.food.data.remote.model.FoodOrderHistoryModel;
import com.drarovel.all_in_one.food.di.components.FoodFragmentComponent;
import com.drarovel.all_in_one.food.foodUi.base.FoodBaseFragment;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;

import javax.inject.Inject;

public class FoodListHistoryFragment extends FoodBaseFragment<FoodListHsitoryViewModel> implements RecyclerViewAdapter.OnItemClickListener {
    RecyclerViewAdapter recyclerViewAdapter;
    String slug;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvNoRecordFound;
    RecyclerView rv_list;
    @Inject
    LinearLayoutManager linearLayoutManager;

    public FoodListHistoryFragment() {
    }

    /**
     * A slug passed here is lost when the system recreates the fragment through the no-argument
     * constructor, which is why onSaveInstanceState and onCreate carry it in the bundle.
     */
    public FoodListHistoryFragment(String slug) {
        this.slug = slug;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when no slug is already set, so a value given to the constructor takes
        // precedence over saved state.
        if (slug == null && savedInstanceState != null) {
            slug = savedInstanceState.getString("slug");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("slug", slug);
    }


    @Override
    protected int provideId() {
        return R.layout.fragment_food_list_history;
    }

    @Override
    protected void setupView(View view, Bundle savedInstaceState) {
         recyclerViewAdapter = new RecyclerViewAdapter(this);
         rv_list.setLayoutManager(linearLayoutManager);
         rv_list.setAdapter(recyclerViewAdapter);
         // A swipe repeats the same request as onResume. Any exception, such as missing arguments,
         // is logged instead of crashing, and a missing key reads as 0 through Bundle.getInt.
         swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
             @Override
             public void onRefresh() {
                try {
                    viewModel.fetchDataIfNecessary(new GroceryHistoryRequest(getArguments().getInt("segment_id"),
                            getArguments().getInt("type")));
                } catch (Exception e) {
                    DrarovelLog.logE("Error", "Exception caught while calling API " + e.getMessage());
                }
             }
         });
    }

    @Override
    protected void bindObserver() {
        super.bindObserver();
        // Dropping earlier observers first keeps a repeated bindObserver from registering
        // duplicate callbacks for this owner.
        viewModel.dataResponse.removeObservers(this);
        viewModel.dataResponse.observe(this, list -> {
            // On an empty result the adapter is not updated, so older items stay in it but are
            // hidden behind the no-record text.
            if (list.size() == 0) {
                rv_list.setVisibility(View.GONE);
                tvNoRecordFound.setVisibility(View.VISIBLE);
            } else {
                rv_list.setVisibility(View.VISIBLE);
                tvNoRecordFound.setVisibility(View.GONE);
                recyclerViewAdapter.swapItemsAndNotify(list);
            }
        });
        viewModel.status.observe(this, status -> {
            // Any status other than COMPLETED or FETCHING leaves the spinner as it is.
            if (status.equals(Status.COMPLETED)) {
                swipeRefreshLayout.setRefreshing(false);
            } else if (status.equals(Status.FETCHING)) {
                swipeRefreshLayout.setRefreshing(true);
            }

        });
    }

    @Override
    public void onItemClick(ListItemViewModel pos) {

        // The tapped item's payload is cast to FoodOrderHistoryModel.DataBean and passed with the
        // slug to FoodOrderHistoryDetails.
        startActivity(new Intent(getContext(), FoodOrderHistoryDetails.class)
                .putExtra("slug", slug)
                .putExtra("data", (FoodOrderHistoryModel.DataBean) pos.payload()));
    }


    @Override
    protected void getDependancies(FoodFragmentComponent FoodFragmentComponent) {
        FoodFragmentComponent.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Called on every resume, so returning to the screen asks the view model again.
            // Whether it actually refetches is decided by fetchDataIfNecessary.
            viewModel.fetchDataIfNecessary(new GroceryHistoryRequest(getArguments().getInt("segment_id"),
                    getArguments().getInt("type")));
        } catch (Exception e) {
            DrarovelLog.logE("Error", "Exception caught while calling API " + e.getMessage());
        }
    }
}
