/*
 * Wires the grocery screens to their dependencies. Builder collects a GroceryActivityModule and an
 * ApplicationComponent, and build() will not create the component until both are set. Each
 * injection overload hands its screen to a private inject method, which first fills the three
 * BaseActivity members (view model, activity, session manager) and then the screen's own members.
 * View models come from the module's static factory methods, fed with five services from the
 * application component. Context, geocoder, layout manager and location client come from the
 * module alone. Nothing is cached here, so every inject call asks the module and the application
 * component again.
 */
package com.drarovel.all_in_one.grocery.di.components;

import com.drarovel.all_in_one.common.base.BaseActivity_MembersInjector;
import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.common.food_grocery.ui.reciept.ReceiptViewModel;
import com.drarovel.all_in_one.common.food_grocery.ui.reciept.ReciptActivity;
import com.drarovel.all_in_one.common.food_grocery.ui.reciept.ReciptActivity_MembersInjector;
import com.drarovel.all_in_one.common.food_grocery.ui.track.TrackingOrder;
import com.drarovel.all_in_one.common.food_grocery.ui.track.TrackingOrderViewModel;
import com.drarovel.all_in_one.common.food_grocery.ui.track.TrackingOrder_MembersInjector;
import com.drarovel.all_in_one.grocery.HomeCategoryActivity;
import com.drarovel.all_in_one.grocery.HomeCategoryActivity_MembersInjector;
import com.drarovel.all_in_one.grocery.di.modules.GroceryActivityModule;
import com.drarovel.all_in_one.grocery.di.modules.GroceryActivityModule_ProvideCartViewModelFactory;
import com.drarovel.all_in_one.grocery.di.modules.GroceryActivityModule_ProvideConetxtFactory;
import com.drarovel.all_in_one.grocery.di.modules.GroceryActivityModule_ProvideGeocoderFactory;
import com.drarovel.all_in_one.grocery.di.modules.GroceryActivityModule_ProvideGroceryHistoryDetailsViewModelFactory;
import com.drarovel.all_in_one.grocery.di.modules.GroceryActivityModule_ProvideHomeCategoryViewModelFactory;
import com.drarovel.all_in_one.grocery.di.modules.GroceryActivityModule_ProvideLinearLayoutManagerFactory;
import com.drarovel.all_in_one.grocery.di.modules.GroceryActivityModule_ProvideMainViewModelFactory;
import com.drarovel.all_in_one.grocery.di.modules.GroceryActivityModule_ProvideReceiptViewModelFactory;
import com.drarovel.all_in_one.grocery.di.modules.GroceryActivityModule_ProvideSearchGroceryViewModelFactory;
import com.drarovel.all_in_one.grocery.di.modules.GroceryActivityModule_ProvideTrackingOrderViewModelFactory;
import com.drarovel.all_in_one.grocery.di.modules.GroceryActivityModule_ProvidefusedLocationProviderClientFactory;
import com.drarovel.all_in_one.grocery.ui.cart.GroceryCartActivity;
import com.drarovel.all_in_one.grocery.ui.cart.GroceryCartActivity_MembersInjector;
import com.drarovel.all_in_one.grocery.ui.cart.GroceryCartViewModel;
import com.drarovel.all_in_one.grocery.ui.history.GroceryHistoryDetail;
import com.drarovel.all_in_one.grocery.ui.history.GroceryHistoryDetailsViewModel;
import com.drarovel.all_in_one.grocery.ui.home.viewholder.HomeCategoryViewModel;
import com.drarovel.all_in_one.grocery.ui.main.GroceryMainActivity;
import com.drarovel.all_in_one.grocery.ui.main.GroceryMainActivity_MembersInjector;
import com.drarovel.all_in_one.grocery.ui.main.GroceryMainViewModel;
import com.drarovel.all_in_one.grocery.ui.search.SearchGroceryActivity;
import com.drarovel.all_in_one.grocery.ui.search.SearchGroceryActivity_MembersInjector;
import com.drarovel.all_in_one.grocery.ui.search.SearchGroceryViewModel;

import dagger.internal.Preconditions;

/**
 * Its final fields are set once in the constructor, so one instance can serve any number of
 * injection calls.
 */
public final class DaggerGroceryActivityComponent implements GroceryActivityComponent {
  /**
   * Source of activity-level objects: each view model factory receives it as its first argument,
   * and it alone provides the context, geocoder, linear layout manager and fused location client.
   */
  private final GroceryActivityModule groceryActivityModule;

  /**
   * Source of shared services; every value read from it is wrapped in checkNotNullFromComponent,
   * so a null from any getter throws NullPointerException during injection rather than later
   * inside the screen.
   */
  private final ApplicationComponent applicationComponent;

  private final DaggerGroceryActivityComponent groceryActivityComponent = this;

  /**
   * Private, so the only way in is Builder.build(), which has already rejected a missing module or
   * application component; no null check is repeated here.
   */
  private DaggerGroceryActivityComponent(
      GroceryActivityModule groceryActivityModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.groceryActivityModule = groceryActivityModuleParam;
    this.applicationComponent = applicationComponentParam;
  }

