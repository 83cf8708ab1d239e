/*
 * Sets SearchLocationActivity's two @Inject fields from providers. The constructor or create
 * stores the providers; injectMembers asks each for a value at that moment and writes it through
 * the static setters, which can also be called on their own.
 */
package com.drarovel.all_in_one.common.searchLocation;

import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchLocationActivity_MembersInjector implements MembersInjector<SearchLocationActivity> {
  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public SearchLocationActivity_MembersInjector(
      Provider<NetworkService> networkServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<SearchLocationActivity> create(
      Provider<NetworkService> networkServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new SearchLocationActivity_MembersInjector(networkServiceProvider, sessionManagerProvider);
  }

  /**
   * The network service is set before the session manager. getSavedAddress reads both, so
   * injection must finish before it runs.
   */
  @Override
  public void injectMembers(SearchLocationActivity instance) {
    injectNetworkService(instance, networkServiceProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Writes the package-visible field directly, so this class has to stay in the activity's
   * package.
   */
  public static void injectNetworkService(SearchLocationActivity instance,
      NetworkService networkService) {
    instance.networkService = networkService;
  }

  public static void injectSessionManager(SearchLocationActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
