/*
 * Fills the injectable fields of a HomeCategoryActivity from eight Providers that are handed in at
 * construction. Each call to injectMembers asks every Provider for one value. The view model,
 * activity and session manager go through BaseActivity_MembersInjector's static setters, and the
 * other five values are assigned through the static setters in this class. Those setters can also
 * be called one at a time to set a single field without building an injector.
 */
package com.drarovel.all_in_one.grocery;

import android.app.Activity;
import android.location.Geocoder;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.base.BaseActivity_MembersInjector;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.ui.home.viewholder.HomeCategoryViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCategoryActivity_MembersInjector
    implements MembersInjector<HomeCategoryActivity> {
  /**
   * Holds Providers, not values: a fresh get() happens on every injectMembers call, so whether two
   * injected activities share one object depends on how each Provider is scoped.
   */
  private final Provider<HomeCategoryViewModel> viewModelProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<Geocoder> geocoderProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  /**
   * Only stores the eight Providers; nothing is fetched until injectMembers runs.
   */
  public HomeCategoryActivity_MembersInjector(
      Provider<HomeCategoryViewModel> viewModelProvider,
      Provider<Activity> activityProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<Geocoder> geocoderProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.geocoderProvider = geocoderProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
  }

  /**
   * Static factory with the same parameters and order as the constructor. No null checks happen
   * here, so a null Provider only fails later, when injectMembers calls get() on it.
   */
  public static MembersInjector<HomeCategoryActivity> create(
      Provider<HomeCategoryViewModel> viewModelProvider,
      Provider<Activity> activityProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<Geocoder> geocoderProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    return new HomeCategoryActivity_MembersInjector(viewModelProvider, activityProvider, sessionManagerProvider, networkConnectionProvider, geocoderProvider, layoutManagerProvider, foodDataBaseManagerProvider, fusedLocationProviderClientProvider);
  }

  @Override
  public void injectMembers(HomeCategoryActivity instance) {
    // The first three values are set through BaseActivity_MembersInjector's setters rather than
    // setters in this class. Keeping them first means the shared fields are filled before the
    // activity-specific ones.
    BaseActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseActivity_MembersInjector.injectActivity(instance, activityProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // The remaining five fields are set through this class's own static setters, one Provider per
    // field, in declaration order.
    injectNetworkConnection(instance, networkConnectionProvider.get());
    injectGeocoder(instance, geocoderProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
    injectFusedLocationProviderClient(instance, fusedLocationProviderClientProvider.get());
  }

  /**
   * Assigns the field directly, so the field on HomeCategoryActivity must stay non-private and in
   * this package. The same holds for the other four setters below.
   */
  public static void injectNetworkConnection(HomeCategoryActivity instance,
      NetworkConnection networkConnection) {
    instance.networkConnection = networkConnection;
  }

  public static void injectGeocoder(HomeCategoryActivity instance, Geocoder geocoder) {
    instance.geocoder = geocoder;
  }

  public static void injectLayoutManager(HomeCategoryActivity instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void injectFoodDataBaseManager(HomeCategoryActivity instance,
      FoodDataBaseManager foodDataBaseManager) {
    instance.foodDataBaseManager = foodDataBaseManager;
  }

  public static void injectFusedLocationProviderClient(HomeCategoryActivity instance,
      FusedLocationProviderClient fusedLocationProviderClient) {
    instance.fusedLocationProviderClient = fusedLocationProviderClient;
  }
}
