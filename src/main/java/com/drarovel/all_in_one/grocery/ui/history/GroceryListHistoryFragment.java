/*
 * Shows grocery order history as a pull-to-refresh list, with a text shown in place of the list
 * when no orders come back. A fetch is started through the view model on every resume and on each
 * pull, using the segment_id and type ints from the fragment arguments. Results come back through
 * the view model's dataResponse and status LiveData, which bindObserver watches to fill the
 * adapter and to drive the refresh spinner. Tapping an order opens GroceryHistoryDetail with that
 * order and the slug.
 */
package com.drarovel.all_in_one.grocery.ui.history;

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
import com.drarovel.all_in_one.grocery.base.GroceryBaseFragment;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryOrderHistoryModel;
import com.drarovel.all_in_one.grocery.di.components.GroceryFragmentComponent;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;

import javax.inject.Inject;

public class GroceryListHistoryFragment extends GroceryBaseFragment<GroceryListHistoryViewModel> implements RecyclerViewAdapter.OnItemClickListener {

    // Views below are bound by GroceryListHistoryFragment$$ViewBinder
    RecyclerView rv_list;

    SwipeRefreshLayout swipeRefreshLayout;

    TextView tvNoRecordFound;

    @Inject
    LinearLayoutManager linearLayoutManager;

    RecyclerViewAdapter recyclerViewAdapter;

    /**
     * The system recreates fragments through the no-argument constructor, so a slug given to the
     * other constructor would be lost; onSaveInstanceState stores it in the bundle and setupView
     * reads it back.
     */
    String slug;
    public GroceryListHistoryFragment(String slug) {
        this.slug=slug;
    }

    public GroceryListHistoryFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("slug", slug);
    }

    @Override
    protected void setupView(View view, Bundle savedInstanceState) {
        // The saved value is used only while slug is still null, so a slug passed to the
        // constructor takes precedence over the bundle.
        if (savedInstanceState != null && slug == null) {
            slug = savedInstanceState.getString("slug");
        }
        // The adapter reports taps back to this fragment through onItemClick.
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(recyclerViewAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Any exception thrown while reading the arguments or building the request is
                // logged here rather than propagated; network failures never reach this block,
                // because they arrive through the view model's onError.
                try {
                    viewModel.fetchdata(new GroceryHistoryRequest(getArguments().getInt("segment_id"),
                            getArguments().getInt("type")));
                } catch (Exception e) {
                    DrarovelLog.logE("Error", "Exception caught while calling API " + e.getMessage());
                }
            }
        });
    }

    @Override
    protected void getDependancies(GroceryFragmentComponent component) {component.injection(this); }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after closing the detail screen, so
        // the list is reloaded each time.
        viewModel.fetchdata(new GroceryHistoryRequest(getArguments().getInt("segment_id"),
                getArguments().getInt("type")));
    }

    @Override
    protected void bindObserver() {
        super.bindObserver();
        // Removing this owner's earlier observers first means repeated bindObserver calls do not
        // stack up duplicate handlers on dataResponse.
        viewModel.dataResponse.removeObservers(this);
        viewModel.dataResponse.observe(this, models -> {
            // With an empty list, the recycler is hidden and tvNoRecordFound is shown, and the
            // adapter is left untouched; any non-empty list replaces the adapter's items.
            if (models.size()==0){
                rv_list.setVisibility(View.GONE);
                tvNoRecordFound.setVisibility(View.VISIBLE);
            }else {
                rv_list.setVisibility(View.VISIBLE);
                tvNoRecordFound.setVisibility(View.GONE);
                recyclerViewAdapter.swapItemsAndNotify(models);
            }
        });

        // The spinner is stopped once a fetch completes or fails.
        viewModel.status.observe(this, status -> {
            // fetchdata posts FETCHING before it starts the request, so the spinner also appears
            // for fetches started in onResume, not only for pulls.
            if (status.equals(Status.COMPLETED) || status.equals(Status.ERROR)) {
                swipeRefreshLayout.setRefreshing(false);
            } else if (status.equals(Status.FETCHING)) {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onItemClick(ListItemViewModel model) {
        // The cast holds because the view model wraps each order in HolderForGroceryOrder, whose
        // payload is a GroceryOrderHistoryModel.DataBean.
        startActivity(new Intent(getContext(), GroceryHistoryDetail.class)
                .putExtra("slug",slug)
                .putExtra("data", (GroceryOrderHistoryModel.DataBean)model.payload()));
    }

    /**
     * The layout named here must contain rv_list, swiperefreshLayout and tvNoRecordFound, or the
     * view binder's required lookups fail.
     */
    @Override
    protected int provideId() { return R.layout.fragment_grocery_list_history; }
}
