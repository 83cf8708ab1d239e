/*
 * Runs a grocery store search screen: typing in the search box becomes a stream of strings handed
 * to the view model, and the lists it publishes are shown in the recycler view. The location,
 * segment id and delivery address come from the launching intent's extras, which setupView, the
 * observers and the click handler all read directly. Tapping a result either opens the category
 * screen for that store, when the last search reported several stores, or keeps the item and asks
 * the view model for its categories. A later tabData emission then opens the products screen with
 * that kept item attached.
 */
package com.drarovel.all_in_one.grocery.ui.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.SearchRequest;
import com.drarovel.all_in_one.grocery.HomeCategoryActivity;
import com.drarovel.all_in_one.grocery.base.GroceryBaseActivity;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.drarovel.all_in_one.grocery.di.components.GroceryActivityComponent;
import com.drarovel.all_in_one.grocery.ui.products.ProductsScreenNew;
import com.apsalar.sdk.ApSingleton;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.Serializable;

import javax.inject.Inject;

public class SearchGroceryActivity extends GroceryBaseActivity<SearchGroceryViewModel> implements RecyclerViewAdapter.OnItemClickListener {

    @Inject
    Geocoder geocoder;
    String slug = "";

    @Override
    protected int provideId() {
        return R.layout.activity_search_resto;
    }

    @Override
    protected void getDependancies(GroceryActivityComponent mFoodActivityComponent) {
        mFoodActivityComponent.injection(this);
    }

    RecyclerViewAdapter recyclerViewAdapter;

    @Override
    protected void setupView(Bundle savedInstanceState) {
        search_view.setIconifiedByDefault(false);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_list.setAdapter(recyclerViewAdapter);
        // Extras must be present because getExtras() is dereferenced without a check; missing lat
        // or longg doubles read as 0.0 from the Bundle.
        selectedAddress = (SelectedAddress) getIntent().getExtras().getSerializable("delivery_address");
        viewModel.getAddress(getIntent().getExtras().getDouble("lat"), getIntent().getExtras().getDouble("longg"), geocoder);
        viewModel.selected_addrees.getValue();
        // One SearchRequest object is shared by every query, and the view model overwrites its
        // search text before each call.
        viewModel.setUpSearchObservable(fromView(search_view), new SearchRequest(getIntent().getExtras().getInt("segment_id"), getIntent().getExtras().getDouble("lat"), getIntent().getExtras().getDouble("longg"), 1, ""));
    }

    /**
     * Assigned in onItemClick before fetchCategories is called and read when tabData fires, so the
     * products screen receives the last item tapped in the single-store branch.
     */
    GroceryHomeModel.ResponseBean.DataBean.CellContentsBean category;

    @Override
    protected void bindObserver() {
        super.bindObserver();
        viewModel.dataitem.observe(this, list -> recyclerViewAdapter.swapItemsAndNotify(list));
        // The address sent along is the view model's current selected_addrees value, not the
        // selectedAddress read from the intent.
        viewModel.tabData.observe(this, list -> startActivity(new Intent(ApSingleton.getContext(), ProductsScreenNew.class).putExtra("sub_categories", (Serializable) list).putExtra("category", category).putExtra("segment_id", getIntent().getExtras().getInt("segment_id")).putExtra("delivery_address", viewModel.selected_addrees.getValue())));
    }

    @Bind(R.id.search_view)
    SearchView search_view;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    SelectedAddress selectedAddress;

    /**
     * Each keystroke and each submit pushes the current text into one PublishSubject, so a submit
     * right after typing repeats the same string, which the view model's distinctUntilChanged then
     * drops. Calling this again replaces the listener, leaving only the newest subject fed.
     */
    @SuppressLint("CheckResult")
    public Observable<String> fromView(SearchView searchView) {

        PublishSubject<String> subject = PublishSubject.create();

        //attaching a listener
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                subject.onNext(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                subject.onNext(newText);
                return true;
            }
        });
        return subject;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops focus from the search box whenever the screen is paused.
        search_view.clearFocus();
    }


    @Override
    public void onItemClick(ListItemViewModel object) {
        // flag holds isMulti_store from the most recent successful search response, so the branch
        // depends on the last result set rather than on the tapped item.
        if (viewModel.flag) {
            startActivity(new Intent(this, HomeCategoryActivity.class).putExtra("segment_id", getIntent().getExtras().getInt("segment_id"))
                    .putExtra("selected_addrees", selectedAddress).putExtra("slug", "" + getIntent().getStringExtra("slug")).putExtra("business_segment_id", ((GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) object.payload()).getBusiness_segment_id()).putExtra("title", ((GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) object.payload()).getTitle()));
        } else {
            category = (GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) object.payload();
            viewModel.fetchCategories(getIntent().getExtras().getInt("segment_id"), ((GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) object.payload()).getId());
        }
    }

}
