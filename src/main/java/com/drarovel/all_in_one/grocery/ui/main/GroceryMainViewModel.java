/*
 * Loads the grocery home screen and its category tabs from GroceryNetworkService and publishes the
 * results as LiveData. The home-page fetches turn each response cell into a list item model by its
 * cell title and append those models to the list already held in dataResponse, so later pages
 * extend what is on screen. fetchCategories posts the tab list to tabData. The two paths share
 * state: each successful home response stores its business segment id, and fetchCategories falls
 * back to that id when HomeFragmentGrocery.business_segment_id is empty, so a home fetch should
 * run first. Progress and errors go out through the inherited status and message LiveData.
 */
package com.drarovel.all_in_one.grocery.ui.main;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.BasePaginatedViewModel;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TitleListItemView;
import com.drarovel.all_in_one.grocery.HomeFragmentGrocery;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.drarovel.all_in_one.grocery.data.remote.model.ModelTab;
import com.drarovel.all_in_one.grocery.data.remote.request.GroceryHomeRequest;
import com.drarovel.all_in_one.grocery.ui.home.viewholder.StoreView;
import com.drarovel.all_in_one.grocery.ui.main.viewholder.CategoryView;
import com.drarovel.all_in_one.grocery.ui.main.viewholder.GroceryMainBannerHolder;
import com.drarovel.all_in_one.grocery.ui.main.viewholder.PopularStoreView;
import com.drarovel.all_in_one.grocery.ui.main.viewholder.ProductView;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The APIFETCHER callbacks below have empty bodies, so results reach the UI only through the Rx
 * observers of the fetch methods.
 */
public class GroceryMainViewModel extends BasePaginatedViewModel<ListItemViewModel, GroceryHomeRequest> implements Serializable , ApiManagerNew.APIFETCHER{



    ApiManagerNew apiManagerNew;
    /**
     * On each home fetch this is replaced by the list currently in dataResponse, and new items are
     * appended to that same list.
     */
    List<ListItemViewModel> dataList = new ArrayList<>();
    GroceryNetworkService groceryNetworkService;
    /**
     * Holds the last home response and is overwritten by every home or page fetch.
     */
    public GroceryHomeModel groceryHomeModel;

    /**
     * Receives the tab list from fetchCategories.
     */
    public MutableLiveData<List<ModelTab.DataBean>> tabData = new MutableLiveData<>();
    SessionManager sessionManager;
    Context context;

    FoodDataBaseManager foodDataBaseManager;
    public int totalPages;
    public int current_page;
    public GroceryHomeModel.ResponseBean.DataBean.CellContentsBean category;

    /**
     * Set from every home response whose result is "1". fetchCategories uses it when the
     * fragment's segment id is empty; it is 0 until such a response arrives.
     */
    public int bussiness_segment_id;
    /**
     * The segment id that the last fetchCategories call actually sent.
     */
    public int bussiness;






    /**
     * The base class gets the disposables and the network connection. The session manager supplies
     * the access token and language sent with every request.
     */
    public GroceryMainViewModel(CompositeDisposable disposables, NetworkConnection networkConnection, SessionManager sessionManager, GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager) {
        super(disposables, networkConnection);
        this.sessionManager = sessionManager;
        this.groceryNetworkService = groceryNetworkService;
        this.foodDataBaseManager = foodDataBaseManager;

    }


