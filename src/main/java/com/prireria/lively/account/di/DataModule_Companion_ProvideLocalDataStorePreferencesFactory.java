/*
 * Exposes the companion provider method of DataModule that turns the application Context into a
 * Preferences DataStore. The get method pulls the context from the held provider and delegates to
 * the static method.
 */
package com.prireria.lively.account.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideLocalDataStorePreferencesFactory implements Factory<DataStore<Preferences>> {
    private final Provider<Context> applicationContextProvider;

    public DataModule_Companion_ProvideLocalDataStorePreferencesFactory(
            Provider<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public DataStore<Preferences> get() {
        return provideLocalDataStorePreferences(applicationContextProvider.get());
    }

    public static DataModule_Companion_ProvideLocalDataStorePreferencesFactory create(
            Provider<Context> applicationContextProvider) {
        return new DataModule_Companion_ProvideLocalDataStorePreferencesFactory(applicationContextProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
     * DataStore handed out here is never null.
     */
    public static DataStore<Preferences> provideLocalDataStorePreferences(
            Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideLocalDataStorePreferences(applicationContext));
    }
}
