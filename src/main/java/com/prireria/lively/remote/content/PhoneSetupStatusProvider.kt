/*
 * Serves a single-row, read-only snapshot of phone setup state through a content provider. query()
 * builds the row from preference and configuration storage, caches it and returns it as a
 * MatrixCursor with one column per Columns entry. update() ignores its values: it only drops the
 * cache and notifies observers of the uri, so the next query recomputes. Insert, delete and
 * getType throw UnsupportedOperationException.
 */
package com.prireria.lively.remote.content

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.configuration.IConfigurationStorage
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.setup.AuthenticationStatus
import com.prireria.lively.remote.setup.CompletionAuthenticationStatusData
import com.prireria.lively.remote.setup.mappers.ErrorCodeMapper
import com.prireria.lively.subscription.SubscriptionStatus

class PhoneSetupStatusProvider : ContentProvider() {

    companion object {

        val uri: Uri = Uri.parse("content://" + Constants.Authority)
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        // Only the authority is checked, not the path, so any path under this authority returns
        // the same row.
        if (uri.authority != Constants.Authority) return null

        // The status is computed once and reused until update() invalidates it.
        synchronized(this) {
            if (!cached) {
                cached = true
                status = getStatus()
            }
        }

        return MatrixCursor(Columns.names)
            .apply {
                // add(name, value) places each value by column name, so the call order need not
                // follow the Columns order (Mdn is added before Imei here).
                newRow()
                    .add(Columns.Status.name, name(status.status))
                    .add(Columns.Code.name, status.code)
                    .add(Columns.Mdn.name, status.mdn)
                    .add(Columns.Imei.name, status.imei)
                    .add(Columns.HasFivestarSubscription.name, status.hasFivestarSubscription)
                    .add(Columns.Voicemail.name, status.voicemailStatus)
            }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        if (uri.authority != Constants.Authority) return 0

        // Clearing the flag under the same lock as query() means a concurrent query either returns
        // the old snapshot or recomputes after this point.
        synchronized(this) {
            cached = false
        }

        val resolver = context!!.contentResolver
        // Observers of the passed uri are told to re-query, and the method returns 1 whatever
        // values were supplied.
        resolver.notifyChange(uri, null)
        return 1
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return unsupported()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return unsupported()
    }

    override fun getType(uri: Uri): String? {
        return unsupported()
    }

    /**
     * The generic return type lets this one helper stand in for each override's return type, since
     * it never returns.
     */
    private fun <T> unsupported(): T {
        throw UnsupportedOperationException()
    }

    private fun getStatus(): Status {

        val accountStatus = storage.accountStatus
        val authenticationStatus = storage.authenticationStatus.value!!
        // Only a Success state counts as completed; every other state leads to "Unknown" voicemail
        // below.
        val completed = authenticationStatus is AuthenticationStatus.Success

        // Premium takes priority over basic, so with both enabled the result is "VerizonPremium",
        // and with neither it is "Voyant".
        val voicemailStatus = if (configuration.featureSettingsReceived && completed) {
            when {
                configuration.verizonPremiumVoicemailSettings.isEnabled -> "VerizonPremium"
                configuration.verizonBasicVoicemailSettings.isEnabled -> "VerizonBasic"
                else -> "Voyant"
            }
        } else {
            "Unknown"
        }

        // The error code comes from the reason only when data is
        // CompletionAuthenticationStatusData; otherwise the mapper receives null. The Imei column
        // is filled from serialId, and the subscription flag is 1 only for SubscriptionStatus.OK.
        return Status(
            authenticationStatus,
            ErrorCodeMapper.map((authenticationStatus.data as? CompletionAuthenticationStatusData)?.reason),
            accountStatus.mdn,
            accountStatus.serialId,
            if (accountStatus.fiveStarSubscriptionStatus== SubscriptionStatus.OK) 1 else 0,
            voicemailStatus)
    }

    /**
     * The when has no else branch, so every subtype of AuthenticationStatus must be listed here or
     * the expression will not compile.
     */
    private fun name(status: AuthenticationStatus) = when (status) {
        is AuthenticationStatus.Started -> "Started"
        is AuthenticationStatus.PausedSim -> "PausedSim"
        is AuthenticationStatus.PausedNetwork -> "PausedNetwork"
        is AuthenticationStatus.Success -> "Success"
        is AuthenticationStatus.Failed -> "Failed"
    }

    /**
     * Both storages are resolved lazily, on first use, so onCreate() does not touch the database
     * component.
     */
    private val storage: IPreferenceStorage by lazy {
        DatabaseComponentFactory.getDatabaseComponent().preferenceStorage
    }

    private val configuration: IConfigurationStorage by lazy {
        DatabaseComponentFactory.getDatabaseComponent().configurationStorage
    }

    private var cached = false
    private lateinit var status: Status

    private enum class Columns {
        Status,
        Code,
        Imei,
        Mdn,
        HasFivestarSubscription,
        Voicemail;

        companion object {

            /**
             * Names follow declaration order, which fixes the column order of every returned
             * cursor.
             */
            val names = Columns.values().map { it.name }.toTypedArray()
        }
    }

    private object Constants {

        const val Authority = "com.prireria.lively.phonesetupstatus"
    }

    private data class Status(val status: AuthenticationStatus, val code: Int?, val mdn: String?, val imei: String?, val hasFivestarSubscription: Int, val voicemailStatus: String)
}
