/*
 * Module bound to one Fragment: it exposes that fragment, builds fragment-dependent helpers (a
 * linear layout manager, a fused location client, a geocoder) from its context or host activity,
 * and supplies four view models. Each view model method wraps the injected CompositeDisposable,
 * NetworkConnection, SessionManager, GroceryNetworkService and FoodDataBaseManager in an anonymous
 * ViewModelProvider.Factory and asks ViewModelProviders for the fragment's instance, so the view
 * model lives in the fragment's ViewModelStore. The fragment must be given to the constructor
 * before any provider method runs.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import android.location.Geocoder;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.grocery.ui.EmptyBaseViewModel;
import com.drarovel.all_in_one.grocery.ui.history.GroceryListHistoryViewModel;
import com.drarovel.all_in_one.grocery.ui.main.GroceryMainViewModel;
import com.drarovel.all_in_one.grocery.ui.products.ProductsViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

@Module
public class  GroceryFragmentModule {

    /**
     * Set once by the constructor and read by every provider below; with a null fragment the
     * layout, location, geocoder and view model providers throw a NullPointerException.
     */
    Fragment fragment;


    @Provides
    public Fragment provideFragment(){
        return fragment;
    }

    @Provides
    public LinearLayoutManager provideLinearLayoutManager(){
        // getContext() returns null while the fragment is not attached, so this should be
        // requested only after attachment.
        return new LinearLayoutManager(fragment.getContext());
    }

    @Provides
    public FusedLocationProviderClient providefusedLocationProviderClient(){
        // Built from the host activity rather than the fragment; getActivity() is likewise null
        // before the fragment is attached.
        return LocationServices.getFusedLocationProviderClient(fragment.getActivity());
    }

    @Provides
    public Geocoder provideGeocoder(){
        // Locale.getDefault() is read at provision time, so a later change of the default locale
        // does not affect a geocoder already handed out.
        return new Geocoder(fragment.getActivity(), Locale.getDefault());
    }


    public GroceryFragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }


    @Provides
    public ProductsViewModel provideProductViewModel(CompositeDisposable compositeDisposable,
                                                     NetworkConnection networkConnection,
                                                     SessionManager sessionManager,
                                                     GroceryNetworkService groceryNetworkService,
                                                     FoodDataBaseManager foodDataBaseManager){

        // ViewModelProviders.of(...).get returns the ProductsViewModel already stored for this
        // fragment if there is one; only the first request calls create(), so the dependencies
        // passed on later calls do not reach the returned instance.
        return ViewModelProviders.of(fragment, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // get() passes ProductsViewModel.class, so this branch is the one taken on this
                // path, and the unchecked cast holds because T is that same class.
                if (modelClass.equals(ProductsViewModel.class)){
                    return (T) new ProductsViewModel(compositeDisposable,networkConnection,sessionManager,groceryNetworkService,foodDataBaseManager);
                }
                return null;
            }
        }).get(ProductsViewModel.class);
    }


    @Provides
    public EmptyBaseViewModel provideEmptyBaseViewModel(CompositeDisposable compositeDisposable,
                                                        NetworkConnection networkConnection,
                                                        SessionManager sessionManager,
                                                        GroceryNetworkService groceryNetworkService,
                                                        FoodDataBaseManager foodDataBaseManager){

        // Same pattern: the anonymous factory is consulted only when the fragment has no
        // EmptyBaseViewModel stored yet.
        return ViewModelProviders.of(fragment, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass.equals(EmptyBaseViewModel.class)){
                    return (T) new EmptyBaseViewModel(compositeDisposable,networkConnection,sessionManager,groceryNetworkService,foodDataBaseManager);
                }
                return null;
            }
        }).get(EmptyBaseViewModel.class);
    }


    @Provides
    public GroceryMainViewModel provideMainViewModel(CompositeDisposable compositeDisposable,
                                                     NetworkConnection networkConnection,
                                                     SessionManager sessionManager,
                                                     GroceryNetworkService groceryNetworkService,
                                                     FoodDataBaseManager foodDataBaseManager){

        // A later call for the same fragment returns the stored GroceryMainViewModel and ignores
        // the freshly injected arguments.
        return ViewModelProviders.of(fragment, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass.equals(GroceryMainViewModel.class)){
                    return (T) new GroceryMainViewModel(compositeDisposable,networkConnection,sessionManager,groceryNetworkService,foodDataBaseManager);
                }
                return null;
            }
        }).get(GroceryMainViewModel.class);
    }



    @Provides
    public GroceryListHistoryViewModel provideGroceryListHistoryViewModel(CompositeDisposable compositeDisposable,
                                                                          NetworkConnection networkConnection,
                                                                          SessionManager sessionManager,
                                                                          GroceryNetworkService groceryNetworkService,
                                                                          FoodDataBaseManager foodDataBaseManager){

        // Reuses the fragment's existing GroceryListHistoryViewModel if present; the anonymous
        // factory builds one only on the first request.
        return ViewModelProviders.of(fragment, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass.equals(GroceryListHistoryViewModel.class)){
                    return (T) new GroceryListHistoryViewModel(compositeDisposable,networkConnection,sessionManager,groceryNetworkService,foodDataBaseManager);
                }
                return null;
            }
        }).get(GroceryListHistoryViewModel.class);
    }

}
