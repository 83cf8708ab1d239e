package com.drarovel.all_in_one.common.base;

import android.app.Activity;

import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T extends BaseViewModel> implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> viewModelProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public BaseActivity_MembersInjector(Provider<T> viewModelProvider,
      Provider<Activity> activityProvider, Provider<SessionManager> sessionManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static <T extends BaseViewModel> MembersInjector<BaseActivity<T>> create(
      Provider<T> viewModelProvider, Provider<Activity> activityProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new BaseActivity_MembersInjector<T>(viewModelProvider, activityProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectActivity(instance, activityProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static <T extends BaseViewModel> void injectViewModel(BaseActivity<T> instance,
      T viewModel) {
    instance.viewModel = viewModel;
  }

  public static <T extends BaseViewModel> void injectActivity(BaseActivity<T> instance,
      Activity activity) {
    instance.activity = activity;
  }

  public static <T extends BaseViewModel> void injectSessionManager(BaseActivity<T> instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
