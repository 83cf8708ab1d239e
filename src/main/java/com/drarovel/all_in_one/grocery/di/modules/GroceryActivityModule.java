/*
 * Supplies the grocery screens' injector with objects tied to one activity: the activity itself,
 * location and geocoding helpers, a list layout manager and seven view models. Each view-model
 * method builds a one-off ViewModelProvider.Factory that closes over the injected dependencies,
 * then asks the activity's ViewModelProvider for that class. The first request creates the
 * instance; later requests against the same ViewModelStore return the stored one and drop the
 * arguments passed that time. Every method reads the activity field set by the constructor, and
 * the companion factory classes call these methods and reject a null result.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import android.app.Activity;
import android.location.Geocoder;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.ui.reciept.ReceiptViewModel;
import com.drarovel.all_in_one.common.food_grocery.ui.track.TrackingOrderViewModel;
import com.drarovel.all_in_one.grocery.base.GroceryBaseActivity;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.grocery.ui.cart.GroceryCartViewModel;
import com.drarovel.all_in_one.grocery.ui.history.GroceryHistoryDetailsViewModel;
import com.drarovel.all_in_one.grocery.ui.home.viewholder.HomeCategoryViewModel;
import com.drarovel.all_in_one.grocery.ui.main.GroceryMainViewModel;
import com.drarovel.all_in_one.grocery.ui.search.SearchGroceryViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

@dagger.Module
public class GroceryActivityModule {

    /**
     * Activity given to the constructor; every provider method builds its result from it, so it
     * must be the activity whose lifecycle and view-model store the results are meant to share.
     */
    GroceryBaseActivity activity;
    public GroceryActivityModule(GroceryBaseActivity activity){
        this.activity = activity;
    }

    /**
     * Returns the stored activity typed as a plain Activity, so consumers need not depend on the
     * grocery base class; a null activity here would make the companion factory throw.
     */
    @Provides
    public Activity provideConetxt(){
        return activity;
    }

    @Provides
    public FusedLocationProviderClient providefusedLocationProviderClient() {
        // LocationServices gives back a client bound to this activity on each call; nothing is
        // kept in the module.
        return LocationServices.getFusedLocationProviderClient(activity);
    }

    @Provides
    public Geocoder provideGeocoder() {
        // Locale.getDefault() is read on every call, so a Geocoder created after the default
        // locale changes uses the new locale.
        return new Geocoder(activity, Locale.getDefault());
    }

    @Provides
    public LinearLayoutManager provideLinearLayoutManager(){
        // A new layout manager per injection point, since one LinearLayoutManager can be attached
        // to only one RecyclerView at a time.
        return new LinearLayoutManager(activity);
    }

    @Provides
    public GroceryMainViewModel provideMainViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, SessionManager sessionManager, GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager) {
        // ViewModelProviders.of needs the activity attached to its application, so this must run
        // from onCreate onward; get looks in the activity's ViewModelStore by class name and calls
        // the factory only when nothing is stored for that key yet.
        return ViewModelProviders.of(activity , new ViewModelProvider.Factory() {

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // get asks only for GroceryMainViewModel, so this check matches on the single
                // create call the provider makes; any other class would make create return null.
                if(modelClass.equals(GroceryMainViewModel.class)){
                    return (T) new GroceryMainViewModel(compositeDisposable,networkConnection,sessionManager,groceryNetworkService,foodDataBaseManager);
                }
                return null;
            }
        }).get(GroceryMainViewModel.class);
    }


    @Provides
    public GroceryCartViewModel provideCartViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, SessionManager sessionManager, GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager) {
        return ViewModelProviders.of(activity , new ViewModelProvider.Factory() {

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if(modelClass.equals(GroceryCartViewModel.class)){
                    // The cart view model also receives the activity's Resources; because the
                    // stored instance is reused on later requests, it keeps the Resources of the
                    // activity that first created it.
                    return (T) new GroceryCartViewModel(compositeDisposable,networkConnection,sessionManager,groceryNetworkService,foodDataBaseManager,activity.getResources());
                }
                return null;
            }
        }).get(GroceryCartViewModel.class);
    }

    /**
     * Same lookup pattern, keyed on TrackingOrderViewModel; its constructor receives four of the
     * injected values and no Resources.
     */
    @Provides
    public TrackingOrderViewModel provideTrackingOrderViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, SessionManager sessionManager, GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager) {
        return ViewModelProviders.of(activity , new ViewModelProvider.Factory() {

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if(modelClass.equals(TrackingOrderViewModel.class)){
                    return (T) new TrackingOrderViewModel(compositeDisposable,networkConnection,sessionManager,groceryNetworkService);
                }
                return null;
            }
        }).get(TrackingOrderViewModel.class);
    }


    @Provides
    public ReceiptViewModel provideReceiptViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, SessionManager sessionManager, GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager) {
        return ViewModelProviders.of(activity , new ViewModelProvider.Factory() {

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if(modelClass.equals(ReceiptViewModel.class)){
                    // Like the cart, the receipt view model receives the activity's Resources at
                    // first creation and keeps them while it stays in the store.
                    return (T) new ReceiptViewModel(compositeDisposable,networkConnection,sessionManager,groceryNetworkService,foodDataBaseManager,activity.getResources());
                }
                return null;
            }
        }).get(ReceiptViewModel.class);
    }

    @Provides
    public GroceryHistoryDetailsViewModel provideGroceryHistoryDetailsViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, SessionManager sessionManager, GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager) {
        return ViewModelProviders.of(activity , new ViewModelProvider.Factory() {

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if(modelClass.equals(GroceryHistoryDetailsViewModel.class)){
                    // Here the network service precedes the session manager, the order this
                    // constructor takes them in, unlike the provider's own parameter order.
                    return (T) new GroceryHistoryDetailsViewModel(compositeDisposable,networkConnection,groceryNetworkService,sessionManager,activity.getResources());
                }
                return null;
            }
        }).get(GroceryHistoryDetailsViewModel.class);
    }

    @Provides
    public HomeCategoryViewModel provideHomeCategoryViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, SessionManager sessionManager, GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager) {
        return ViewModelProviders.of(activity , new ViewModelProvider.Factory() {

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if(modelClass.equals(HomeCategoryViewModel.class)){
                    // Receives the same five values as the main view model, in the provider's
                    // parameter order, with no Resources.
                    return (T) new HomeCategoryViewModel(compositeDisposable,networkConnection,sessionManager,groceryNetworkService,foodDataBaseManager);
                }
                return null;
            }
        }).get(HomeCategoryViewModel.class);
    }

    @Provides
    public SearchGroceryViewModel provideSearchGroceryViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, SessionManager sessionManager, GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager) {
        return ViewModelProviders.of(activity , new ViewModelProvider.Factory() {

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if(modelClass.equals(SearchGroceryViewModel.class)){
                    // Again the network service comes before the session manager, followed by the
                    // database manager; no Resources are passed.
                    return (T) new SearchGroceryViewModel(compositeDisposable,networkConnection,groceryNetworkService,sessionManager,foodDataBaseManager);
                }
                return null;
            }
        }).get(SearchGroceryViewModel.class);
    }
}
