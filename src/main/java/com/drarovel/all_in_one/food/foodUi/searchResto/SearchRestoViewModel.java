/*
 * Turns a stream of search text into restaurant rows. Each text is debounced and deduplicated;
 * empty text clears the list, while other text is written into the shared SearchRequest and sent
 * through NetworkService. Only restaurant cells from a response whose result is "1" become
 * FoodMainListItemView rows, which are posted to dataitem for the activity. textSearch is shared
 * by the filter, onFetchData and the subscriber, and decides whether a non-empty result is still
 * shown.
 */
package com.drarovel.all_in_one.food.foodUi.searchResto;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.BaseViewModel;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.SearchRequest;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.foodUi.main.viewholder.FoodMainListItemView;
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

public class SearchRestoViewModel extends BaseViewModel {


    /**
     * Updated with postValue from background threads; observers receive the latest list on the
     * main thread.
     */
    MutableLiveData<List<ListItemViewModel>> dataitem = new MutableLiveData<>();
    MutableLiveData<Status> status = new MutableLiveData<>();
    NetworkService networkService;
    SessionManager sessionManager;


    public SearchRestoViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
                                NetworkService networkService, SessionManager sessionManager) {
        super(compositeDisposable, networkConnection);
        this.networkService = networkService;
        this.sessionManager = sessionManager;
    }

    /**
     * Written by the filter and by onFetchData, and read by the subscriber.
     */
    String textSearch;


    /**
     * this function is used to setup search text listener
     *
     */
    public void setUpSearchObservable(Observable<String> searchViewObservable ,SearchRequest searchRequest){
        // debounce(300 ms) emits only the last text of a burst: typing "p", "pi", "piz" less than
        // 300 ms apart emits just "piz". distinctUntilChanged then drops a text equal to the
        // previous one.
        searchViewObservable
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String textsearch) {
                        // Recorded before the empty check so the subscriber sees a cleared field
                        // even though no fetch follows it.
                        textSearch = textsearch;
                        if (textsearch.isEmpty()) {
                            // Empty text posts an empty list and is filtered out, so no request is
                            // sent for it.
                            dataitem.postValue(new ArrayList<>());
                            return false;
                        }
                        return true;
                    }
                })
                .switchMap(new Function<String, Observable<ArrayList<ListItemViewModel>>>() {
                    // switchMap disposes the previous fetch when a newer non-empty text arrives,
                    // so only the latest query's rows reach the subscriber.
                    @Override
                    public Observable<ArrayList<ListItemViewModel>> apply(String textsearch) throws Exception {
                        // The same SearchRequest instance is changed for every query, so it always
                        // carries the latest text.
                        searchRequest.setSearch_text(textsearch);
                        // An error from the fetch ends only that query; it is dropped so the
                        // search chain stays alive for the next text.
                        return onFetchData(searchRequest ,searchRequest.segment_id)
                                .onErrorResumeNext(Observable.<ArrayList<ListItemViewModel>>empty());
                    }
                })

                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ArrayList<ListItemViewModel>>() {
                    @Override
                    public void accept(ArrayList<ListItemViewModel> arrayList) throws Exception {

                    // A non-empty result is shown only while textSearch is still non-empty. If the
                    // field was cleared during the fetch, the filter blocked the empty text and
                    // switchMap kept that older fetch, so this check drops its stale rows. An
                    // empty result always clears the list.
                    if(((ArrayList) arrayList).size() >= 1){
                            if(!textSearch.isEmpty()) {
                                dataitem.postValue((ArrayList) arrayList);
                            }
                    }
                    else{
                            dataitem.postValue(new ArrayList<>());
                    }

                    }
                });

    }



    /**
     * this function is used to return the observable with two seconds delay
     */
    private Observable<String> dataFromNetwork(final String query) {

        return Observable.just(true).delay(2, TimeUnit.SECONDS)
                .map(new Function<Boolean, String>() {
                    @Override
                    public String apply(Boolean aBoolean) {
                        return query;
                    }
                });
    }





    /**
     * Sets textSearch and logs it immediately, but the network call runs only when the returned
     * Observable is subscribed, on the io scheduler.
     */
    public Observable<ArrayList<ListItemViewModel>> onFetchData(SearchRequest searchRequest , int segment_id) {

        textSearch = searchRequest.getSearch_text();

        Log.e("#######" , textSearch);

        return networkService
                .doCallForSearch(searchRequest ,sessionManager.getAccessToken()  ,sessionManager.getLanguage())
                .map(resultResponse -> {

                    ArrayList<ListItemViewModel> data = new ArrayList<>();

                    // Any result other than "1" yields an empty list, which the subscriber turns
                    // into cleared rows.
                    if (resultResponse.getResult().equals("1")){

                        for (int i = 0 ; i<resultResponse.getData().size() ; i++){
                            Log.e("###" ,resultResponse.getData().get(i).getCell_title().toString() );
                            // Only cells titled RESTRAURANT_CELL contribute, and each of their
                            // contents becomes one row tagged with segment_id. For example, two
                            // such cells with 3 and 2 contents give 5 rows.
                            if(resultResponse.getData().get(i).getCell_title().equals("RESTRAURANT_CELL")){
                                for (int j =0 ; j< resultResponse.getData().get(i).getCell_contents().size() ; j++){
                                    data.add(new FoodMainListItemView(resultResponse.getData().get(i).getCell_contents().get(j) ,segment_id));
                                }
                            }
                        }

                    }

                    return data;
                })
                .toObservable()
                .subscribeOn(Schedulers.io());
    }


}
