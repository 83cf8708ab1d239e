/*
 * Turns a stream of search text into store result lists for the search screen.
 * setUpSearchObservable debounces and filters the text, sends each query through onFetchData to
 * the grocery search endpoint, and posts the resulting rows to dataitem, which the activity
 * observes. onFetchData also records in flag whether the response described several stores, and
 * the activity reads it on item taps. textSearch is shared by the filter, the fetch and the result
 * consumer to detect a search box emptied while a request was still running.
 */
package com.drarovel.all_in_one.grocery.ui.search;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.SearchRequest;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.drarovel.all_in_one.grocery.ui.home.viewholder.StoreView;
import com.drarovel.all_in_one.grocery.ui.main.GroceryMainViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchGroceryViewModel extends GroceryMainViewModel {
    MutableLiveData<List<ListItemViewModel>> dataitem = new MutableLiveData<>();
    MutableLiveData<Status> status = new MutableLiveData<>();
    GroceryNetworkService groceryNetworkService;
    SessionManager sessionManager;
    String textSearch;
    /**
     * False until the first response with result "1" arrives, then holds that response's
     * isMulti_store.
     */
    boolean flag;

    public SearchGroceryViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, GroceryNetworkService groceryNetworkService, SessionManager sessionManager, FoodDataBaseManager mFoodDataBaseManager) {
        super(compositeDisposable, networkConnection, sessionManager, groceryNetworkService, mFoodDataBaseManager);
        this.groceryNetworkService = groceryNetworkService;
        this.sessionManager = sessionManager;
    }

    @SuppressLint("CheckResult")
    public void setUpSearchObservable(Observable<String> textWatcherObservable, SearchRequest searchRequest) {

        // Only text left unchanged for 300 ms passes, so typing "a", "ap", "app" quickly sends
        // just "app", and an immediately repeated identical string is dropped.
        textWatcherObservable.debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String text) {
                        // Recorded before the empty check so the consumer below can tell that the
                        // box was cleared.
                        textSearch = text;
                        // Empty text clears the shown list at once and sends no request.
                        if (text.isEmpty()) {
                            dataitem.postValue(new ArrayList<>());
                            return false;
                        } else {
                            return true;
                        }

                    }
                })
                .switchMap(new Function<String, Observable<ArrayList<ListItemViewModel>>>() {
                    @Override
                    public Observable<ArrayList<ListItemViewModel>> apply(String token) throws Exception {
                        // Mutates the shared request, so the text sent is always the latest token.
                        searchRequest.setSearch_text(token);
                        // switchMap drops the previous request's results once a newer token
                        // arrives, and errors become an empty stream so one failed call does not
                        // end the whole search subscription.
                        return onFetchData(searchRequest, searchRequest.segment_id).doOnError(throwable -> {
                        }).onErrorResumeNext(Observable.<ArrayList<ListItemViewModel>>empty());
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ArrayList<ListItemViewModel>>() {
                    @Override
                    public void accept(@NonNull ArrayList<ListItemViewModel> listItemViewModels) throws Exception {

                        // Results are posted only while the box still holds text; a reply arriving
                        // after the user cleared it is discarded instead of overwriting the empty
                        // list.
                        if (listItemViewModels.size() >= 1) {
                            if (!textSearch.isEmpty()) {
                                dataitem.postValue(listItemViewModels);
                            }
                        } else {
                            // postValue is used because this runs on a background thread, and an
                            // empty reply also clears the list.
                            dataitem.postValue(new ArrayList<>());

                        }

                    }
                });
    }


    @SuppressLint("CheckResult")
    private Observable<String> dataFromNetwork(String query) {
        // Emits the given query once, two seconds after subscription.
        return Observable.just(true).delay(2, TimeUnit.SECONDS)
                .map(new Function<Boolean, String>() {
                    @Override
                    public String apply(Boolean bool) {
                        return query;
                    }
                });
    }

    public Observable<ArrayList<ListItemViewModel>> onFetchData(SearchRequest searchRequest, int segmentId) {
        // Also stores the request's text in textSearch before the network call starts.
        Log.e("#######", textSearch = searchRequest.getSearch_text());
        return groceryNetworkService.doCallForSearch(searchRequest, sessionManager.getAccessToken(), sessionManager.getLanguage()).map((Function<GroceryHomeModel, ArrayList<ListItemViewModel>>) dataBeanModel -> {
                    ArrayList<ListItemViewModel> data = new ArrayList<>();
                    // Only result "1" yields rows; any other result gives an empty list, which the
                    // consumer turns into a cleared screen.
                    if (dataBeanModel.getResult().equals("1")) {
                        flag = dataBeanModel.getData().isMulti_store();
                        for (int i = 0; i < dataBeanModel.getData().getResponse_data().size(); i++) {
                            // Keeps only cells titled "STORE_CELL", wrapping each one's contents
                            // in a StoreView row, so other cell types never appear in the results.
                            if (dataBeanModel.getData().getResponse_data().get(i).getCell_title().equals("STORE_CELL")) {

                                data.add(new StoreView(dataBeanModel.getData().getResponse_data().get(i).getCell_contents()));
                            }
                        }
                    }
                    return data;
                }
        ).toObservable().subscribeOn(Schedulers.io());
    }
}
