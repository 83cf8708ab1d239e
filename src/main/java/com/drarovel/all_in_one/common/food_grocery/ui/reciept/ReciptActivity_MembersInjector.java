/*
 * Dagger members injector for ReciptActivity: it holds one provider per injected member.
 * injectMembers fills the base activity's viewModel, activity and sessionManager through
 * BaseActivity_MembersInjector, then the layoutManager field declared on ReciptActivity. Each
 * provider's get is called once per injection, so whether instances are shared depends on the
 * component's scoping. create only wraps the constructor.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.reciept;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.common.base.BaseActivity_MembersInjector;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReciptActivity_MembersInjector implements MembersInjector<ReciptActivity> {
  private final Provider<ReceiptViewModel> viewModelProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public ReciptActivity_MembersInjector(
      Provider<ReceiptViewModel> viewModelProvider,
      Provider<Activity> activityProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<ReciptActivity> create(
      Provider<ReceiptViewModel> viewModelProvider,
      Provider<Activity> activityProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new ReciptActivity_MembersInjector(
        viewModelProvider, activityProvider, sessionManagerProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(ReciptActivity instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseActivity_MembersInjector.injectActivity(instance, activityProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // setupView attaches this layout manager to the list, so injection has to happen before
    // setupView runs or a null manager is set.
    injectLayoutManager(instance, layoutManagerProvider.get());
  }

  public static void injectLayoutManager(
      ReciptActivity instance, LinearLayoutManager layoutManager) {
    // Assigns the package-private @Inject field directly, which is why the injector lives in the
    // same package.
    instance.layoutManager = layoutManager;
  }
}
