/*
 * Supplies ManagerService instances to Dagger. Each one is built from an ApiService and a
 * CoroutineDispatcher, which is passed in as the io dispatcher.
 */
package com.prireria.lively.account.data.manager;

import com.prireria.lively.account.core.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ManagerService_Factory implements Factory<ManagerService> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public ManagerService_Factory(Provider<ApiService> apiServiceProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Both dependencies are fetched from their providers on each call and a fresh ManagerService
     * is created, so repeated calls do not reuse an earlier instance.
     */
    @Override
    public ManagerService get() {
        return newInstance(apiServiceProvider.get(), ioDispatcherProvider.get());
    }

    public static ManagerService_Factory create(Provider<ApiService> apiServiceProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new ManagerService_Factory(apiServiceProvider, ioDispatcherProvider);
    }

    /**
     * Direct construction from dependencies already in hand, used by get.
     */
    public static ManagerService newInstance(ApiService apiService,
            CoroutineDispatcher ioDispatcher) {
        return new ManagerService(apiService, ioDispatcher);
    }
}
