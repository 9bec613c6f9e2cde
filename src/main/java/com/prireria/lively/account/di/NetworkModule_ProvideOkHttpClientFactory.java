/*
 * Supplies the OkHttpClient by passing a BaseUrlInterceptor and an HttpLoggingInterceptor to the
 * NetworkModule provider method. The two interceptors come from providers given at construction.
 * The client is rejected if the module returns null. Its construction and configuration live
 * entirely in NetworkModule.
 */
package com.prireria.lively.account.di;

import com.prireria.lively.account.core.BaseUrlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;

    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public NetworkModule_ProvideOkHttpClientFactory(
            Provider<BaseUrlInterceptor> baseUrlInterceptorProvider,
            Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        this.baseUrlInterceptorProvider = baseUrlInterceptorProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    /**
     * Both interceptors are fetched anew from their providers on every call before the module
     * builds the client.
     */
    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(baseUrlInterceptorProvider.get(), loggingInterceptorProvider.get());
    }

    public static NetworkModule_ProvideOkHttpClientFactory create(
            Provider<BaseUrlInterceptor> baseUrlInterceptorProvider,
            Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        return new NetworkModule_ProvideOkHttpClientFactory(baseUrlInterceptorProvider, loggingInterceptorProvider);
    }

    /**
     * checkNotNullFromProvides raises NullPointerException when the module returns null, so
     * callers can rely on a non-null client.
     */
    public static OkHttpClient provideOkHttpClient(BaseUrlInterceptor baseUrlInterceptor,
            HttpLoggingInterceptor loggingInterceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(baseUrlInterceptor, loggingInterceptor));
    }
}
