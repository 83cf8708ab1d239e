/*
 * Fills a FoodListHistoryFragment's injected members once the fragment exists. The view model goes
 * through the shared base-fragment injector, and the linearLayoutManager field is set directly.
 * Each value is taken from its Provider at injection time, not when the injector is built. The
 * constructor and create only store the two providers.
 */
package com.drarovel.all_in_one.food.foodUi.order;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.common.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodListHistoryFragment_MembersInjector implements MembersInjector<FoodListHistoryFragment> {
  private final Provider<FoodListHsitoryViewModel> viewModelProvider;

  private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

  public FoodListHistoryFragment_MembersInjector(Provider<FoodListHsitoryViewModel> viewModelProvider, Provider<LinearLayoutManager> linearLayoutManagerProvider) {  
    this.viewModelProvider = viewModelProvider;
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
  }

  public static MembersInjector<FoodListHistoryFragment> create(Provider<FoodListHsitoryViewModel> viewModelProvider, Provider<LinearLayoutManager> linearLayoutManagerProvider) {  
      return new FoodListHistoryFragment_MembersInjector(viewModelProvider, linearLayoutManagerProvider);
  }

  @Override
  public void injectMembers(FoodListHistoryFragment instance) {  
    // The view model is set first, through the base-fragment injector, followed by the layout
    // manager.
    BaseFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectLinearLayoutManager(instance, linearLayoutManagerProvider.get());
  }

  /**
   * Static, so a single field can be set without an injector instance.
   */
  public static void injectLinearLayoutManager(FoodListHistoryFragment instance, LinearLayoutManager linearLayoutManager) {
    instance.linearLayoutManager = linearLayoutManager;
  }
}
