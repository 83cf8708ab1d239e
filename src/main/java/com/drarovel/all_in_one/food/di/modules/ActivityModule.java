/*
 * Dagger module bound to one BaseActivity that supplies activity-tied Android objects and the food
 * screens' ViewModels. The activity given to the constructor is the only shared state: every
 * provider reads it, either to build a new object (location client, layout manager, Geocoder) or
 * as the owner passed to ViewModelProviders. Each ViewModel provider takes its dependencies from
 * the graph, wraps them in an anonymous Factory and asks the activity's ViewModelStore for that
 * class. The constructor therefore runs only on the first request, and later requests return the
 * stored instance.
 */
package com.drarovel.all_in_one.food.di.modules;

import android.app.Activity;
import android.location.Geocoder;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.base.BaseActivity;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.ui.coupan.ApplyCoupanViewModel;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.foodUi.cart.CartViewModel;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainViewModel;
import com.drarovel.all_in_one.food.foodUi.order.FoodOrderHistoryDetailsViewModel;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionViewModel;
import com.drarovel.all_in_one.food.foodUi.searchResto.SearchRestoViewModel;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

@Module
public class ActivityModule {

    /**
     * Owner for every binding below, and also the ViewModelStoreOwner, so the ViewModels live as
     * long as this activity's store.
     */
    BaseActivity activity;

    /**
     * The only constructor takes an argument, so Dagger cannot create this module itself and a
     * component using it must be given an instance.
     */
    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Exposes the stored BaseActivity as a plain Activity, so consumers need not know the
     * subclass.
     */
    @Provides
    public Activity provideConetxt()
    {
        return activity;
    }

    /**
     * Builds a new fused location client on each injection, tied to this activity.
     */
    @Provides
    public FusedLocationProviderClient providefusedLocationProviderClient()
    {
        return LocationServices.getFusedLocationProviderClient(activity);
    }

    /**
     * This provider has no scope, so every injection point gets its own LinearLayoutManager; that
     * matters because a layout manager can be attached to only one RecyclerView.
     */
    @Provides
    public LinearLayoutManager provideLinearLayoutManager()
    {
        return new LinearLayoutManager(activity);
    }


    @Provides
    public FoodMainViewModel provideMainViewModel(
            CompositeDisposable compositeDisposable ,
            NetworkConnection networkConnection ,
            NetworkService networkService ,
            SessionManager sessionManager

    )
    {
        // get() checks the activity's store first: if a FoodMainViewModel is already there it is
        // returned and the arguments injected into this call are ignored; otherwise create runs
        // once and its result is stored.
        return ViewModelProviders.of(activity, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // create receives the class passed to get() below, so this branch is the one
                // taken, and the unchecked cast holds because the class was just matched.
                if(modelClass.equals(FoodMainViewModel.class)) {
                    return (T) new FoodMainViewModel( compositeDisposable ,networkConnection ,networkService,sessionManager);
                }else {
                    return null;
                }
            }
        }).get(FoodMainViewModel.class);
    }

    @Provides
    public FoodMainDescriptionViewModel provideDescriptionViewModel(
            CompositeDisposable compositeDisposable ,
            NetworkConnection networkConnection ,
            NetworkService networkService ,
            SessionManager sessionManager,
            FoodDataBaseManager foodDataBaseManager

    )
    {
        // Same store lookup as the main ViewModel, with the local database manager as an extra
        // constructor argument.
        return ViewModelProviders.of(activity, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if(modelClass.equals(FoodMainDescriptionViewModel.class)) {
                    return (T) new FoodMainDescriptionViewModel( compositeDisposable ,networkConnection ,networkService,sessionManager,foodDataBaseManager);
                }else {
                    return null;
                }
            }
        }).get(FoodMainDescriptionViewModel.class);
    }




    @Provides
    public SearchRestoViewModel providesearchRestoViewModel(
            CompositeDisposable compositeDisposable ,
            NetworkConnection networkConnection ,
            NetworkService networkService ,
            SessionManager sessionManager

    )
    {
        return ViewModelProviders.of(activity, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if(modelClass.equals(SearchRestoViewModel.class)) {
                    return (T) new SearchRestoViewModel( compositeDisposable , networkConnection,networkService,sessionManager);
                }else {
                    return null;
                }
            }
        }).get(SearchRestoViewModel.class);
    }

    @Provides
    public ApplyCoupanViewModel provideapplyCoupanViewModel(
            CompositeDisposable compositeDisposable,
            NetworkConnection networkConnection,
            NetworkService networkService,
            SessionManager sessionManager,
            GroceryNetworkService groceryNetworkService

    )
    {
        return ViewModelProviders.of(activity, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if(modelClass.equals(ApplyCoupanViewModel.class)) {
                    // The coupon ViewModel takes both the food NetworkService and the
                    // GroceryNetworkService, in that constructor order.
                    return (T) new ApplyCoupanViewModel( compositeDisposable , networkConnection,networkService,sessionManager,groceryNetworkService);
                }else {
                    return null;
                }
            }
        }).get(ApplyCoupanViewModel.class);
    }

    @Provides
    public CartViewModel providecartViewModel(
            CompositeDisposable compositeDisposable ,
            NetworkConnection networkConnection ,
            NetworkService networkService,
            GroceryNetworkService groceryNetworkService,
            FoodDataBaseManager foodDataBaseManager,
            SessionManager sessionManager

    )
    {
        return ViewModelProviders.of(activity, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if(modelClass.equals(CartViewModel.class)) {
                    // Besides the injected services, the cart ViewModel receives the activity's
                    // Resources, read when the ViewModel is first created.
                    return (T)new CartViewModel
                            (compositeDisposable ,networkConnection,
                               networkService,groceryNetworkService,
                                    foodDataBaseManager,
                                sessionManager,activity.getResources());
                }else {
                    return null;
                }
            }
        }).get(CartViewModel.class);
    }



    @Provides
    public Geocoder provideGeocoder()
    {
        // The default locale is read when this provider runs, so a Geocoder injected after a
        // locale change uses the new default while earlier ones keep the old one.
        return new Geocoder(activity, Locale.getDefault());
    }


    @Provides
    public FoodOrderHistoryDetailsViewModel provideFoodOrderHistoryDetailsViewModel(

            CompositeDisposable compositeDisposable ,
            NetworkConnection networkConnection ,
            NetworkService networkService ,
            SessionManager sessionManager

    )
    {
        return ViewModelProviders.of(activity, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if(modelClass.equals(FoodOrderHistoryDetailsViewModel.class)) {
                    // Like the cart ViewModel, this is built with the activity's Resources taken
                    // at first creation, and later lookups reuse that instance.
                    return (T) new FoodOrderHistoryDetailsViewModel ( compositeDisposable ,networkConnection ,networkService,sessionManager, activity.getResources());
                }else {
                    return null;
                }
            }
        }).get(FoodOrderHistoryDetailsViewModel.class);
    }



}