  /**
   * Starting point for callers: set both dependencies on the returned Builder, then call build();
   * the two setters can be called in either order.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the module factory for a main-screen view model on each call, passing the module plus
   * five application services in a fixed order: composite disposable, network connection, session
   * manager, grocery network service, food database manager. The six view model helpers below pass
   * this same argument list to different factories, so a change to a provider's signature must be
   * mirrored in each helper.
   */
  private GroceryMainViewModel groceryMainViewModel() {
    return GroceryActivityModule_ProvideMainViewModelFactory.provideMainViewModel(groceryActivityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getGroceryNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
  }

  /**
   * Cart view model, built from the same five services; only injectGroceryCartActivity uses it.
   */
  private GroceryCartViewModel groceryCartViewModel() {
    return GroceryActivityModule_ProvideCartViewModelFactory.provideCartViewModel(groceryActivityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getGroceryNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
  }

  /**
   * Home category view model, used only by injectHomeCategoryActivity.
   */
  private HomeCategoryViewModel homeCategoryViewModel() {
    return GroceryActivityModule_ProvideHomeCategoryViewModelFactory.provideHomeCategoryViewModel(groceryActivityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getGroceryNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
  }

  /**
   * Search view model; its screen gets only a geocoder beyond the base members, yet this view
   * model still receives all five services.
   */
  private SearchGroceryViewModel searchGroceryViewModel() {
    return GroceryActivityModule_ProvideSearchGroceryViewModelFactory.provideSearchGroceryViewModel(groceryActivityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getGroceryNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
  }

  /**
   * Receipt view model from the shared food_grocery package, built here through the grocery module
   * and so handed the grocery network service.
   */
  private ReceiptViewModel receiptViewModel() {
    return GroceryActivityModule_ProvideReceiptViewModelFactory.provideReceiptViewModel(groceryActivityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getGroceryNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
  }

  /**
   * Tracking view model, also from the shared food_grocery package and likewise given the grocery
   * network service.
   */
  private TrackingOrderViewModel trackingOrderViewModel() {
    return GroceryActivityModule_ProvideTrackingOrderViewModelFactory.provideTrackingOrderViewModel(groceryActivityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getGroceryNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
  }

  /**
   * History detail view model; GroceryHistoryDetail receives nothing beyond this and the other two
   * base members.
   */
  private GroceryHistoryDetailsViewModel groceryHistoryDetailsViewModel() {
    return GroceryActivityModule_ProvideGroceryHistoryDetailsViewModelFactory.provideGroceryHistoryDetailsViewModel(groceryActivityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getGroceryNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
  }

  /**
   * The injection overloads are chosen at compile time by the argument's static type; each one
   * only delegates to the matching private inject method.
   */
  @Override
  public void injection(GroceryMainActivity groceryMainActivity) {
    injectGroceryMainActivity(groceryMainActivity);
  }

  @Override
  public void injection(GroceryCartActivity groceryCartActivity) {
    injectGroceryCartActivity(groceryCartActivity);
  }

  @Override
  public void injection(HomeCategoryActivity homeCategoryActivity) {
    injectHomeCategoryActivity(homeCategoryActivity);
  }

  @Override
  public void injection(SearchGroceryActivity searchGroceryActivity) {
    injectSearchGroceryActivity(searchGroceryActivity);
  }

  /**
   * ReciptActivity and TrackingOrder live in the shared food_grocery package but are injected from
   * this grocery component.
   */
  @Override
  public void injection(ReciptActivity reciptActivity) {
    injectReciptActivity(reciptActivity);
  }

  @Override
  public void injection(TrackingOrder trackingOrder) {
    injectTrackingOrder(trackingOrder);
  }

  @Override
  public void injection(GroceryHistoryDetail groceryHistoryDetail) {
    injectGroceryHistoryDetail(groceryHistoryDetail);
  }

  /**
   * Fills the main screen's eight members: the three BaseActivity fields first, then network
   * connection, geocoder, layout manager, food database manager and fused location client. Each
   * value is requested anew from its provider on every call.
   */
  private GroceryMainActivity injectGroceryMainActivity(GroceryMainActivity instance) {
    // The view model is built and set before the other members, so if a later provider throws, the
    // instance is left partly injected with its view model already in place.
    BaseActivity_MembersInjector.injectViewModel(instance, groceryMainViewModel());
    BaseActivity_MembersInjector.injectActivity(instance, GroceryActivityModule_ProvideConetxtFactory.provideConetxt(groceryActivityModule));
    // This session manager is fetched separately from the one given to the view model factory; the
    // two are the same object only if that getter returns a shared instance.
    BaseActivity_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    GroceryMainActivity_MembersInjector.injectNetworkConnection(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()));
    GroceryMainActivity_MembersInjector.injectGeocoder(instance, GroceryActivityModule_ProvideGeocoderFactory.provideGeocoder(groceryActivityModule));
    GroceryMainActivity_MembersInjector.injectLayoutManager(instance, GroceryActivityModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(groceryActivityModule));
    GroceryMainActivity_MembersInjector.injectFoodDataBaseManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
    GroceryMainActivity_MembersInjector.injectFusedLocationProviderClient(instance, GroceryActivityModule_ProvidefusedLocationProviderClientFactory.providefusedLocationProviderClient(groceryActivityModule));
    return instance;
  }

  /**
   * The cart screen gets four members: the three base ones plus a layout manager. It is not
   * injected with a network connection, geocoder or database manager.
   */
  private GroceryCartActivity injectGroceryCartActivity(GroceryCartActivity instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, groceryCartViewModel());
    BaseActivity_MembersInjector.injectActivity(instance, GroceryActivityModule_ProvideConetxtFactory.provideConetxt(groceryActivityModule));
    BaseActivity_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    GroceryCartActivity_MembersInjector.injectLayoutManager(instance, GroceryActivityModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(groceryActivityModule));
    return instance;
  }

  /**
   * Sets the same eight members in the same order as the main screen, but through
   * HomeCategoryActivity_MembersInjector and with the home category view model, so a member added
   * to one screen does not reach the other.
   */
  private HomeCategoryActivity injectHomeCategoryActivity(HomeCategoryActivity instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, homeCategoryViewModel());
    BaseActivity_MembersInjector.injectActivity(instance, GroceryActivityModule_ProvideConetxtFactory.provideConetxt(groceryActivityModule));
    BaseActivity_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    HomeCategoryActivity_MembersInjector.injectNetworkConnection(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()));
    HomeCategoryActivity_MembersInjector.injectGeocoder(instance, GroceryActivityModule_ProvideGeocoderFactory.provideGeocoder(groceryActivityModule));
    HomeCategoryActivity_MembersInjector.injectLayoutManager(instance, GroceryActivityModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(groceryActivityModule));
    HomeCategoryActivity_MembersInjector.injectFoodDataBaseManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
    HomeCategoryActivity_MembersInjector.injectFusedLocationProviderClient(instance, GroceryActivityModule_ProvidefusedLocationProviderClientFactory.providefusedLocationProviderClient(groceryActivityModule));
    return instance;
  }

  /**
   * Search screen: the base members plus a geocoder, four in all.
   */
  private SearchGroceryActivity injectSearchGroceryActivity(SearchGroceryActivity instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, searchGroceryViewModel());
    BaseActivity_MembersInjector.injectActivity(instance, GroceryActivityModule_ProvideConetxtFactory.provideConetxt(groceryActivityModule));
    BaseActivity_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    SearchGroceryActivity_MembersInjector.injectGeocoder(instance, GroceryActivityModule_ProvideGeocoderFactory.provideGeocoder(groceryActivityModule));
    return instance;
  }

  /**
   * Receipt screen: the base members plus a layout manager.
   */
  private ReciptActivity injectReciptActivity(ReciptActivity instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, receiptViewModel());
    BaseActivity_MembersInjector.injectActivity(instance, GroceryActivityModule_ProvideConetxtFactory.provideConetxt(groceryActivityModule));
    BaseActivity_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    ReciptActivity_MembersInjector.injectLayoutManager(instance, GroceryActivityModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(groceryActivityModule));
    return instance;
  }

  /**
   * The tracking screen mirrors the receipt screen: base members plus a layout manager, with its
   * own view model.
   */
  private TrackingOrder injectTrackingOrder(TrackingOrder instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, trackingOrderViewModel());
    BaseActivity_MembersInjector.injectActivity(instance, GroceryActivityModule_ProvideConetxtFactory.provideConetxt(groceryActivityModule));
    BaseActivity_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    TrackingOrder_MembersInjector.injectLayoutManager(instance, GroceryActivityModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(groceryActivityModule));
    return instance;
  }

