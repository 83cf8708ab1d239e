/*
 * Injects a food database manager into three product view holders, the multi-service home activity
 * and a service options view. All of them are served from one ApplicationComponent supplied
 * through the Builder. Each injection overload forwards to a private method that sets that single
 * field, after checking that the application component returned non-null. No module instance is
 * stored, because none of these targets receives anything the module provides.
 */
package com.drarovel.all_in_one.grocery.di.components;

import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.grocery.di.modules.GroceryItemModule;
import com.drarovel.all_in_one.grocery.ui.main.viewholder.ProductItemView;
import com.drarovel.all_in_one.grocery.ui.main.viewholder.ProductItemView_ItemViewHolder_MembersInjector;
import com.drarovel.all_in_one.grocery.ui.main.viewholder.ProductView;
import com.drarovel.all_in_one.grocery.ui.main.viewholder.ProductView_ItemViewHolder_MembersInjector;
import com.drarovel.all_in_one.grocery.ui.products.viewholder.ProductItemVerticalView;
import com.drarovel.all_in_one.grocery.ui.products.viewholder.ProductItemVerticalView_ItemViewHolder_MembersInjector;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity_MembersInjector;
import com.drarovel.all_in_one.multiService.ui.fragments.holders.ServiceOptionsView;
import com.drarovel.all_in_one.multiService.ui.fragments.holders.ServiceOptionsView_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerGroceryItemHolderComponent implements GroceryItemHolderComponent {
  /**
   * The only dependency. getFoodDatabaseManager() is called afresh on every injection, so each
   * target receives whatever instance the application component returns at that moment.
   */
  private final ApplicationComponent applicationComponent;

  private final DaggerGroceryItemHolderComponent groceryItemHolderComponent = this;

  private DaggerGroceryItemHolderComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Three nested ItemViewHolder classes share a simple name, so these overloads are told apart
   * only by their outer class. The private helpers are numbered so their names do not clash.
   */
  @Override
  public void injection(ProductView.ItemViewHolder holder) {
    injectItemViewHolder(holder);
  }

  @Override
  public void injection(ProductItemView.ItemViewHolder holder) {
    injectItemViewHolder2(holder);
  }

  @Override
  public void injection(ProductItemVerticalView.ItemViewHolder holder) {
    injectItemViewHolder3(holder);
  }

  @Override
  public void injection(MultiHomeScreenActivity multiHomeScreenActivity) {
    injectMultiHomeScreenActivity(multiHomeScreenActivity);
  }

  @Override
  public void injection(ServiceOptionsView serviceOptionsView) {
    injectServiceOptionsView(serviceOptionsView);
  }

  private ProductView.ItemViewHolder injectItemViewHolder(ProductView.ItemViewHolder instance) {
    // checkNotNullFromComponent throws a NullPointerException if the application component returns
    // null, so a holder is never left with a null manager.
    ProductView_ItemViewHolder_MembersInjector.injectFoodDataBaseManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
    return instance;
  }

  private ProductItemView.ItemViewHolder injectItemViewHolder2(
      ProductItemView.ItemViewHolder instance) {
    ProductItemView_ItemViewHolder_MembersInjector.injectFoodDataBaseManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
    return instance;
  }

  private ProductItemVerticalView.ItemViewHolder injectItemViewHolder3(ProductItemVerticalView.ItemViewHolder instance) {
    ProductItemVerticalView_ItemViewHolder_MembersInjector.injectFoodDataBaseManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
    return instance;
  }

  /**
   * An activity is injected here alongside view holders. It receives the same single field from
   * the same application component.
   */
  private MultiHomeScreenActivity injectMultiHomeScreenActivity(MultiHomeScreenActivity instance) {
    MultiHomeScreenActivity_MembersInjector.injectFoodDataBaseManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
    return instance;
  }

  private ServiceOptionsView injectServiceOptionsView(ServiceOptionsView instance) {
    ServiceOptionsView_MembersInjector.injectFoodDataBaseManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFoodDatabaseManager()));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder groceryItemModule(GroceryItemModule groceryItemModule) {
      // A null argument still throws a NullPointerException, even though the value is then
      // dropped.
      Preconditions.checkNotNull(groceryItemModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Only the application component is required; leaving out groceryItemModule does not make
     * build() fail.
     */
    public GroceryItemHolderComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerGroceryItemHolderComponent(applicationComponent);
    }
  }
}
