package com.prireria.lively.account.data.sharedpreferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.prireria.lively.account.core.LocalRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.first

/**
 * LocalRepository over the account's Preferences DataStore. A missing key reads as false or "",
 * as in LocalSourceManager.
 */
class LocalStoreManager @Inject constructor(
    private val localDataStore: DataStore<Preferences>
) : LocalRepository {

    override suspend fun getBoolean(key: String): Boolean =
        localDataStore.data.first()[booleanPreferencesKey(key)] ?: false

    override suspend fun putBoolean(key: String, value: Boolean) {
        localDataStore.edit { it[booleanPreferencesKey(key)] = value }
    }

    /**
     * Preference keys match by name alone, so this removes the entry of any type under key.
     */
    override suspend fun removeBoolean(key: String) {
        localDataStore.edit { it.remove(booleanPreferencesKey(key)) }
    }

    override suspend fun getString(key: String): String =
        localDataStore.data.first()[stringPreferencesKey(key)] ?: ""

    override suspend fun putString(key: String, value: String) {
        localDataStore.edit { it[stringPreferencesKey(key)] = value }
    }
}
