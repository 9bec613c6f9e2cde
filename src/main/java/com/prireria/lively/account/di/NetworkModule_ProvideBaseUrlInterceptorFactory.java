/*
 * Hands out the BaseUrlInterceptor from the NetworkModule singleton. A null result from the module
 * is rejected.
 */
package com.prireria.lively.account.di;

import com.prireria.lively.account.core.BaseUrlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideBaseUrlInterceptorFactory implements Factory<BaseUrlInterceptor> {
    @Override
    public BaseUrlInterceptor get() {
        return provideBaseUrlInterceptor();
    }

    /**
     * Always returns the same lazily created factory from InstanceHolder.
     */
    public static NetworkModule_ProvideBaseUrlInterceptorFactory create() {
        return NetworkModule_ProvideBaseUrlInterceptorFactory.InstanceHolder.INSTANCE;
    }

    /**
     * Calls the module again on each use; whether the interceptor is reused depends on the module
     * method.
     */
    public static BaseUrlInterceptor provideBaseUrlInterceptor() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBaseUrlInterceptor());
    }

    private static final class InstanceHolder {
        private static final NetworkModule_ProvideBaseUrlInterceptorFactory INSTANCE = new NetworkModule_ProvideBaseUrlInterceptorFactory();
    }
}
