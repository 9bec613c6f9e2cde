/*
 * Supplies AccountRepository instances to Dagger. Each one is built from a ManagerService and a
 * LocalStoreManager taken from the two providers held since construction.
 */
package com.prireria.lively.account.data.manager;

import com.prireria.lively.account.data.sharedpreferences.LocalStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
    private final Provider<ManagerService> apiProvider;

    private final Provider<LocalStoreManager> localStoreManagerProvider;

    public AccountRepository_Factory(Provider<ManagerService> apiProvider,
            Provider<LocalStoreManager> localStoreManagerProvider) {
        this.apiProvider = apiProvider;
        this.localStoreManagerProvider = localStoreManagerProvider;
    }

    /**
     * Both providers are asked on every call and a new repository is constructed each time, so any
     * sharing of instances depends on how those providers are scoped.
     */
    @Override
    public AccountRepository get() {
        return newInstance(apiProvider.get(), localStoreManagerProvider.get());
    }

    public static AccountRepository_Factory create(Provider<ManagerService> apiProvider,
            Provider<LocalStoreManager> localStoreManagerProvider) {
        return new AccountRepository_Factory(apiProvider, localStoreManagerProvider);
    }

    /**
     * Static path that constructs the repository directly from ready dependencies, bypassing the
     * providers.
     */
    public static AccountRepository newInstance(ManagerService api,
            LocalStoreManager localStoreManager) {
        return new AccountRepository(api, localStoreManager);
    }
}
