package com.cydatia.handsets.auth.xpmfmigration

import android.content.Context
import com.cydatia.handsets.auth.crypto.Keys
import timber.log.Timber

/**
 * Carries over a key exchange that an installation of the xpmf-based app completed: its serial id
 * (in that app's remote preferences) together with the device keys it left in the keystore.
 */
class XpmfKeyMigrator(
    private val context: Context,
    private val getKeys: () -> Keys = ::Keys
) {
    /**
     * The serial id the earlier key exchange was confirmed under, or null when there is none to
     * carry over (no serial id, or no device keys for it), so a new key exchange is needed.
     */
    fun migrateIfNeeded(): String? = try {
        val serialId = context.getSharedPreferences(Constants.remotePreferences, Context.MODE_PRIVATE)
            .getString(Constants.serialId, null)
        val keys = getKeys()
        serialId?.takeIf { it.isNotBlank() && keys.privateKey != null && keys.symmetricKey != null }
    } catch (e: Exception) {
        Timber.w(e, "Unable to migrate the xpmf keys")
        null
    }

    private object Constants {
        /** The xpmf-based app's remote preferences file and its serial id key. */
        const val remotePreferences = "lively_remote_preferences"
        const val serialId = "serial_id"
    }
}
