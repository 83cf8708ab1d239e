/*
 * Injects the activity's network service and session manager from providers. injectMembers takes
 * one instance from each provider per call and assigns it directly to the activity's
 * package-visible fields through the two static helpers, which can also be called on their own.
 */
package com.drarovel.all_in_one.common.addAddress;

import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Final and stateless apart from the two providers given at construction.
 */
public final class AddAddressActivity_MembersInjector implements MembersInjector<AddAddressActivity> {
    private final Provider<NetworkService> networkServiceProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    public AddAddressActivity_MembersInjector(
            Provider<NetworkService> networkServiceProvider,
            Provider<SessionManager> sessionManagerProvider) {
        this.networkServiceProvider = networkServiceProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Factory that simply wraps the constructor with the same two providers.
     */
    public static MembersInjector<AddAddressActivity> create(
            Provider<NetworkService> networkServiceProvider,
            Provider<SessionManager> sessionManagerProvider) {
        return new AddAddressActivity_MembersInjector(networkServiceProvider, sessionManagerProvider);
    }

    @Override
    public void injectMembers(AddAddressActivity instance) {
        // The network service is set before the session manager; whether each get returns a new or
        // a shared instance is up to the provider.
        injectNetworkService(instance, networkServiceProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
    }

    public static void injectNetworkService(
            AddAddressActivity instance, NetworkService networkService) {
        instance.networkService = networkService;
    }

    public static void injectSessionManager(
            AddAddressActivity instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
