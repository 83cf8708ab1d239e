/*
 * Builds and injects the grocery fragments. A Builder collects a GroceryFragmentModule and an
 * ApplicationComponent, and build() checks that both are set. After that, each injection overload
 * forwards to a private inject method. That method first fills the view model slot declared in
 * BaseFragment, then the fragment's own fields. View models, layout managers, the geocoder and the
 * location client come from the module, while shared services such as the food database manager
 * and session manager are read from the application component. Nothing is cached here, so every
 * injection call asks the module and the application component again.
 */
package com.drarovel.all_in_one.grocery.di.components;

import com.drarovel.all_in_one.common.base.BaseFragment_MembersInjector;
import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.grocery.HomeFragmentGrocery;
import com.drarovel.all_in_one.grocery.HomeFragmentGrocery_MembersInjector;
import com.drarovel.all_in_one.grocery.di.modules.GroceryFragmentModule;
import com.drarovel.all_in_one.grocery.di.modules.GroceryFragmentModule_ProvideGeocoderFactory;
import com.drarovel.all_in_one.grocery.di.modules.GroceryFragmentModule_ProvideGroceryListHistoryViewModelFactory;
import com.drarovel.all_in_one.grocery.di.modules.GroceryFragmentModule_ProvideLinearLayoutManagerFactory;
import com.drarovel.all_in_one.grocery.di.modules.GroceryFragmentModule_ProvideMainViewModelFactory;
import com.drarovel.all_in_one.grocery.di.modules.GroceryFragmentModule_ProvideProductViewModelFactory;
import com.drarovel.all_in_one.grocery.di.modules.GroceryFragmentModule_ProvidefusedLocationProviderClientFactory;
import com.drarovel.all_in_one.grocery.ui.history.GroceryListHistoryFragment;
import com.drarovel.all_in_one.grocery.ui.history.GroceryListHistoryFragment_MembersInjector;
import com.drarovel.all_in_one.grocery.ui.history.GroceryListHistoryViewModel;
import com.drarovel.all_in_one.grocery.ui.main.GroceryMainViewModel;
import com.drarovel.all_in_one.grocery.ui.products.ProductsFragment;
import com.drarovel.all_in_one.grocery.ui.products.ProductsFragment_MembersInjector;
import com.drarovel.all_in_one.grocery.ui.products.ProductsViewModel;

import dagger.internal.Preconditions;

public final class DaggerGroceryFragmentComponent implements GroceryFragmentComponent {
  /**
   * Source of the app-wide services. Each getter result is passed through
   * checkNotNullFromComponent, so a null from the application component throws a
   * NullPointerException during injection instead of leaving a null field in the fragment.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * The module's provide methods are called statically with this instance as their first argument,
   * so every object this component makes comes from the same module object.
   */
  private final GroceryFragmentModule groceryFragmentModule;

  private final DaggerGroceryFragmentComponent groceryFragmentComponent = this;

