/*
 * Injects two food fragments from a FoodFragmentModule and the shared ApplicationComponent,
 * following the same pattern as the activity component but through BaseFragment_MembersInjector.
 * Builder must receive both inputs before build(), and the component keeps them for its lifetime.
 * Each inject overload forwards to a private method, which first gets a view model from a private
 * helper and then sets the fragment's own fields. Every application-component getter is
 * null-checked at each use, so a null result throws NullPointerException during injection.
 */
package com.drarovel.all_in_one.food.di.components;

import com.drarovel.all_in_one.common.base.BaseFragment_MembersInjector;
import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.food.di.modules.FoodFragmentModule;
import com.drarovel.all_in_one.food.di.modules.FoodFragmentModule_ProvideFoodListHsitoryViewModelFactory;
import com.drarovel.all_in_one.food.di.modules.FoodFragmentModule_ProvideGeocoderFactory;
import com.drarovel.all_in_one.food.di.modules.FoodFragmentModule_ProvideLinearLayoutManagerFactory;
import com.drarovel.all_in_one.food.di.modules.FoodFragmentModule_ProvideMainViewModelFactory;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainFragment;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainFragment_MembersInjector;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainViewModel;
import com.drarovel.all_in_one.food.foodUi.order.FoodListHistoryFragment;
import com.drarovel.all_in_one.food.foodUi.order.FoodListHistoryFragment_MembersInjector;
import com.drarovel.all_in_one.food.foodUi.order.FoodListHsitoryViewModel;

import dagger.internal.Preconditions;

public final class DaggerFoodFragmentComponent implements FoodFragmentComponent {
  private final DaggerFoodFragmentComponent foodFragmentComponent = this;

  /**
   * Supplies the view model, geocoder and layout manager providers for both fragments; one
   * instance serves every injection.
   */
  private final FoodFragmentModule foodFragmentModule;

  /**
   * Parent component read on each injection for the disposable, network objects, session manager
   * and food database manager.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerFoodFragmentComponent(FoodFragmentModule foodFragmentModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.foodFragmentModule = foodFragmentModuleParam;
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Takes the same four shared objects as the activity component's main view model, but calls the
   * fragment module's provider; no result is cached.
   */
  private FoodMainViewModel foodMainViewModel() {
    return FoodFragmentModule_ProvideMainViewModelFactory.provideMainViewModel(foodFragmentModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
  }

  /**
   * Same four shared objects; the result goes only into FoodListHistoryFragment.
   */
  private FoodListHsitoryViewModel foodListHsitoryViewModel() {
    return FoodFragmentModule_ProvideFoodListHsitoryViewModelFactory.provideFoodListHsitoryViewModel(foodFragmentModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkService()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
  }

  @Override
  public void inject(FoodFragmentComponent foodFragmentComponent) {

  }

  @Override
  public void inject(FoodMainFragment foodMainFragment) {
    injectFoodMainFragment(foodMainFragment);
  }

  @Override
  public void inject(FoodListHistoryFragment foodListHistoryFragment) {
    injectFoodListHistoryFragment(foodListHistoryFragment);
  }

  /**
   * Sets the view model first, then network connection, geocoder, layout manager and food database
   * manager. Unlike the activity injection, no activity or session manager is set here.
   */
  private FoodMainFragment injectFoodMainFragment(FoodMainFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, foodMainViewModel());
    FoodMainFragment_MembersInjector.injectNetworkConnection(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkConnection()));
    FoodMainFragment_MembersInjector.injectGeocoder(instance, FoodFragmentModule_ProvideGeocoderFactory.provideGeocoder(foodFragmentModule));
    FoodMainFragment_MembersInjector.injectLayoutManager(instance, FoodFragmentModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(foodFragmentModule));
    FoodMainFragment_MembersInjector.injectFoodDataBaseManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
    return instance;
  }

  /**
   * Gets only its view model and a layout manager. The module's layout manager provider is called
   * again for this fragment, just as it is for FoodMainFragment.
   */
  private FoodListHistoryFragment injectFoodListHistoryFragment(
      FoodListHistoryFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, foodListHsitoryViewModel());
    FoodListHistoryFragment_MembersInjector.injectLinearLayoutManager(instance, FoodFragmentModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(foodFragmentModule));
    return instance;
  }

  /**
   * Both inputs are required: setters throw NullPointerException on null, and build() throws
   * IllegalStateException if either was never set.
   */
  public static final class Builder {
    private FoodFragmentModule foodFragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder foodFragmentModule(FoodFragmentModule foodFragmentModule) {
      this.foodFragmentModule = Preconditions.checkNotNull(foodFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Each call returns a new component sharing the given module and parent.
     */
    public FoodFragmentComponent build() {
      Preconditions.checkBuilderRequirement(foodFragmentModule, FoodFragmentModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFoodFragmentComponent(foodFragmentModule, applicationComponent);
    }
  }
}
