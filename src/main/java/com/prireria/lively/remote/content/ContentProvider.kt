/*
 * Exposes a user token, a device token and configuration values to other apps through read-only
 * queries under one authority. query matches the URI to a code and builds a key/value cursor for
 * it. The tokens are taken from CredentialsFactory.authenticationComponent, but only when that
 * component is an AutomaticAuthenticationComponent. Configuration rows come from
 * ExternalConfiguration. A missing token or an unknown URI returns null and logs a warning.
 */
package com.prireria.lively.remote.content

import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri

import com.prireria.lively.remote.authentication.AutomaticAuthenticationComponent
import com.prireria.lively.remote.authentication.CredentialsFactory

import timber.log.Timber

/**
 * Content provider used for exposing token and configuration data to external applications. This provider
 * may be queried from another application and will resolve valid queries with appropriate tokens and data
 * related to this platform's configuration.
 */
class ContentProvider: BaseReadOnlyProvider() {

    private object Constants {
        const val authority = "com.prireria.lively"
        /**
         * The codes must be distinct and must differ from UriMatcher.NO_MATCH (-1) so each match
         * selects exactly one branch.
         */
        const val userScopeToken = 1
        const val deviceScopeToken = 2
        const val configuration = 3
        const val tokenKey = "token"
    }

    private val uriMatcher: UriMatcher by lazy {
        UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(Constants.authority, "token/user", Constants.userScopeToken)
            addURI(Constants.authority, "token/device", Constants.deviceScopeToken)
            addURI(Constants.authority, "configuration", Constants.configuration)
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

        // The as? cast yields null for any other component type, so the token branches then pass
        // null and return no cursor.
        val tokenSource = CredentialsFactory.authenticationComponent as? AutomaticAuthenticationComponent
        val cursor = when(uriMatcher.match(uri)) {
            Constants.userScopeToken -> packageToken(tokenSource?.getUserToken())
            Constants.deviceScopeToken -> packageToken(tokenSource?.getDeviceToken())
            Constants.configuration -> packageConfiguration()
            else -> {
                // An unknown URI is logged here and again by the null check below.
                Timber.w("Unknown URI: $uri")
                null
            }
        }

        if (cursor == null) {
            Timber.w("Unable to resolve query, returning null")
        }

        return cursor
    }

    /**
     * Produces one row keyed "token", or null when no token is available rather than an empty
     * cursor.
     */
    private fun packageToken(token: String?): Cursor? {
        return token?.let {
            createCursor().apply {
                addRow(arrayOf(Constants.tokenKey, token))
            }
        }
    }

    /**
     * Never returns null. It holds one row per configuration pair, in list order.
     */
    private fun packageConfiguration(): Cursor {
        return createCursor().apply {
            ExternalConfiguration.get().forEach {
                addRow(arrayOf(it.first, it.second))
            }
        }
    }
}
