/*
 * Fills the fragment's injected members from two Dagger providers. The view model is handed to
 * BaseFragment_MembersInjector.injectViewModel, and the LinearLayoutManager is written straight
 * into the fragment's field.
 */
package com.drarovel.all_in_one.grocery.ui.history;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.common.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroceryListHistoryFragment_MembersInjector implements MembersInjector<GroceryListHistoryFragment> {
  private final Provider<GroceryListHistoryViewModel> viewModelProvider;

  private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

  public GroceryListHistoryFragment_MembersInjector(
      Provider<GroceryListHistoryViewModel> viewModelProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
  }

  public static MembersInjector<GroceryListHistoryFragment> create(
      Provider<GroceryListHistoryViewModel> viewModelProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider) {
    return new GroceryListHistoryFragment_MembersInjector(viewModelProvider, linearLayoutManagerProvider);
  }

  @Override
  public void injectMembers(GroceryListHistoryFragment instance) {
    // Each call asks both providers for a value; whether that value is shared or new depends on
    // how the providers are scoped.
    BaseFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectLinearLayoutManager(instance, linearLayoutManagerProvider.get());
  }

  /**
   * Being public and static, it can be called without an instance of this injector; it writes the
   * fragment's package-private field, which only works from within the same package.
   */
  public static void injectLinearLayoutManager(GroceryListHistoryFragment instance,
      LinearLayoutManager linearLayoutManager) {
    instance.linearLayoutManager = linearLayoutManager;
  }
}
