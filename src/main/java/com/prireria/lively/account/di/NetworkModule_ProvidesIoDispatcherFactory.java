/*
 * Exposes the CoroutineDispatcher that NetworkModule provides, which the account data layer
 * receives as its io dispatcher.
 */
package com.prireria.lively.account.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NetworkModule_ProvidesIoDispatcherFactory implements Factory<CoroutineDispatcher> {
    @Override
    public CoroutineDispatcher get() {
        return providesIoDispatcher();
    }

    /**
     * Returns the single factory held by InstanceHolder.
     */
    public static NetworkModule_ProvidesIoDispatcherFactory create() {
        return NetworkModule_ProvidesIoDispatcherFactory.InstanceHolder.INSTANCE;
    }

    /**
     * A null dispatcher from the module is turned into a NullPointerException rather than
     * returned.
     */
    public static CoroutineDispatcher providesIoDispatcher() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesIoDispatcher());
    }

    private static final class InstanceHolder {
        private static final NetworkModule_ProvidesIoDispatcherFactory INSTANCE = new NetworkModule_ProvidesIoDispatcherFactory();
    }
}
