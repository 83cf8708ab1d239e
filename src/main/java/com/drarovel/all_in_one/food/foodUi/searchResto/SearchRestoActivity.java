/*
 * Shows a restaurant search screen. Text changes and submits in the search box become a stream of
 * strings. That stream goes to SearchRestoViewModel together with a SearchRequest built from the
 * launching intent's segment_id, lat and longg extras. The view model's dataitem list is pushed
 * into the RecyclerView adapter. Tapping a row opens FoodMainDescriptionActivity with the row
 * payload and extras forwarded from this screen's own intent. setupView reads search_view and
 * rv_list, so both must already be bound when it runs.
 */
package com.drarovel.all_in_one.food.foodUi.searchResto;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.SearchRequest;
import com.drarovel.all_in_one.food.di.components.ActivityComponent;
import com.drarovel.all_in_one.food.foodUi.base.FoodBaseActivity;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.Serializable;


public class SearchRestoActivity extends FoodBaseActivity<SearchRestoViewModel>
        implements RecyclerViewAdapter.OnItemClickListener {

    SearchView search_view;

    RecyclerView rv_list;

    RecyclerViewAdapter recyclerViewAdapter;

    @Override
    protected void getDependancies(ActivityComponent activityComponent) {
        activityComponent.injection(this);
    }

    @Override
    protected int provideId() {
        return R.layout.activity_search_resto;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {

        // Keeps the query field expanded rather than collapsed to an icon.
        search_view.setIconifiedByDefault(false);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // The dataitem observer calls swapItemsAndNotify on this adapter, so it must exist before
        // dataitem emits.
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_list.setAdapter(recyclerViewAdapter);

        // getExtras() must be non-null here. The values 1 and an empty string are passed as they
        // are, and the view model overwrites the search text for each query.
        viewModel.setUpSearchObservable(fromView(search_view) ,new SearchRequest(getIntent().getExtras().getInt("segment_id") ,getIntent().getExtras().getDouble("lat"), getIntent().getExtras().getDouble("longg") ,1, "" ));

    }

    @Override
    protected void bindObserver() {
        super.bindObserver();
        viewModel.dataitem.observe(this, listItemViewModels -> {
            recyclerViewAdapter.swapItemsAndNotify(listItemViewModels);
        });
    }


    /**
     * this will create observable from search query text change listener form search view
     */
    public Observable<String> fromView(SearchView searchView) {
        // A PublishSubject delivers only text emitted after a subscriber attaches, and
        // setUpSearchObservable subscribes as soon as this method returns.
        PublishSubject<String> publishSubject = PublishSubject.create();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                publishSubject.onNext(query);
                // Returning true marks the submit as handled by this listener.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Every change is emitted, including clearing the field to an empty string;
                // debounce and filtering happen downstream.
                publishSubject.onNext(newText);

                return true;
            }
        });

        return publishSubject;
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Drops focus from the query field whenever the screen pauses.
        search_view.clearFocus();
    }




    @Override
    public void onItemClick(ListItemViewModel item) {

        Intent intent = new Intent(this, FoodMainDescriptionActivity.class);
        // payload() must be Serializable, or this cast throws ClassCastException.
        intent.putExtra("resto_data" , (Serializable)item.payload());
        intent.putExtra("segment_id" , getIntent().getExtras().getInt("segment_id"));
        // Forwards delivery_address as received; it is null if the launching intent did not carry
        // it.
        intent.putExtra("delivery_address", getIntent().getSerializableExtra("delivery_address"));
        startActivity(intent);

    }

}
