/*
 * Fills a FoodMainFragment's injected fields from five providers. injectMembers takes one object
 * from each provider per call and stores it on the instance: the view model through
 * BaseFragment_MembersInjector, and the other four through this class's static setters. The
 * providers are fixed at construction and shared by every instance injected.
 */
package com.drarovel.all_in_one.food.foodUi.main;

import android.location.Geocoder;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.base.BaseFragment_MembersInjector;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodMainFragment_MembersInjector implements MembersInjector<FoodMainFragment> {
    /**
     * Each provider is asked again on every injectMembers call, so whether fragments share an
     * object depends on what the provider returns.
     */
    private final Provider<FoodMainViewModel> viewModelProvider;

    private final Provider<NetworkConnection> networkConnectionProvider;

    private final Provider<Geocoder> geocoderProvider;

    private final Provider<LinearLayoutManager> layoutManagerProvider;

    private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

    public FoodMainFragment_MembersInjector(
            Provider<FoodMainViewModel> viewModelProvider,
            Provider<NetworkConnection> networkConnectionProvider,
            Provider<Geocoder> geocoderProvider,
            Provider<LinearLayoutManager> layoutManagerProvider,
            Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.networkConnectionProvider = networkConnectionProvider;
        this.geocoderProvider = geocoderProvider;
        this.layoutManagerProvider = layoutManagerProvider;
        this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
    }

    /**
     * Same as calling the constructor, with the arguments in the same order.
     */
    public static MembersInjector<FoodMainFragment> create(
            Provider<FoodMainViewModel> viewModelProvider,
            Provider<NetworkConnection> networkConnectionProvider,
            Provider<Geocoder> geocoderProvider,
            Provider<LinearLayoutManager> layoutManagerProvider,
            Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
        return new FoodMainFragment_MembersInjector(
                viewModelProvider,
                networkConnectionProvider,
                geocoderProvider,
                layoutManagerProvider,
                foodDataBaseManagerProvider);
    }

    @Override
    public void injectMembers(FoodMainFragment instance) {
        // The view model is stored through BaseFragment_MembersInjector; the remaining fields use
        // the setters below.
        BaseFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
        injectNetworkConnection(instance, networkConnectionProvider.get());
        injectGeocoder(instance, geocoderProvider.get());
        injectLayoutManager(instance, layoutManagerProvider.get());
        injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
    }

    /**
     * Each static setter assigns a single field, so one dependency can be set without going
     * through the providers.
     */
    public static void injectNetworkConnection(
            FoodMainFragment instance, NetworkConnection networkConnection) {
        instance.networkConnection = networkConnection;
    }

    public static void injectGeocoder(FoodMainFragment instance, Geocoder geocoder) {
        instance.geocoder = geocoder;
    }

    public static void injectLayoutManager(
            FoodMainFragment instance, LinearLayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }

    public static void injectFoodDataBaseManager(
            FoodMainFragment instance, FoodDataBaseManager foodDataBaseManager) {
        instance.foodDataBaseManager = foodDataBaseManager;
    }
}