  /**
   * Private, so only Builder.build() creates the component, and only after both arguments have
   * passed the builder's null checks.
   */
  private DaggerGroceryFragmentComponent(GroceryFragmentModule groceryFragmentModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.groceryFragmentModule = groceryFragmentModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new ProductsViewModel on each call by passing five application services to the module
   * in a fixed order: composite disposable, network connection, session manager, grocery network
   * service, food database manager. That order must match the parameters of the module's provide
   * method.
   */
  private ProductsViewModel productsViewModel() {
    return GroceryFragmentModule_ProvideProductViewModelFactory.provideProductViewModel(groceryFragmentModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getGroceryNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
  }

  /**
   * Takes the same five services, in the same order, as productsViewModel(), but hands them to the
   * module's main view model provider. A new instance is made per call.
   */
  private GroceryMainViewModel groceryMainViewModel() {
    return GroceryFragmentModule_ProvideMainViewModelFactory.provideMainViewModel(groceryFragmentModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getGroceryNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
  }

  /**
   * Follows the same five-service pattern for the history list view model. Each fragment injection
   * gets its own instance, because nothing is stored.
   */
  private GroceryListHistoryViewModel groceryListHistoryViewModel() {
    return GroceryFragmentModule_ProvideGroceryListHistoryViewModelFactory.provideGroceryListHistoryViewModel(groceryFragmentModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getGroceryNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
  }

  /**
   * Java chooses among these overloads by the argument's static type, so a caller must hold the
   * fragment as its concrete class for the matching injector to run.
   */
  @Override
  public void injection(ProductsFragment productsFragment) {
    injectProductsFragment(productsFragment);
  }

  @Override
  public void injection(HomeFragmentGrocery homeFragmentGrocery) {
    injectHomeFragmentGrocery(homeFragmentGrocery);
  }

  @Override
  public void injection(GroceryListHistoryFragment groceryListHistoryFragment) {
    injectGroceryListHistoryFragment(groceryListHistoryFragment);
  }

  private ProductsFragment injectProductsFragment(ProductsFragment instance) {
    // The view model goes into the field declared in BaseFragment; the products-specific fields
    // are set after it.
    BaseFragment_MembersInjector.injectViewModel(instance, productsViewModel());
    ProductsFragment_MembersInjector.injectFoodDataBaseManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
    // The layout manager is requested from the module at each injection rather than kept in the
    // component.
    ProductsFragment_MembersInjector.injectLinearLayoutManager(instance, GroceryFragmentModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(groceryFragmentModule));
    return instance;
  }

  private HomeFragmentGrocery injectHomeFragmentGrocery(HomeFragmentGrocery instance) {
    // The home fragment gets the widest set of fields. The view model comes first, then network,
    // geocoder, layout manager, database, location client and session objects.
    BaseFragment_MembersInjector.injectViewModel(instance, groceryMainViewModel());
    HomeFragmentGrocery_MembersInjector.injectNetworkConnection(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()));
    HomeFragmentGrocery_MembersInjector.injectGeocoder(instance, GroceryFragmentModule_ProvideGeocoderFactory.provideGeocoder(groceryFragmentModule));
    HomeFragmentGrocery_MembersInjector.injectLayoutManager(instance, GroceryFragmentModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(groceryFragmentModule));
    HomeFragmentGrocery_MembersInjector.injectFoodDataBaseManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
    // The location client comes from the module, not the application component, so it is created
    // per injection through this component.
    HomeFragmentGrocery_MembersInjector.injectFusedLocationProviderClient(instance, GroceryFragmentModule_ProvidefusedLocationProviderClientFactory.providefusedLocationProviderClient(groceryFragmentModule));
    HomeFragmentGrocery_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    return instance;
  }

  private GroceryListHistoryFragment injectGroceryListHistoryFragment(
      GroceryListHistoryFragment instance) {
    // This fragment needs only two fields: its history view model and a layout manager.
    BaseFragment_MembersInjector.injectViewModel(instance, groceryListHistoryViewModel());
    GroceryListHistoryFragment_MembersInjector.injectLinearLayoutManager(instance, GroceryFragmentModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(groceryFragmentModule));
    return instance;
  }

  /**
   * Both setters reject null at once with a NullPointerException. build() rejects a value that was
   * never set. For example, calling only groceryFragmentModule(...) and then build() throws an
   * IllegalStateException naming ApplicationComponent.
   */
  public static final class Builder {
    private GroceryFragmentModule groceryFragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder groceryFragmentModule(GroceryFragmentModule groceryFragmentModule) {
      this.groceryFragmentModule = Preconditions.checkNotNull(groceryFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public GroceryFragmentComponent build() {
      // The module is checked first, so when both values are missing the error names
      // GroceryFragmentModule.
      Preconditions.checkBuilderRequirement(groceryFragmentModule, GroceryFragmentModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerGroceryFragmentComponent(groceryFragmentModule, applicationComponent);
    }
  }
}
