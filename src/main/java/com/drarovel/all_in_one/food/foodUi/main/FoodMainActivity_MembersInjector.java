/*
 * Fills a FoodMainActivity's injected fields from seven providers. injectMembers first hands the
 * view model, activity and session manager to the base activity's injector, then sets this class's
 * own four fields through the static helpers. create builds the same object as the constructor.
 * Each injectMembers call calls get() on every provider once, so whether instances are shared
 * depends only on the providers passed in.
 */
package com.drarovel.all_in_one.food.foodUi.main;

import android.app.Activity;
import android.location.Geocoder;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.base.BaseActivity_MembersInjector;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodMainActivity_MembersInjector implements MembersInjector<FoodMainActivity> {
  /**
   * One provider per injected field. They are kept as providers and resolved only when
   * injectMembers runs.
   */
  private final Provider<FoodMainViewModel> viewModelProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<Geocoder> geocoderProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public FoodMainActivity_MembersInjector(Provider<FoodMainViewModel> viewModelProvider, Provider<Activity> activityProvider, Provider<SessionManager> sessionManagerProvider, Provider<NetworkConnection> networkConnectionProvider, Provider<Geocoder> geocoderProvider, Provider<LinearLayoutManager> layoutManagerProvider, Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.geocoderProvider = geocoderProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
  }

  public static MembersInjector<FoodMainActivity> create(Provider<FoodMainViewModel> viewModelProvider, Provider<Activity> activityProvider, Provider<SessionManager> sessionManagerProvider, Provider<NetworkConnection> networkConnectionProvider, Provider<Geocoder> geocoderProvider, Provider<LinearLayoutManager> layoutManagerProvider, Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new FoodMainActivity_MembersInjector(viewModelProvider, activityProvider, sessionManagerProvider, networkConnectionProvider, geocoderProvider, layoutManagerProvider, foodDataBaseManagerProvider);
  }

  @Override
  public void injectMembers(FoodMainActivity instance) {
    // Base-class fields are set before the activity's own fields.
    BaseActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseActivity_MembersInjector.injectActivity(instance, activityProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectNetworkConnection(instance, networkConnectionProvider.get());
    injectGeocoder(instance, geocoderProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
  }

  /**
   * These static setters assign the package-visible fields directly, so each can also be used on
   * its own.
   */
  public static void injectNetworkConnection(FoodMainActivity instance,
      NetworkConnection networkConnection) {
    instance.networkConnection = networkConnection;
  }

  public static void injectGeocoder(FoodMainActivity instance, Geocoder geocoder) {
    instance.geocoder = geocoder;
  }

  public static void injectLayoutManager(FoodMainActivity instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void injectFoodDataBaseManager(FoodMainActivity instance,
      FoodDataBaseManager foodDataBaseManager) {
    instance.foodDataBaseManager = foodDataBaseManager;
  }
}
