/*
 * Answers read-only queries from other apps for two paths under one authority, imei and mdn. query
 * matches the URI and dispatches to deviceImei or deviceMdn. Each of these reads a value from the
 * account status in the database component's preference storage and returns a single-row key/value
 * cursor from the base createCursor. An unmatched URI or a missing value produces null, which is
 * logged as a warning.
 */
package com.prireria.lively.remote.content

import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri

import com.prireria.lively.remote.database.DatabaseComponentFactory

import timber.log.Timber

/**
 * Content provider used for BrainHq identity queries. This provider may be queried from other applications
 * and will resolve valid queries with information pertaining to the current user and device.
 */
class BrainHqIdentityProvider: BaseReadOnlyProvider() {

    private object Constants {
        const val authority = "com.prireria.lively.brainhq"
        /**
         * The match codes must be distinct and must differ from UriMatcher.NO_MATCH (-1), or query
         * could not tell the two paths apart from a miss.
         */
        const val imei = 100
        const val imeiKey = "imei"
        const val mdn = 101
        const val mdnKey = "mdn"
    }

    /**
     * Built lazily, so the matcher is created on the first query rather than when the provider is
     * created.
     */
    private val uriMatcher: UriMatcher by lazy {
        UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(Constants.authority, Constants.imeiKey, Constants.imei)
            addURI(Constants.authority, Constants.mdnKey, Constants.mdn)
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        Timber.i("Received content query: $uri")

        val cursor: Cursor? = when(uriMatcher.match(uri)) {
            Constants.imei -> deviceImei()
            Constants.mdn -> deviceMdn()
            else -> null
        }

        if (cursor == null) {
            Timber.w("Unable to resolve query, returning null")
        }

        return cursor
    }

    private fun deviceImei(): Cursor? {
        // The value returned under the imei key is taken from the serialId field of the account
        // status.
        val imei = DatabaseComponentFactory.getDatabaseComponent().preferenceStorage.accountStatus.serialId

        // A null value gives a null cursor rather than an empty one, so callers cannot tell a
        // missing value from an unknown URI.
        return imei?.let {
            createCursor().apply {
                addRow(arrayOf(Constants.imeiKey, it))
            }
        }
    }

    private fun deviceMdn(): Cursor? {
        val mdn = DatabaseComponentFactory.getDatabaseComponent().preferenceStorage.accountStatus.mdn

        return mdn?.let {
            createCursor().apply {
                addRow(arrayOf(Constants.mdnKey, it))
            }
        }
    }
}
