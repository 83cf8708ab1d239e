/*
 * Dagger members injector that fills the @Inject fields of a GroceryMainActivity. It keeps one
 * Provider per dependency and, in injectMembers, takes one value from each and assigns it. The
 * view model, activity and session manager go through BaseActivity_MembersInjector, because those
 * fields are declared on the base activity. The other five go through the static methods below,
 * which write the package-private fields of GroceryMainActivity directly. The static create method
 * and the constructor take the same eight providers in the same order.
 */
package com.drarovel.all_in_one.grocery.ui.main;

import android.app.Activity;
import android.location.Geocoder;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.base.BaseActivity_MembersInjector;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Final, with one instance able to inject any number of activities.
 */
public final class GroceryMainActivity_MembersInjector implements MembersInjector<GroceryMainActivity> {
  /**
   * Each Provider returns a value on every get call; whether it is new or shared depends on how
   * the component binds that type.
   */
  private final Provider<GroceryMainViewModel> viewModelProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<Geocoder> geocoderProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  /**
   * Only stores the providers; nothing is built until injectMembers runs.
   */
  public GroceryMainActivity_MembersInjector(Provider<GroceryMainViewModel> viewModelProvider,
      Provider<Activity> activityProvider, Provider<SessionManager> sessionManagerProvider,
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
   * Factory used by the component; the argument order must match the constructor, because
   * same-typed positions would not be caught by the compiler if swapped.
   */
  public static MembersInjector<GroceryMainActivity> create(
      Provider<GroceryMainViewModel> viewModelProvider, Provider<Activity> activityProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NetworkConnection> networkConnectionProvider, Provider<Geocoder> geocoderProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    return new GroceryMainActivity_MembersInjector(viewModelProvider, activityProvider, sessionManagerProvider, networkConnectionProvider, geocoderProvider, layoutManagerProvider, foodDataBaseManagerProvider, fusedLocationProviderClientProvider);
  }

  @Override
  public void injectMembers(GroceryMainActivity instance) {
    // Base-class fields are set before the subclass fields, and every provider is asked exactly
    // once per injection.
    BaseActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseActivity_MembersInjector.injectActivity(instance, activityProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectNetworkConnection(instance, networkConnectionProvider.get());
    injectGeocoder(instance, geocoderProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
    injectFusedLocationProviderClient(instance, fusedLocationProviderClientProvider.get());
  }

  /**
   * Static so the component can set this one field without a full injector; it performs a plain
   * field assignment.
   */
  public static void injectNetworkConnection(GroceryMainActivity instance,
      NetworkConnection networkConnection) {
    instance.networkConnection = networkConnection;
  }

  public static void injectGeocoder(GroceryMainActivity instance, Geocoder geocoder) {
    instance.geocoder = geocoder;
  }

  public static void injectLayoutManager(GroceryMainActivity instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void injectFoodDataBaseManager(GroceryMainActivity instance,
      FoodDataBaseManager foodDataBaseManager) {
    instance.foodDataBaseManager = foodDataBaseManager;
  }

  /**
   * Writes the location client that setupView uses for the last known position.
   */
  public static void injectFusedLocationProviderClient(GroceryMainActivity instance,
      FusedLocationProviderClient fusedLocationProviderClient) {
    instance.fusedLocationProviderClient = fusedLocationProviderClient;
  }
}
