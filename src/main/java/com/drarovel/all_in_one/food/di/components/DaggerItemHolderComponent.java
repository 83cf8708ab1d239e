/*
 * Supplies one dependency, the food database manager from the ApplicationComponent, to two product
 * view holder types and to MultiHomeScreenActivity. Builder needs only the application component.
 * Each inject or injection call forwards to a private method that sets that single field after
 * null-checking the getter's result.
 */
package com.drarovel.all_in_one.food.di.components;

import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.food.di.modules.ItemHolderModule;
import com.drarovel.all_in_one.food.foodUi.product.viewholder.FoodProductsItemView;
import com.drarovel.all_in_one.food.foodUi.product.viewholder.FoodProductsItemView_FoodProductsViewHolder_MembersInjector;
import com.drarovel.all_in_one.food.foodUi.product.viewholder.FoodVariantItemView_FoodProductsViewHolder_MembersInjector;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerItemHolderComponent implements ItemHolderComponent {
  private final DaggerItemHolderComponent itemHolderComponent = this;

  /**
   * The only input; its food database manager getter is called and null-checked on every
   * injection.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerItemHolderComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FoodProductsItemView.FoodProductsViewHolder holder) {
    injectFoodProductsViewHolder(holder);
  }

  /**
   * Takes the FoodProductsViewHolder nested in FoodVariantItemView, a different type with the same
   * simple name as the one above. Java cannot import both, so it is written fully qualified, and
   * its helper carries a 2 suffix.
   */
  @Override
  public void inject(com.drarovel.all_in_one.food.foodUi.product.viewholder.FoodVariantItemView.FoodProductsViewHolder holder) {
    injectFoodProductsViewHolder2(holder);
  }

  /**
   * This activity receives only the food database manager from this component.
   */
  @Override
  public void injection(MultiHomeScreenActivity multiHomeScreenActivity) {
    injectMultiHomeScreenActivity(multiHomeScreenActivity);
  }

  private FoodProductsItemView.FoodProductsViewHolder injectFoodProductsViewHolder(
      FoodProductsItemView.FoodProductsViewHolder instance) {
    FoodProductsItemView_FoodProductsViewHolder_MembersInjector.injectFoodDataBaseManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
    return instance;
  }

  private com.drarovel.all_in_one.food.foodUi.product.viewholder.FoodVariantItemView.FoodProductsViewHolder injectFoodProductsViewHolder2(
      com.drarovel.all_in_one.food.foodUi.product.viewholder.FoodVariantItemView.FoodProductsViewHolder instance) {
    FoodVariantItemView_FoodProductsViewHolder_MembersInjector.injectFoodDataBaseManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
    return instance;
  }

  private MultiHomeScreenActivity injectMultiHomeScreenActivity(
      MultiHomeScreenActivity instance) {
    MultiHomeScreenActivity_MembersInjector.injectFoodDataBaseManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * @deprecated This module isn't used in the generated implementation.
     */
    @Deprecated
    public Builder itemHolderModule(ItemHolderModule itemHolderModule) {
      // A null module still throws NullPointerException, even though the module is then dropped.
      Preconditions.checkNotNull(itemHolderModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationComponent(...) was never called;
     * itemHolderModule(...) is not required.
     */
    public ItemHolderComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerItemHolderComponent(applicationComponent);
    }
  }
}