  /**
   * History detail gets only the three base members and has no screen-specific injector call.
   */
  private GroceryHistoryDetail injectGroceryHistoryDetail(GroceryHistoryDetail instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, groceryHistoryDetailsViewModel());
    BaseActivity_MembersInjector.injectActivity(instance, GroceryActivityModule_ProvideConetxtFactory.provideConetxt(groceryActivityModule));
    BaseActivity_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    return instance;
  }

  /**
   * Collects the two required inputs; both setters reject null at once and return this, so calls
   * can be chained.
   */
  public static final class Builder {
    private GroceryActivityModule groceryActivityModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private, so a Builder can only be obtained from DaggerGroceryActivityComponent.builder().
     */
    private Builder() {
    }

    /**
     * Throws NullPointerException when given null; a second call replaces the earlier module.
     */
    public Builder groceryActivityModule(GroceryActivityModule groceryActivityModule) {
      this.groceryActivityModule = Preconditions.checkNotNull(groceryActivityModule);
      return this;
    }

    /**
     * Same null rule as the module setter; the last value set wins.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks both inputs before constructing. Example: builder().groceryActivityModule(m).build()
     * with no application component passes the first check and fails the second with
     * IllegalStateException, so a half-wired component is never returned.
     */
    public GroceryActivityComponent build() {
      Preconditions.checkBuilderRequirement(groceryActivityModule, GroceryActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerGroceryActivityComponent(groceryActivityModule, applicationComponent);
    }
  }
}
