/*
 * Loads the grocery home screen for one business segment and turns it into list rows, and
 * separately loads that segment's category tabs. onFetchData sends the request and stores its
 * business_segment_id in the static str_business_id. It then turns each response cell into a row
 * model chosen by the cell's title and posts the rows to dataResponse. fetchCategories parses the
 * stored id to request tabs and posts them to tabData. So it uses whichever segment id the latest
 * onFetchData call stored, and both paths report progress through status and errors through
 * message.
 */
package com.drarovel.all_in_one.grocery.ui.home.viewholder;

import androidx.lifecycle.MutableLiveData;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.BasePaginatedViewModel;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TitleListItemView;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.drarovel.all_in_one.grocery.data.remote.model.ModelTab;
import com.drarovel.all_in_one.grocery.data.remote.request.GroceryHomeCategoryRequest;
import com.drarovel.all_in_one.grocery.ui.main.viewholder.CategoryView;
import com.drarovel.all_in_one.grocery.ui.main.viewholder.GroceryMainBannerHolder;
import com.drarovel.all_in_one.grocery.ui.main.viewholder.ProductView;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeCategoryViewModel extends BasePaginatedViewModel<ListItemViewModel, GroceryHomeCategoryRequest> implements Serializable {


    SessionManager sessionManager;
    GroceryNetworkService groceryNetworkService;
    FoodDataBaseManager foodDataBaseManager;
    public MutableLiveData<List<ModelTab.DataBean>> tabData = new MutableLiveData<>();
    /**
     * The category last tapped on the store screen; passed on with its sub-categories.
     */
    public GroceryHomeModel.ResponseBean.DataBean.CellContentsBean category;
    /**
     * Rows build up here across onFetchData calls and this class never clears the list, so each
     * page's rows are appended after earlier ones.
     */
    List<ListItemViewModel> dataList = new ArrayList<>();
    /**
     * Static, so the id written by onFetchData is shared by every instance and read back by
     * fetchCategories, which parses it to an int.
     */
    public static  String str_business_id = "";
    public int current_page;
    public int totalPages;

    public HomeCategoryViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, SessionManager sessionManager, GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager) {
        super(compositeDisposable, networkConnection);
        this.sessionManager = sessionManager;
        this.groceryNetworkService = groceryNetworkService;
        this.foodDataBaseManager = foodDataBaseManager;
    }

    /**
     * current_page and recyclerView_size are passed to getTabs unchanged. The call runs on the io
     * scheduler with no observeOn, so the callbacks run off the main thread, which is why results
     * go out through postValue.
     */
    public DisposableSingleObserver<List<ModelTab.DataBean>> fetchCategories(int current_page, int recyclerView_size) {
        status.postValue(Status.FETCHING);
        String str_bussiness_id = "";
        try {
            str_bussiness_id = str_business_id;
        }
        catch (Exception e){

        }

        return groceryNetworkService
                .getTabs(Integer.parseInt(str_bussiness_id),current_page,recyclerView_size ,sessionManager.getAccessToken(), sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .map(tab -> {
                    // Only the tab list inside the response is kept.
                    return tab.getData();
                })
                .subscribeWith(new DisposableSingleObserver<List<ModelTab.DataBean>>() {
                    @Override
                    public void onSuccess(List<ModelTab.DataBean> value) {
                        tabData.postValue(value);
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
     * Uses the same request path as onFetchData; id is handed on to any product rows built from
     * the response.
     */
    public void fetchNextPagedata(GroceryHomeCategoryRequest datum, String id) {
        onFetchData(datum,id);
    }

    @Override
    public DisposableSingleObserver<List<ListItemViewModel>> onFetchData(GroceryHomeCategoryRequest datum, final String id) {
        str_business_id = String.valueOf(datum.business_segment_id);
        return groceryNetworkService
                .doCallForHomeCategory(datum, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .map(tab -> {

                    // Each cell adds at most one row, chosen by its exact title, and a cell with
                    // no contents or an unknown title adds nothing. Example: cells BANNER_CELL
                    // with three contents, TITLE with one and STORE_CELL with none add a
                    // GroceryMainBannerHolder holding all three contents, then a
                    // TitleListItemView, and nothing for the store cell.
                    List<GroceryHomeModel.ResponseBean.DataBean> dataBeans = tab.getData().getResponse_data();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        if (dataBeans.get(i).getCell_title().equals("BANNER_CELL")) {
                            if (dataBeans.get(i).getCell_contents().size() > 0) {
                                dataList.add(new GroceryMainBannerHolder(dataBeans.get(i).getCell_contents()));
                            }
                        }
                        else if (dataBeans.get(i).getCell_title().equals("CATEGORY_CELL")) {
                            if (dataBeans.get(i).getCell_contents().size() > 0) {
                                // The segment id for category and product rows comes from the
                                // response, not from the request.
                                dataList.add(new CategoryView(dataBeans.get(i).getCell_contents(), tab.getData().getBusiness_segment_id()));
                            }
                        }
                        else if (dataBeans.get(i).getCell_title().equals("STORE_CELL")) {
                            if (dataBeans.get(i).getCell_contents().size() > 0) {
                                dataList.add(new StoreView(dataBeans.get(i).getCell_contents()));
                            }
                        }
                        else if(dataBeans.get(i).getCell_title().equals("PRODUCT_CELL")){
                            if(dataBeans.get(i).getCell_contents().size()>0){
                                dataList.add(new ProductView(dataBeans.get(i).getCell_contents(),tab.getData().getBusiness_segment_id(),id));
                            }
                        }
                        else if (dataBeans.get(i).getCell_title().equals("TITLE")) {
                            if (dataBeans.get(i).getCell_contents().size() > 0) {
                                // Only the first content's title is shown; any further contents in
                                // a TITLE cell are ignored.
                                dataList.add(new TitleListItemView(dataBeans.get(i).getCell_contents().get(0).getTitle()));
                            }
                        }
                    }

                    // The shared list itself is returned, so the posted value also contains rows
                    // from earlier calls.
                    return dataList;
                })
                .subscribeWith(new DisposableSingleObserver<List<ListItemViewModel>>() {
                    @Override
                    public void onSuccess(List<ListItemViewModel> value) {
                        dataResponse.postValue(value);
                        status.postValue(Status.COMPLETED);
                    }

                    @Override
                    public void onError(Throwable e) {
                        message.postValue(e.getMessage());
                        status.postValue(Status.ERROR);
                    }
                });
    }
}
