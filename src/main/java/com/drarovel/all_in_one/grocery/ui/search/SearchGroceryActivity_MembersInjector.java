/*
 * Fills a search activity's injected fields from four providers. The view model, activity and
 * session manager are set through the base activity's static injectors, then the geocoder is set
 * here. Each injectMembers call asks every provider for a fresh get(), so whether instances are
 * shared depends on how those providers are bound.
 */
package com.drarovel.all_in_one.grocery.ui.search;

import android.app.Activity;
import android.location.Geocoder;

import com.drarovel.all_in_one.common.base.BaseActivity_MembersInjector;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchGroceryActivity_MembersInjector implements MembersInjector<SearchGroceryActivity> {
  private final Provider<SearchGroceryViewModel> viewModelProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Geocoder> geocoderProvider;

  public SearchGroceryActivity_MembersInjector(Provider<SearchGroceryViewModel> viewModelProvider,
      Provider<Activity> activityProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<Geocoder> geocoderProvider) {
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.geocoderProvider = geocoderProvider;
  }

  /**
   * Static factory that only forwards to the constructor, keeping the same provider order.
   */
  public static MembersInjector<SearchGroceryActivity> create(
      Provider<SearchGroceryViewModel> viewModelProvider, Provider<Activity> activityProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Geocoder> geocoderProvider) {
    return new SearchGroceryActivity_MembersInjector(viewModelProvider, activityProvider, sessionManagerProvider, geocoderProvider);
  }

  @Override
  public void injectMembers(SearchGroceryActivity instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseActivity_MembersInjector.injectActivity(instance, activityProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectGeocoder(instance, geocoderProvider.get());
  }

  /**
   * Assigns the field directly, which compiles because geocoder is package-private and this class
   * sits in the activity's package.
   */
  public static void injectGeocoder(SearchGroceryActivity instance, Geocoder geocoder) {
    instance.geocoder = geocoder;
  }
}
