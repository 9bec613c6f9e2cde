/*
 * Supplies LocalStoreManager instances to Dagger, each wrapping the Preferences DataStore that
 * comes from the held provider.
 */
package com.prireria.lively.account.data.sharedpreferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalStoreManager_Factory implements Factory<LocalStoreManager> {
    private final Provider<DataStore<Preferences>> localDataStoreProvider;

    public LocalStoreManager_Factory(
            Provider<DataStore<Preferences>> localDataStoreProvider) {
        this.localDataStoreProvider = localDataStoreProvider;
    }

    /**
     * A new manager is constructed on every call, while the DataStore itself is whatever the
     * provider returns.
     */
    @Override
    public LocalStoreManager get() {
        return newInstance(localDataStoreProvider.get());
    }

    public static LocalStoreManager_Factory create(
            Provider<DataStore<Preferences>> localDataStoreProvider) {
        return new LocalStoreManager_Factory(localDataStoreProvider);
    }

    public static LocalStoreManager newInstance(DataStore<Preferences> localDataStore) {
        return new LocalStoreManager(localDataStore);
    }
}
