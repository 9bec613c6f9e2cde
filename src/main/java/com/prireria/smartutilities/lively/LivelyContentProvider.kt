/*
 * Implements ISystemContentProvider by querying another provider through the given
 * ContentResolver, reading the token from one URI and every other value from a configuration URI.
 * Each getter makes a single query, moves to a row chosen by an index constant, and reads column 1
 * there. An empty result or any thrown exception gives null.
 */
package com.prireria.smartutilities.lively

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.util.Log

class LivelyContentProvider(private val contentResolver: ContentResolver) : ISystemContentProvider {
    private companion object {
        @Deprecated("")
        const val VALUE_INDEX = 1
        @Deprecated("")
        const val USAGE_ENDPOINT_INDEX = 2
        @Deprecated("")
        const val BILLING_SUPPORT_NUMBER_INDEX = 3
        @Deprecated("")
        const val TECHNICAL_SUPPORT_NUMBER_INDEX = 4
        @Deprecated("")
        const val VOICE_MAIL_INDEX = 1
        @Deprecated("")
        const val AUTHORITY = "com.prireria.lively"
    }

    // Do not set these as private vals unless we can specify them after the constructor is called.
    private var tokenUri: Uri = Uri.parse("content://$AUTHORITY/token/device")
    private var configUri: Uri = Uri.parse("content://$AUTHORITY/configuration")

    override fun getToken() = queryContentResolver(tokenUri)

    override fun getUsageEndpoint() = queryContentResolver(configUri, USAGE_ENDPOINT_INDEX)

    @Deprecated("See specified version for getting a number")
    override fun getSupportNumber(columnIndex: Int) =
        queryContentResolver(configUri, columnIndex)

    override fun getTechnicalSupportPhoneNumber() =
        queryContentResolver(configUri, TECHNICAL_SUPPORT_NUMBER_INDEX)

    override fun getBillSupportPhoneNumber() =
        queryContentResolver(configUri, BILLING_SUPPORT_NUMBER_INDEX)

    override fun getVoiceMailNumber() =
        queryContentResolver(configUri, VOICE_MAIL_INDEX)

    /**
     * Replaces both URIs at once; queries made afterwards use the new ones.
     */
    fun setUris(tokenUri: Uri, configUri: Uri) {
        this.tokenUri = tokenUri
        this.configUri = configUri
    }

    private fun queryContentResolver(uri: Uri, contentIndex: Int = VALUE_INDEX): String? {
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        return try {
            // Returning inside try still runs the finally block, so the cursor is closed on this
            // path too.
            if (cursor != null && cursor.count == 0) {
                return null
            }
            // move() is relative to the initial position before the first row
            cursor?.move(contentIndex)
            // Column 1 is read whatever index was passed; a null cursor gives null through the
            // safe calls.
            cursor?.getString(VALUE_INDEX)
        } catch (e: Exception) {
            Log.e(LivelyContentProvider::class.simpleName, e.message, e)
            null
        } finally {
            cursor?.close()
        }
    }
}