    /**
     * Posts FETCHING, picks the segment id, then requests tabs on the io scheduler. On success the
     * tab list goes to tabData and COMPLETED is posted; on failure the error text goes to message
     * and ERROR is posted. The returned observer lets the caller dispose of the request.
     */
    public DisposableSingleObserver<List<ModelTab.DataBean>> fetchCategories(int page, int size) {
        status.postValue(Status.FETCHING);



        // If the fragment value is "", the id from the last home response is used. Otherwise it is
        // parsed, so "4" gives 4. A non-numeric value throws NumberFormatException here, before
        // any request is made.
        if (HomeFragmentGrocery.business_segment_id.equals("")) {
            bussiness = bussiness_segment_id;
        }
        else {

            bussiness = Integer.parseInt(HomeFragmentGrocery.business_segment_id);
        }

        return groceryNetworkService.getTabs(bussiness, page, size, sessionManager.getAccessToken(), sessionManager.getLanguage())

                .subscribeOn(Schedulers.io())
                .map(modelTabGrocery -> {
                    return modelTabGrocery.getData();
                })
                .subscribeWith(new DisposableSingleObserver<List<ModelTab.DataBean>>() {
                    @Override
                    public void onSuccess(List<ModelTab.DataBean> dataBeans) {
                        // postValue is needed because no observeOn is applied, so this callback
                        // runs on an io thread.
                        tabData.postValue(dataBeans);
                        status.postValue(Status.COMPLETED);

                    }

                    @Override
                    public void onError(Throwable e) {

                        message.postValue(e.getMessage());
                        status.postValue(Status.ERROR);
                    }
                });


    }




    /**
     * Delegates to the paginated onFetchData overload with the same request, tag and page.
     */
    public void fetchNextPagedata(GroceryHomeRequest category, String listenerTag, int page) {
        onFetchData(category,listenerTag, page);
    }





    @Override
    public void onFetchComplete(Object object, String tag) {

    }

    @Override
    public void onFetchResultZero(String message, String tag) {

    }

    @Override
    public void onAPIRunningState(int responseCode, String error) {

    }

    @Override
    public DisposableSingleObserver<List<ListItemViewModel>> onFetchData(GroceryHomeRequest groceryHomeRequest) {
        return null;
    }

