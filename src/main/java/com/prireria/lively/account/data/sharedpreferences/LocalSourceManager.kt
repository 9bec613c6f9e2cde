/*
 * Wraps one app-wide SharedPreferences instance to write values synchronously and read them back
 * as cold single-value Flows, which read the preference only when collected.
 */
package com.prireria.lively.account.data.sharedpreferences

import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class LocalSourceManager @Inject constructor (
    private val sharedPreferences: SharedPreferences
    ){
    fun saveStringPreferences(key:String,value:String){
        // commit blocks until the edit is stored, and its success result is discarded.
        sharedPreferences.edit()?.putString(key, value)?.commit()
    }
    fun saveBooleanPreferences(key:String,value:Boolean){
        sharedPreferences.edit()?.putBoolean(key, value)?.commit()
    }
    fun removeStringPreferences(key:String){
        sharedPreferences.edit()?.remove(key)?.commit()
    }
    suspend fun getBooleanPreferences(key:String) : Flow<Boolean> = flow {
        emit(sharedPreferences.getBoolean(key,false))
    }
    suspend fun getStringPreferences(key:String) :  Flow<String> = flow {
      // A missing key emits an empty string instead of null.
      emit(sharedPreferences.getString(key,null) ?: "")
    }
}
