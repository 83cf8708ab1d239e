/*
 * Fills the injectable fields of a HomeFragmentGrocery from seven javax.inject Providers that are
 * stored at construction. injectMembers asks each Provider for one value and hands it to a static
 * setter. The view model is set through BaseFragment_MembersInjector because that field belongs to
 * the base fragment. The other six setters write the fragment's fields directly, so those fields
 * must be visible from this package. The static setters can also be called on their own to set a
 * single dependency.
 */
package com.drarovel.all_in_one.grocery;

import android.location.Geocoder;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.base.BaseFragment_MembersInjector;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.ui.main.GroceryMainViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragmentGrocery_MembersInjector implements MembersInjector<HomeFragmentGrocery> {
  // Providers are only queried inside injectMembers. Whether repeated injections share an instance
  // is therefore decided by each Provider, not by this class.
  private final Provider<GroceryMainViewModel> viewModelProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<Geocoder> geocoderProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  // Stores the Providers as given, with no null checks. A null Provider fails only later, when
  // injectMembers calls get on it.
  public HomeFragmentGrocery_MembersInjector(Provider<GroceryMainViewModel> viewModelProvider,
      Provider<NetworkConnection> networkConnectionProvider, Provider<Geocoder> geocoderProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.geocoderProvider = geocoderProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  // Static factory that passes all seven Providers to the constructor unchanged and in the same
  // order, returned under the MembersInjector interface.
  public static MembersInjector<HomeFragmentGrocery> create(
      Provider<GroceryMainViewModel> viewModelProvider,
      Provider<NetworkConnection> networkConnectionProvider, Provider<Geocoder> geocoderProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new HomeFragmentGrocery_MembersInjector(viewModelProvider, networkConnectionProvider, geocoderProvider, layoutManagerProvider, foodDataBaseManagerProvider, fusedLocationProviderClientProvider, sessionManagerProvider);
  }

  // Calls get once per Provider for each fragment passed in. A Provider that builds new objects
  // therefore gives every fragment its own set.
  @Override
  public void injectMembers(HomeFragmentGrocery instance) {
    // The view model is delegated to the base injector rather than assigned here, since its field
    // is declared in the base fragment.
    BaseFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectNetworkConnection(instance, networkConnectionProvider.get());
    injectGeocoder(instance, geocoderProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
    injectFusedLocationProviderClient(instance, fusedLocationProviderClientProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  // Plain field writes with no null check; a null argument leaves the field null. The same holds
  // for each setter below.
  public static void injectNetworkConnection(HomeFragmentGrocery instance,
      NetworkConnection networkConnection) {
    instance.networkConnection = networkConnection;
  }

  public static void injectGeocoder(HomeFragmentGrocery instance, Geocoder geocoder) {
    instance.geocoder = geocoder;
  }

  public static void injectLayoutManager(HomeFragmentGrocery instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void injectFoodDataBaseManager(HomeFragmentGrocery instance,
      FoodDataBaseManager foodDataBaseManager) {
    instance.foodDataBaseManager = foodDataBaseManager;
  }

  public static void injectFusedLocationProviderClient(HomeFragmentGrocery instance,
      FusedLocationProviderClient fusedLocationProviderClient) {
    instance.fusedLocationProviderClient = fusedLocationProviderClient;
  }

  public static void injectSessionManager(HomeFragmentGrocery instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
