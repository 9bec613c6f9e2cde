/*
 * Declares suspending key-value storage for booleans and strings, with nullable reads and removal
 * offered only for booleans.
 */
package com.prireria.lively.account.core

/**
 * Clean architecture data source
 */
interface LocalRepository {
    //region ****************************** BOOLEAN *******************************************

    suspend fun getBoolean(key: String): Boolean?

    suspend fun putBoolean(key: String, value: Boolean)

    suspend fun removeBoolean(key: String)

    //endregion

    //region ****************************** STRING *******************************************

    suspend fun getString(key: String): String?

    suspend fun putString(key: String, value: String)

    //endregion

}
