/*
 * Fills the injected fields of a TrackingOrder screen from four providers. Three of them, the view
 * model, the activity and the session manager, are set through the shared
 * BaseActivity_MembersInjector helpers; this class sets the layout manager itself.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.track;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.common.base.BaseActivity_MembersInjector;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackingOrder_MembersInjector implements MembersInjector<TrackingOrder> {
  private final Provider<TrackingOrderViewModel> viewModelProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  /**
   * Stores the providers unchanged; nothing is resolved until injectMembers runs.
   */
  public TrackingOrder_MembersInjector(
      Provider<TrackingOrderViewModel> viewModelProvider,
      Provider<Activity> activityProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<TrackingOrder> create(
      Provider<TrackingOrderViewModel> viewModelProvider,
      Provider<Activity> activityProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new TrackingOrder_MembersInjector(
        viewModelProvider, activityProvider, sessionManagerProvider, layoutManagerProvider);
  }

  /**
   * Calls get() on each provider at every injection, so whether instances are shared depends on
   * how the providers are scoped; the base fields are set before the layout manager.
   */
  @Override
  public void injectMembers(TrackingOrder instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseActivity_MembersInjector.injectActivity(instance, activityProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
  }

  /**
   * Writes the field directly, so TrackingOrder.layoutManager must stay visible within this
   * package.
   */
  public static void injectLayoutManager(
      TrackingOrder instance, LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
