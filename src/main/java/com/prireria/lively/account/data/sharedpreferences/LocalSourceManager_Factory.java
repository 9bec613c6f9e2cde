/*
 * Supplies LocalSourceManager instances to Dagger, each wrapping the SharedPreferences obtained
 * from the single held provider.
 */
package com.prireria.lively.account.data.sharedpreferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalSourceManager_Factory implements Factory<LocalSourceManager> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public LocalSourceManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Creates a new manager on every call. Whether the SharedPreferences object is shared depends
     * on the provider passed to the constructor.
     */
    @Override
    public LocalSourceManager get() {
        return newInstance(sharedPreferencesProvider.get());
    }

    public static LocalSourceManager_Factory create(
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new LocalSourceManager_Factory(sharedPreferencesProvider);
    }

    public static LocalSourceManager newInstance(SharedPreferences sharedPreferences) {
        return new LocalSourceManager(sharedPreferences);
    }
}
