/*
 * Builds the item lists that one restaurant's product screen shows, published through LiveData the
 * UI observes. fetchData loads the restaurant's products over the network on an io thread and
 * caches the response in data. It then posts a list of banner, header and filter rows, followed by
 * each category's title and its products, and records title positions in hashMap. setFilter
 * rebuilds the same layout from the cached response, keeping only products of one food type, so it
 * needs a fetchData response first. getVarientList separately builds the variant and option rows
 * for a single product.
 */
package com.drarovel.all_in_one.food.foodUi.product;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.BaseViewModel;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TitleListItemView;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.data.remote.model.ProductResponse;
import com.drarovel.all_in_one.food.data.remote.request.ProductRequest;
import com.drarovel.all_in_one.food.foodUi.main.viewholder.FoodFilterView;
import com.drarovel.all_in_one.food.foodUi.product.viewholder.FoodMainItemBanners;
import com.drarovel.all_in_one.food.foodUi.product.viewholder.FoodProductHeaderItemView;
import com.drarovel.all_in_one.food.foodUi.product.viewholder.FoodProductsItemView;
import com.drarovel.all_in_one.food.foodUi.product.viewholder.MultiSelectionSecond;
import com.drarovel.all_in_one.food.foodUi.product.viewholder.MultiSelectionView;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FoodMainDescriptionViewModel extends BaseViewModel {
    NetworkService networkService;
    FoodDataBaseManager foodDataBaseManager;
    /**
     * Set by fetchData's mapping before the result code is checked, and read by setFilter, so it
     * stays null until the first response has been mapped.
     */
    ProductResponse data;
    SessionManager sessionManager;
    /**
     * Every LiveData here is updated with postValue, which may be called from the background
     * thread the mappings run on.
     */
    public MutableLiveData<Status> status = new MutableLiveData<>();
    /**
     * items holds the full list from fetchData and filterData the food-type-filtered list from
     * setFilter, so the screen can observe each separately.
     */
    public MutableLiveData<List<ListItemViewModel>> items = new MutableLiveData<>();
    public MutableLiveData<List<ListItemViewModel>> filterData = new MutableLiveData<>();
    /**
     * Posted true when the restaurant has at least one banner and false when its banner list is
     * empty.
     */
    public MutableLiveData<Boolean> booleanByValue = new MutableLiveData<>();
    // category name -> position of its title in the list
    LinkedHashMap<String, Integer> hashMap = new LinkedHashMap<>();

    public FoodMainDescriptionViewModel(CompositeDisposable disposable, NetworkConnection networkConnection, NetworkService networkService,SessionManager sessionManager,FoodDataBaseManager foodDataBaseManager) {
        super(disposable, networkConnection);
        this.networkService = networkService;
        this.foodDataBaseManager = foodDataBaseManager;
        this.sessionManager=sessionManager;
    }

    /**
     * Maps the cached Data once and posts the result to filterData. There is no subscribeOn, so
     * the mapping, including one database lookup per matching product, runs on the calling thread
     * before this returns. type selects products by getFood_type(), while vegFilterData only sets
     * the filter row's state.
     */
    public Observer<List<ListItemViewModel>> setFilter(int type, boolean vegFilterData) {
        Log.e("####", vegFilterData+" "+type);
        return Observable.fromArray(data.getData())
                .map(new Function<ProductResponse.Data, List<ListItemViewModel>>() {

                    @Override
                    public List<ListItemViewModel> apply(ProductResponse.Data data) throws Exception {
                        List<ListItemViewModel> dataList = new ArrayList<>();
                        // Counts from 1 at the first title, leaving out the banner, header and
                        // filter rows: categories A with two matching products and B with one give
                        // A→1 and B→4.
                        int cat_positon=1;
                        try {

                            // Any exception while reading the banners skips the banner row and
                            // posts nothing to booleanByValue, but the header and filter rows are
                            // still added.
                            if (data.getRestaurant().getBanners().size() > 0) {
                                booleanByValue.postValue(true);
                                dataList.add(new FoodMainItemBanners(data.getRestaurant().getBanners()));
                            } else {
                                booleanByValue.postValue(false);
                            }

                        } catch (Exception e) {
                        }
                        dataList.add(new FoodProductHeaderItemView(data.getRestaurant()))  ;
                        dataList.add(new FoodFilterView(vegFilterData));
                        // Cleared before refilling so that categories with no match under this
                        // filter keep no positions from an earlier build.
                        hashMap.clear();
                        for (int i = 0; i < data.getArr_product().size(); i++) {
                            boolean titleAdded = false;
                            for (int k = 0; k < data.getArr_product().get(i).getProduct().size(); k++) {
                                ProductResponse.Data.ProductList dataItem = data.getArr_product().get(i);
                                // A title is added before the category's first product that
                                // matches the type, so a category with no matching products
                                // gets no title and no hashMap entry.
                                if (dataItem.getProduct().get(k).getFood_type() ==type) {
                                    if (!titleAdded) {
                                        titleAdded = true;
                                        hashMap.put(dataItem.getCategory_name(), cat_positon);
                                        dataList.add(new TitleListItemView(dataItem.getCategory_name()));
                                        cat_positon++;
                                    }
                                    // Refreshes each shown product's count from the local
                                    // FOOD_TABLE_PRODUCTS table by its id before the row is built.
                                    dataItem.getProduct().get(k).setProduct_count(foodDataBaseManager.getProductCountById(dataItem.getProduct().get(k).getId(), "FOOD_TABLE_PRODUCTS"));
                                    dataList.add(new FoodProductsItemView(dataItem.getProduct().get(k)));
                                    cat_positon++;
                                }
                            }
                        }
                        return dataList;
                    }
                }).subscribeWith(new Observer<List<ListItemViewModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ListItemViewModel> listItemViewModels) {
                        filterData.postValue(listItemViewModels);
                    }

                    // Errors are ignored, so a failed mapping leaves filterData at its previous
                    // value.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Returns the subscription so the caller can dispose it. FETCHING is posted at once, then
     * either COMPLETED together with items, or ERROR with the exception's message.
     */
    public DisposableSingleObserver<List<ListItemViewModel>> fetchData(ProductRequest productRequest, boolean isOpen) {
        status.postValue(Status.FETCHING);
        return networkService.doCallForRestoProducts(productRequest,sessionManager.getAccessToken(),sessionManager.getLanguage())
                .map(new Function<ProductResponse, List<ListItemViewModel>>() {
                    @Override
                    public List<ListItemViewModel> apply(ProductResponse response) throws Exception {
                        data = response;
                        List<ListItemViewModel> dataList = new ArrayList<>();
                        int cat_positon=1;
                        // When the result code is not "1" the list stays empty and is still posted
                        // as COMPLETED.
                        if (response.getResult().equals("1")) {
                            try {

                                if (response.getData().getRestaurant().getBanners().size() > 0) {
                                    booleanByValue.postValue(true);
                                    dataList.add(new FoodMainItemBanners(response.getData().getRestaurant().getBanners()));
                                } else {
                                    booleanByValue.postValue(false);
                                }

                            } catch (Exception e) {
                            }
                            dataList.add(new FoodProductHeaderItemView(response.getData().getRestaurant()))  ;
                            // Here the filter row always starts unselected, whereas setFilter
                            // passes vegFilterData.
                            dataList.add(new FoodFilterView(false));
                            hashMap.clear();
                            for (int i = 0; i < response.getData().getArr_product().size(); i++) {
                                for (int k = 0; k < response.getData().getArr_product().get(i).getProduct().size(); k++) {
                                    ProductResponse.Data.ProductList dataItem = response.getData().getArr_product().get(i);
                                    // Every product is tagged with the requested restaurant id,
                                    // which is used later when the product is handled outside this
                                    // list.
                                    dataItem.getProduct().get(k).setRestaurant_id(productRequest.getId());
                                    // The title is added at the first product, so a category with
                                    // an empty product list gets neither a title nor a hashMap
                                    // entry.
                                    if (k == 0) {
                                        hashMap.put(dataItem.getCategory_name(), cat_positon);
                                        dataList.add(new TitleListItemView(dataItem.getCategory_name()));
                                        cat_positon++;
                                    }
                                    // A closed restaurant still lists its products but marks each
                                    // one unavailable.
                                    if (!isOpen) {
                                        dataItem.getProduct().get(k).setProduct_availability(false);
                                    }
                                    dataList.add(new FoodProductsItemView(dataItem.getProduct().get(k)));
                                    cat_positon++;
                                }
                            }
                        }
                        return dataList;
                    }
                }).subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableSingleObserver<List<ListItemViewModel>>() {
                    @Override
                    public void onSuccess(List<ListItemViewModel> listItemViewModels) {
                        items.postValue(listItemViewModels);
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
     * Builds, on an io thread once subscribed, the rows for choosing one product's variants and
     * options. Each variant gives a title and, only if mandatory, a MultiSelectionSecond picker;
     * each option gives a title and a MultiSelectionView. A row that throws is skipped on its own,
     * and the Single succeeds even when the list is empty.
     */
    public Single<List<ListItemViewModel>> getVarientList(ListItemViewModel<ProductResponse.Data.ProductList.Product> listViewItemModel) {
        return
                Single.create(new SingleOnSubscribe<List<ListItemViewModel>>() {
                    @Override
                    public void subscribe(SingleEmitter<List<ListItemViewModel>> e) throws Exception {
                        List<ListItemViewModel> listData = new ArrayList<>();

                        try {

                            for (int j = 0; j < listViewItemModel.payload().getArr_variant().size(); j++) {

                                try {
                                    // A non-empty message is wrapped for display, so "Pick one"
                                    // becomes " ( Pick one ) "; an empty one is passed through
                                    // unchanged.
                                    if (!listViewItemModel.payload().getArr_variant().get(j).getMessageX().equals("")) {
                                        listData.add(new TitleListItemView(listViewItemModel.payload().getArr_variant().get(j).getCell_title(),
                                                " ( " + listViewItemModel.payload().getArr_variant().get(j).getMessageX() + " ) ",
                                                listViewItemModel.payload().getArr_variant().get(j).isMandatory()));
                                    } else {
                                        listData.add(new TitleListItemView(listViewItemModel.payload().getArr_variant().get(j).getCell_title(),
                                                listViewItemModel.payload().getArr_variant().get(j).getMessageX(),
                                                listViewItemModel.payload().getArr_variant().get(j).isMandatory()));

                                    }
                                } catch (Exception ef) {

                                }

                                try {
                                    // Optional variants get only their title row.
                                    if (listViewItemModel.payload().getArr_variant().get(j).isMandatory()) {
                                        listData.add(new MultiSelectionSecond(listViewItemModel, foodDataBaseManager, listViewItemModel.payload().getArr_variant().get(j), listViewItemModel.payload().getCurrency()));
                                    }


                                } catch (Exception ef) {

                                }

                            }
                        } catch (Exception ef) {
                            // A failure outside the per-row blocks, such as a null variant list,
                            // abandons the remaining variants but still lets the options be built
                            // below.
                            Log.e("Exception", "" + ef);
                        }


                        try {

                            for (int j = 0; j < listViewItemModel.payload().getArr_option().size(); j++) {

                                try {

                                    listData.add(new TitleListItemView(listViewItemModel.payload().getArr_option().get(j).getCell_title(),
                                            listViewItemModel.payload().getArr_option().get(j).getMessageX(),
                                            listViewItemModel.payload().getArr_option().get(j).isMandatory()));
                                } catch (Exception ef) {

                                }
                                try {
                                    // Option pickers use the product's currency, as the mandatory
                                    // variant pickers do.
                                    listData.add(new MultiSelectionView(listViewItemModel.payload().getArr_option().get(j), listViewItemModel.payload().getCurrency()));
                                } catch (Exception ef) {

                                }
                            }

                        } catch (Exception ef) {
                            Log.e("Exception", "" + ef);
                        }


                        // Reached after any caught exception, so those never reach subscribers
                        // through onError.
                        e.onSuccess(listData);
                    }
                })
                        .subscribeOn(Schedulers.io());


    }

    /**
     * Joins the integers with a comma after each one, including the last: [3, 7] gives "3,7," and
     * an empty list gives an empty string, while a null list throws in the for-each.
     */
    public String GetStringArray(ArrayList<Integer> arr)
    {
        String str="";

        // Append elements in string
        // array along with comma
        for (int i : arr)
            str += i + ",";

        // return str
        return str;
    }
}
