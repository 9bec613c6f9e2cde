/*
 * Declares the preferences DataStore as a Context extension; the delegate keeps one instance per
 * process under the given file name.
 */
@file:JvmName("DataModuleKt")

package com.prireria.lively.account.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

val Context.localDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "com.prireria.lively.account.datastore"
)
