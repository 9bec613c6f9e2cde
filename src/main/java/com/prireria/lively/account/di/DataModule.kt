/*
 * Hilt module in the singleton component that supplies one application-wide preferences DataStore,
 * taken from the localDataStore extension on the application context.
 */
package com.prireria.lively.account.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class DataModule {
    companion object {
        private val TAG: String? = DataModule::class.simpleName

        /**
         * Uses the application context so the store is not tied to one activity, and the singleton
         * scope gives every injection point the same instance.
         */
        @Provides
        @Singleton
        fun provideLocalDataStorePreferences(
            @ApplicationContext applicationContext: Context
        ): DataStore<Preferences> = applicationContext.localDataStore
    }
}
