/*
 * Dagger module tied to one Fragment that supplies helpers built from it. These are a
 * LinearLayoutManager on the fragment's context, a Geocoder on its activity using the device's
 * default locale, and two view models. Both view models are fetched through a ViewModelProvider
 * bound to the fragment. The fragment's ViewModelStore therefore decides whether an existing
 * instance is reused or the inline factory builds a new one from the injected dependencies.
 */
package com.drarovel.all_in_one.food.di.modules;

import android.location.Geocoder;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainViewModel;
import com.drarovel.all_in_one.food.foodUi.order.FoodListHsitoryViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

@Module
public class FoodFragmentModule {

    /**
     * Fragment that every provider reads from; it is set once by the constructor and read lazily,
     * so each provide call sees the fragment as it is at that moment.
     */
    Fragment fragment;

    public FoodFragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public LinearLayoutManager provideLinearLayoutManager() {
        return new LinearLayoutManager(fragment.getContext());
    }

    @Provides
    public Geocoder provideGeocoder() {
        return new Geocoder(fragment.getActivity(), Locale.getDefault());
    }

    @Provides
    public FoodMainViewModel provideMainViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, NetworkService networkService, SessionManager sessionManager) {
        // If the fragment's store already holds a FoodMainViewModel, get() returns that one and
        // this factory is not called, so the dependencies passed in are then unused.
        return ViewModelProviders.of(fragment, new ViewModelProvider.Factory() {

            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The get(FoodMainViewModel.class) call below is the only request this factory
                // receives, so this match holds whenever create runs from here.
                if (modelClass.equals(FoodMainViewModel.class)) {
                    return (T) new FoodMainViewModel(compositeDisposable, networkConnection, networkService, sessionManager);
                }
                return null;
            }


        }).get(FoodMainViewModel.class);
    }



    @Provides
    public FoodListHsitoryViewModel provideFoodListHsitoryViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, NetworkService networkService, SessionManager sessionManager) {
        // Same pattern as above: an existing FoodListHsitoryViewModel in the fragment's store is
        // returned as is. Otherwise one is built from the four injected dependencies.
        return ViewModelProviders.of(fragment, new ViewModelProvider.Factory() {

            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass.equals(FoodListHsitoryViewModel.class)) {
                    return (T) new FoodListHsitoryViewModel(compositeDisposable, networkConnection, networkService, sessionManager);
                }
                return null;
            }


        }).get(FoodListHsitoryViewModel.class);
    }

}