    /**
     * Fetches the first home page on the io scheduler. Inside map it converts the cells to list
     * item models and returns the grown list. The observer posts that list and COMPLETED.
     */
    @Override
    public DisposableSingleObserver<List<ListItemViewModel>> onFetchData(GroceryHomeRequest category, String tag) {

        return groceryNetworkService.doCallForHomePage(category, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .subscribeOn(Schedulers.io()).map(GroceryHomemodel -> {
                    groceryHomeModel = GroceryHomemodel;
                    // Appends to the list that is already displayed instead of starting a new one.
                    dataList = dataResponse.getValue();

                    // Only a result of "1" is mapped. Any other result posts ERROR and the server
                    // message, and the list is returned without new items.
                    if (groceryHomeModel.getResult().equals("1")) {
                        List<GroceryHomeModel.ResponseBean.DataBean> list = GroceryHomemodel.getData().getResponse_data();
                        // Saved here so that fetchCategories can use it when the fragment has no
                        // segment id.
                        bussiness_segment_id = GroceryHomemodel.getData().getBusiness_segment_id();

                        // The cell title chooses the model. BANNER_CELL and PRODUCT_CELL are added
                        // only when they have contents; CATEGORY_CELL, STORE_CELL and POPULAR_CELL
                        // are always added; TITLE takes the title of its first content; any other
                        // title is skipped.
                        for (int i = 0; i < list.size(); i++) {

                            if (list.get(i).getCell_title().equals("BANNER_CELL")) {
                                if (list.get(i).getCell_contents().size() > 0) {
                                    dataList.add(new GroceryMainBannerHolder(list.get(i).getCell_contents()));


                                }
                            } else if (list.get(i).getCell_title().equals("CATEGORY_CELL")) {
                                // The category view stamps this segment id onto each category it
                                // shows.
                                dataList.add(new CategoryView(list.get(i).getCell_contents(), GroceryHomemodel.getData().getBusiness_segment_id()));

                            } else if (list.get(i).getCell_title().equals("STORE_CELL")) {
                                dataList.add(new StoreView(list.get(i).getCell_contents()));

                            } else if (list.get(i).getCell_title().equals("POPULAR_CELL")) {
                                dataList.add(new PopularStoreView(list.get(i).getCell_contents()));

                            } else if (list.get(i).getCell_title().equals("PRODUCT_CELL")) {

                                Log.e("####","PRODUCT_CELL");


                                        if (list.get(i).getCell_contents().size() > 0) {
                                            // The caller's tag is handed on to the product view.
                                            dataList.add(new ProductView(list.get(i).getCell_contents(), GroceryHomemodel.getData().getBusiness_segment_id(),tag));
                                        }

                            } else if (list.get(i).getCell_title().equals("TITLE")) {
                                // Only the first content element of a TITLE cell is read.
                                dataList.add(new TitleListItemView(list.get(i).getCell_contents().get(0).getTitle()));

                            }
                        }
                    } else {
                        status.postValue(Status.ERROR);
                        message.postValue(groceryHomeModel.getMessage());
                    }
                    return dataList;

                })
                .subscribeWith(new DisposableSingleObserver<List<ListItemViewModel>>() {
                    @Override
                    public void onSuccess(List<ListItemViewModel> listItemViewModels) {
                        // An empty list posts nothing, so status keeps whatever it held before
                        // this callback.
                        if (listItemViewModels.size() > 0) {
                            dataResponse.postValue(listItemViewModels);
                            status.postValue(Status.COMPLETED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        status.postValue(Status.ERROR);
                        // Appending "" turns a null message into the text "null" before it is
                        // logged.
                        Log.e("Error", e.getMessage() + "");
                        message.postValue(e.getMessage());
                    }
                });


    }




    /**
     * Same mapping as the first-page fetch, but for the given page through the pagination
     * endpoint. The bannerItemView string is passed to ProductView as its tag.
     */
    @Override
    public DisposableSingleObserver<List<ListItemViewModel>> onFetchData(GroceryHomeRequest category, String bannerItemView, int page) {
        return  groceryNetworkService.doCallForHomePagepagination(page,category, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .subscribeOn(Schedulers.io()).map(GroceryHomemodel -> {
                    groceryHomeModel = GroceryHomemodel;
                    // Appends to the displayed list, so each page adds to the earlier ones.
                    dataList = dataResponse.getValue();

                    if (groceryHomeModel.getResult().equals("1")) {
                        List<GroceryHomeModel.ResponseBean.DataBean> list = GroceryHomemodel.getData().getResponse_data();
                        bussiness_segment_id = GroceryHomemodel.getData().getBusiness_segment_id();



                        // Unlike the first page, POPULAR_CELL matches no branch and is skipped,
                        // and TITLE cells add nothing.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getCell_title().equals("BANNER_CELL")) {
                                if (list.get(i).getCell_contents().size() > 0) {

                                    dataList.add(new GroceryMainBannerHolder(list.get(i).getCell_contents()));

                                }
                            } else if (list.get(i).getCell_title().equals("CATEGORY_CELL")) {


                                         dataList.add(new CategoryView(list.get(i).getCell_contents(), GroceryHomemodel.getData().getBusiness_segment_id()));

                            } else if (list.get(i).getCell_title().equals("STORE_CELL")) {
                                dataList.add(new StoreView(list.get(i).getCell_contents()));


                            } else if (list.get(i).getCell_title().equals("PRODUCT_CELL")) {
                                Log.e("####", "PRODUCT_CELL");


                                if (list.get(i).getCell_contents().size() > 0) {
                                    dataList.add(new ProductView(list.get(i).getCell_contents(), GroceryHomemodel.getData().getBusiness_segment_id(), bannerItemView));
                                }
                            } else if (list.get(i).getCell_title().equals("TITLE")) {




                            }
                        }
                    } else {
                        status.postValue(Status.ERROR);
                        message.postValue(groceryHomeModel.getMessage());
                    }
                    return dataList;

                })
                .subscribeWith(new DisposableSingleObserver<List<ListItemViewModel>>() {
                    @Override
                    public void onSuccess(List<ListItemViewModel> listItemViewModels) {
                        // As on the first page, only a non-empty list is posted and marked
                        // COMPLETED.
                        if (listItemViewModels.size() > 0) {
                            dataResponse.postValue(listItemViewModels);
                            status.postValue(Status.COMPLETED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        status.postValue(Status.ERROR);
                        Log.e("Error", e.getMessage() + "");
                        message.postValue(e.getMessage());
                    }
                });

    }




    public void fetch_next_page() {
    }
}
