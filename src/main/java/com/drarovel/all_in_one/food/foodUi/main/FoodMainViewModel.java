/*
 * Loads the food home page from the network in pages and turns the response cells into list rows.
 * onFetchData calls the home-page endpoint on an IO thread, records the current and total page
 * numbers, appends the returned cells to dataResponse and posts a status. items maps dataResponse
 * through test, so each posted list becomes a fresh row list for the screen. segment_id is taken
 * from each request and handed to the rows that test builds.
 */
package com.drarovel.all_in_one.food.foodUi.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.BasePaginatedViewModel;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TitleListItemView;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.data.remote.model.HomePageModel;
import com.drarovel.all_in_one.food.data.remote.request.HomeRequest;
import com.drarovel.all_in_one.food.foodUi.main.viewholder.FoodMainBannerHolder;
import com.drarovel.all_in_one.food.foodUi.main.viewholder.FoodMainListItemView;
import com.drarovel.all_in_one.food.foodUi.main.viewholder.FoodMainPopulerRestoListView;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FoodMainViewModel extends BasePaginatedViewModel<HomePageModel.Data, HomeRequest> {

    Boolean fetch_Completed = false;
    /**
     * Recomputed whenever dataResponse changes, and only while items has an active observer.
     */
    LiveData<ArrayList<ListItemViewModel>> items = Transformations.map(dataResponse, input -> test(input));
    NetworkService networkService;
    SessionManager sessionManager;

    int segment_id;
    /**
     * current_page and totalPages are overwritten by every response and drive the fragment's
     * next-page check.
     */
    int totalPages, current_page, next_page;


    public FoodMainViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, NetworkService networkService, SessionManager sessionManager) {
        super(compositeDisposable, networkConnection);
        this.networkService = networkService;
        this.sessionManager = sessionManager;
    }

    /**
     * Makes one row per BANNER_CELL, POPULAR_BRAND_CELL and TITLE cell, one row per content of a
     * RESTRAURANT_CELL, and nothing for other titles. For example, a banner, a title and a
     * restaurant cell holding 3 restaurants give 5 rows.
     */
    public ArrayList<ListItemViewModel> test(List<HomePageModel.Data> list) {

        ArrayList<ListItemViewModel> listItems = new ArrayList<>();


        for (int k = 0; k < list.size(); k++) {

            if (list.get(k).getCell_title().equals("BANNER_CELL")) {
                listItems.add(new FoodMainBannerHolder(list.get(k).getCell_contents()));
            } else if (list.get(k).getCell_title().equals("RESTRAURANT_CELL")) {
                for (int j = 0; j < list.get(k).getCell_contents().size(); j++) {
                    listItems.add(new FoodMainListItemView(list.get(k).getCell_contents().get(j), segment_id));
                }
            } else if (list.get(k).getCell_title().equals("POPULAR_BRAND_CELL")) {
                listItems.add(new FoodMainPopulerRestoListView(list.get(k).getCell_contents(), this, segment_id));
            } else if (list.get(k).getCell_title().equals("TITLE")) {
                // A TITLE cell needs at least one content, since its text comes from the first
                // one.
                listItems.add(new TitleListItemView(list.get(k).getCell_contents().get(0).getTitle()));
            }

        }

        return listItems;
    }


    public boolean hasNextPage(int total_page) {
        // For example, current_page 3 with a total of 3 gives false.
        return current_page < total_page;
    }


    public void fetchNextPagedata(HomeRequest request) {
        onFetchData(request);

    }

    @Override
    public DisposableSingleObserver<List<HomePageModel.Data>> onFetchData(HomeRequest request) {
        // Stored before the call so rows built from this response get the requested segment.
        segment_id = request.segment_id;

        return networkService.doCallForHomePage(request, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // The page counters are set in the map step, on the IO thread, before
                    // onSuccess sees the data.
                    current_page = response.getCurrent_page();
                    totalPages = response.getTotal_pages();

                    return response.getData();
                }).subscribeWith(new DisposableSingleObserver<List<HomePageModel.Data>>() {
                    @Override
                    public void onSuccess(List<HomePageModel.Data> list) {
                        // When a list is already held, the new cells are appended to it and that
                        // same list is posted, so pages accumulate in order. With no list yet, the
                        // response list is posted as is.
                        List<HomePageModel.Data> data = dataResponse.getValue();
                        if (data != null) {
                            try {
                                data.addAll(list);
                            } catch (Exception e) {
                            }
                            list = data;

                        }

                        // postValue is used because this callback can run off the main thread.
                        dataResponse.postValue(list);
                        // fetch_Completed picks which finished status is posted; the fragment
                        // hides its progress bar only for COMPLETED.
                        if (fetch_Completed) {
                            status.postValue(Status.FETCH_COMPLETED);
                        } else {
                            status.postValue(Status.COMPLETED);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the held data is left unchanged; the error text and the ERROR
                        // status are posted for observers.
                        message.postValue(e.getMessage());
                        status.postValue(Status.ERROR);

                    }
                });
    }





}
