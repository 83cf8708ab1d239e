/*
 * Dagger members injector for the grocery cart activity: injectMembers takes one value from each
 * of four providers and writes them into the instance. Three go through the base activity's
 * injector and the layout manager through this class's own static setter.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.common.base.BaseActivity_MembersInjector;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroceryCartActivity_MembersInjector
    implements MembersInjector<GroceryCartActivity> {
  private final Provider<GroceryCartViewModel> viewModelProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public GroceryCartActivity_MembersInjector(
      Provider<GroceryCartViewModel> viewModelProvider,
      Provider<Activity> activityProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  /**
   * Static factory that only wraps the four providers in a new injector.
   */
  public static MembersInjector<GroceryCartActivity> create(
      Provider<GroceryCartViewModel> viewModelProvider,
      Provider<Activity> activityProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new GroceryCartActivity_MembersInjector(
        viewModelProvider, activityProvider, sessionManagerProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(GroceryCartActivity instance) {
    // Provider.get runs on every injectMembers call, so each injection asks the providers afresh;
    // whether that yields a new object depends on their scoping.
    BaseActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseActivity_MembersInjector.injectActivity(instance, activityProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // The base class fields are filled first, then the activity's own field.
    injectLayoutManager(instance, layoutManagerProvider.get());
  }

  /**
   * Assigns the field directly, so it must be accessible from this package.
   */
  public static void injectLayoutManager(
      GroceryCartActivity instance, LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
