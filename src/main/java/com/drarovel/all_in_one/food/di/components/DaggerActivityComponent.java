/*
 * Implements ActivityComponent by setting each listed screen's fields from two sources: the
 * ActivityModule's provider methods and the ApplicationComponent's getters. Callers obtain it
 * through Builder, which must receive both sources before build() succeeds. The component then
 * keeps both for its lifetime and holds no other state. Each public injection overload forwards to
 * a private inject method, which sets fields in a fixed order and, for BaseActivity screens, first
 * asks a private helper for a view model. Every object read from the application component is
 * null-checked at each use, so a getter returning null makes the injection throw
 * NullPointerException rather than leave a field null.
 */
package com.drarovel.all_in_one.food.di.components;

import com.drarovel.all_in_one.common.addAddress.AddAddressActivity;
import com.drarovel.all_in_one.common.addAddress.AddAddressActivity_MembersInjector;
import com.drarovel.all_in_one.common.base.BaseActivity_MembersInjector;
import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.common.food_grocery.ui.coupan.ApplyCoupan;
import com.drarovel.all_in_one.common.food_grocery.ui.coupan.ApplyCoupanViewModel;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity_MembersInjector;
import com.drarovel.all_in_one.food.di.modules.ActivityModule;
import com.drarovel.all_in_one.food.di.modules.ActivityModule_ProvideConetxtFactory;
import com.drarovel.all_in_one.food.di.modules.ActivityModule_ProvideDescriptionViewModelFactory;
import com.drarovel.all_in_one.food.di.modules.ActivityModule_ProvideFoodOrderHistoryDetailsViewModelFactory;
import com.drarovel.all_in_one.food.di.modules.ActivityModule_ProvideGeocoderFactory;
import com.drarovel.all_in_one.food.di.modules.ActivityModule_ProvideLinearLayoutManagerFactory;
import com.drarovel.all_in_one.food.di.modules.ActivityModule_ProvideMainViewModelFactory;
import com.drarovel.all_in_one.food.di.modules.ActivityModule_ProvideapplyCoupanViewModelFactory;
import com.drarovel.all_in_one.food.di.modules.ActivityModule_ProvidecartViewModelFactory;
import com.drarovel.all_in_one.food.di.modules.ActivityModule_ProvidesearchRestoViewModelFactory;
import com.drarovel.all_in_one.food.foodUi.cart.CartActivity;
import com.drarovel.all_in_one.food.foodUi.cart.CartViewModel;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainActivity;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainActivity_MembersInjector;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainViewModel;
import com.drarovel.all_in_one.food.foodUi.order.FoodOrderHistoryDetails;
import com.drarovel.all_in_one.food.foodUi.order.FoodOrderHistoryDetailsViewModel;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity_MembersInjector;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionViewModel;
import com.drarovel.all_in_one.food.foodUi.searchResto.SearchRestoActivity;
import com.drarovel.all_in_one.food.foodUi.searchResto.SearchRestoViewModel;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  private final DaggerActivityComponent activityComponent = this;

  /**
   * Source of the context, geocoder, layout manager and view model providers; the one instance
   * passed to the builder serves every injection this component makes.
   */
  private final ActivityModule activityModule;

  /**
   * Parent component whose getters supply the composite disposable, network connection, network
   * services, session manager and food database manager; each result is read and null-checked
   * where it is used, not stored here.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected null or
   * missing arguments.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.activityModule = activityModuleParam;
    this.applicationComponent = applicationComponentParam;
  }

  /**
   * Call activityModule(...) and applicationComponent(...) on the result, in either order, then
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Passes the module four shared objects and returns whatever its provider returns; nothing is
   * cached, so each injection of FoodMainActivity calls the provider again.
   */
  private FoodMainViewModel foodMainViewModel() {
    return ActivityModule_ProvideMainViewModelFactory.provideMainViewModel(activityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
  }

  /**
   * Same four objects as the main view model plus the food database manager, which the description
   * screen's view model also takes.
   */
  private FoodMainDescriptionViewModel foodMainDescriptionViewModel() {
    return ActivityModule_ProvideDescriptionViewModelFactory.provideDescriptionViewModel(activityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
  }

  /**
   * Takes the same four shared objects, in the same order, as the main view model helper.
   */
  private SearchRestoViewModel searchRestoViewModel() {
    return ActivityModule_ProvidesearchRestoViewModelFactory.providesearchRestoViewModel(activityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
  }

  /**
   * Also takes the grocery network service, like the cart view model; the food-only view models do
   * not receive it.
   */
  private ApplyCoupanViewModel applyCoupanViewModel() {
    return ActivityModule_ProvideapplyCoupanViewModelFactory.provideapplyCoupanViewModel(activityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getGroceryNetworkService()));
  }

  /**
   * Arguments must match the module method's parameter order, which differs from the other
   * helpers: the grocery service and database manager come before the session manager here.
   */
  private CartViewModel cartViewModel() {
    return ActivityModule_ProvidecartViewModelFactory.providecartViewModel(activityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getGroceryNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
  }

  /**
   * Takes the same four shared objects as the main view model helper; the result goes only into
   * FoodOrderHistoryDetails.
   */
  private FoodOrderHistoryDetailsViewModel foodOrderHistoryDetailsViewModel() {
    return ActivityModule_ProvideFoodOrderHistoryDetailsViewModelFactory.provideFoodOrderHistoryDetailsViewModel(activityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
  }

  /**
   * Each injection overload only forwards to its private inject method and ignores the instance
   * that method returns.
   */
  @Override
  public void injection(FoodMainActivity foodMainActivity) {
    injectFoodMainActivity(foodMainActivity);
  }

  @Override
  public void injection(FoodMainDescriptionActivity foodMainDescriptionActivity) {
    injectFoodMainDescriptionActivity(foodMainDescriptionActivity);
  }

  @Override
  public void injection(SearchRestoActivity searchRestoActivity) {
    injectSearchRestoActivity(searchRestoActivity);
  }

  @Override
  public void injection(SearchLocationActivity searchLocationActivity) {
    injectSearchLocationActivity(searchLocationActivity);
  }

  @Override
  public void injection(ApplyCoupan applyCoupan) {
    injectApplyCoupan(applyCoupan);
  }

  @Override
  public void injection(CartActivity cartActivity) {
    injectCartActivity(cartActivity);
  }

  @Override
  public void injection(FoodOrderHistoryDetails foodOrderHistoryDetails) {
    injectFoodOrderHistoryDetails(foodOrderHistoryDetails);
  }

  @Override
  public void injection(AddAddressActivity addAddressActivity) {
    injectAddAddressActivity(addAddressActivity);
  }

  /**
   * Sets the three BaseActivity fields first (view model, activity, session manager), then this
   * screen's network connection, geocoder, layout manager and food database manager. The geocoder
   * and layout manager come from the module, which is asked for them on every injection.
   */
  private FoodMainActivity injectFoodMainActivity(FoodMainActivity instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, foodMainViewModel());
    BaseActivity_MembersInjector.injectActivity(instance, ActivityModule_ProvideConetxtFactory.provideConetxt(activityModule));
    // The session manager is fetched again here even though the view model helper also fetched
    // one; whether both are the same object depends on the parent's getter.
    BaseActivity_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    FoodMainActivity_MembersInjector.injectNetworkConnection(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()));
    FoodMainActivity_MembersInjector.injectGeocoder(instance, ActivityModule_ProvideGeocoderFactory.provideGeocoder(activityModule));
    FoodMainActivity_MembersInjector.injectLayoutManager(instance, ActivityModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(activityModule));
    FoodMainActivity_MembersInjector.injectFoodDataBaseManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
    return instance;
  }

  /**
   * BaseActivity fields plus the food database manager, read from the same getter the description
   * view model helper uses.
   */
  private FoodMainDescriptionActivity injectFoodMainDescriptionActivity(
      FoodMainDescriptionActivity instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, foodMainDescriptionViewModel());
    BaseActivity_MembersInjector.injectActivity(instance, ActivityModule_ProvideConetxtFactory.provideConetxt(activityModule));
    BaseActivity_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    FoodMainDescriptionActivity_MembersInjector.injectFoodDataBaseManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
    return instance;
  }

  /**
   * Receives only the three BaseActivity fields; ApplyCoupan, CartActivity and
   * FoodOrderHistoryDetails below follow the same three steps with their own view models.
   */
  private SearchRestoActivity injectSearchRestoActivity(SearchRestoActivity instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, searchRestoViewModel());
    BaseActivity_MembersInjector.injectActivity(instance, ActivityModule_ProvideConetxtFactory.provideConetxt(activityModule));
    BaseActivity_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    return instance;
  }

  /**
   * Skips BaseActivity_MembersInjector, so this component sets no view model or activity here;
   * only the network service and session manager are set, both taken directly from the application
   * component.
   */
  private SearchLocationActivity injectSearchLocationActivity(SearchLocationActivity instance) {
    SearchLocationActivity_MembersInjector.injectNetworkService(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkService()));
    SearchLocationActivity_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    return instance;
  }

  private ApplyCoupan injectApplyCoupan(ApplyCoupan instance) {
    // This view model is the one built with the grocery network service as an extra input.
    BaseActivity_MembersInjector.injectViewModel(instance, applyCoupanViewModel());
    BaseActivity_MembersInjector.injectActivity(instance, ActivityModule_ProvideConetxtFactory.provideConetxt(activityModule));
    BaseActivity_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    return instance;
  }

  private CartActivity injectCartActivity(CartActivity instance) {
    // The cart view model built here carries both network services and the food database manager.
    BaseActivity_MembersInjector.injectViewModel(instance, cartViewModel());
    BaseActivity_MembersInjector.injectActivity(instance, ActivityModule_ProvideConetxtFactory.provideConetxt(activityModule));
    BaseActivity_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    return instance;
  }

  private FoodOrderHistoryDetails injectFoodOrderHistoryDetails(
      FoodOrderHistoryDetails instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, foodOrderHistoryDetailsViewModel());
    BaseActivity_MembersInjector.injectActivity(instance, ActivityModule_ProvideConetxtFactory.provideConetxt(activityModule));
    BaseActivity_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    return instance;
  }

  /**
   * Gets the same two direct fields as SearchLocationActivity, with no module involvement; a null
   * network service or session manager from the parent throws before the activity is returned.
   */
  private AddAddressActivity injectAddAddressActivity(AddAddressActivity instance) {
    AddAddressActivity_MembersInjector.injectNetworkService(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkService()));
    AddAddressActivity_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    return instance;
  }

  /**
   * Collects the two required inputs. The setters reject null at once, and build() rejects any
   * input never set. For example, builder().applicationComponent(app).build() throws because
   * activityModule was skipped.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Throws NullPointerException on null; calling it again replaces the module given earlier.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same null rule as activityModule; the last value given is the one build() uses.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called. Each successful call makes a
     * new component over the same module and parent.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityComponent(activityModule, applicationComponent);
    }
  }
}
