/*
 * Sets MyApplication's package-private context field from a Provider<Context>, asking the provider
 * for a value on each injectMembers call. MyApplication's applicationComponent.injection(this)
 * relies on this to fill the field.
 */
package com.drarovel.all_in_one.common;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<Context> contextProvider;

  public MyApplication_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MyApplication> create(Provider<Context> contextProvider) {
    return new MyApplication_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Static, so the field can be set directly without a Provider. It can write the field because
   * both classes are in the same package.
   */
  public static void injectContext(MyApplication instance, Context context) {
    instance.context = context;
  }
}
