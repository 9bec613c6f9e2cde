/*
 * Produces the ApiService by handing the Retrofit instance from the held provider to the
 * NetworkModule provideRepository method.
 */
package com.prireria.lively.account.di;

import com.prireria.lively.account.core.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRepositoryFactory implements Factory<ApiService> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideRepositoryFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * The Retrofit instance is taken from the provider on each call before the module method runs.
     */
    @Override
    public ApiService get() {
        return provideRepository(retrofitProvider.get());
    }

    public static NetworkModule_ProvideRepositoryFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideRepositoryFactory(retrofitProvider);
    }

    /**
     * A null ApiService from the module causes NullPointerException through
     * checkNotNullFromProvides.
     */
    public static ApiService provideRepository(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRepository(retrofit));
    }
}
