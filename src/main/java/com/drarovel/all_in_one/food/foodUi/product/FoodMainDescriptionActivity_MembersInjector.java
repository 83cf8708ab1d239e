/*
 * Populates a FoodMainDescriptionActivity with four dependencies, each taken from its own Provider
 * when injectMembers runs. The view model, activity and session manager are set through
 * BaseActivity_MembersInjector's static setters, while the food database manager is written
 * straight to the activity's own field. The constructor and create only store the providers, so
 * nothing is resolved until injection, and every injectMembers call asks each provider again.
 */
package com.drarovel.all_in_one.food.foodUi.product;

import android.app.Activity;

import com.drarovel.all_in_one.common.base.BaseActivity_MembersInjector;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodMainDescriptionActivity_MembersInjector
    implements MembersInjector<FoodMainDescriptionActivity> {
  private final Provider<FoodMainDescriptionViewModel> viewModelProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public FoodMainDescriptionActivity_MembersInjector(
      Provider<FoodMainDescriptionViewModel> viewModelProvider,
      Provider<Activity> activityProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
  }

  public static MembersInjector<FoodMainDescriptionActivity> create(
      Provider<FoodMainDescriptionViewModel> viewModelProvider,
      Provider<Activity> activityProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new FoodMainDescriptionActivity_MembersInjector(
        viewModelProvider, activityProvider, sessionManagerProvider, foodDataBaseManagerProvider);
  }

  @Override
  public void injectMembers(FoodMainDescriptionActivity instance) {
    // Each provider's get() is called once per injection, in the order view model, activity,
    // session manager, database manager.
    BaseActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseActivity_MembersInjector.injectActivity(instance, activityProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
  }

  public static void injectFoodDataBaseManager(
      FoodMainDescriptionActivity instance, FoodDataBaseManager foodDataBaseManager) {
    // This is a plain field assignment, so foodDataBaseManager in the activity must stay
    // non-private and reachable from this package.
    instance.foodDataBaseManager = foodDataBaseManager;
  }
}
