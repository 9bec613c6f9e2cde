/*
 * Stores, removes and looks up phone numbers, each with a status, in a content provider at a fixed
 * URI. Every call passes through withResolver, so a provider exception is logged and becomes null,
 * which the public methods turn into a no-op, false or an empty list.
 */
package com.cydatia.core.spam

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.content.ContentValues
import timber.log.Timber

class SpamNumbers(context: Context) {
    private val contentResolver = context.contentResolver

    /**
     * Returns null instead of throwing when the provider call fails with any exception.
     */
    private fun <T> withResolver(function: ContentResolver.() -> T): T? {
        return try {
            contentResolver.function()
        } catch (exception: Exception) {
            Timber.w("Failed to interact with SpamNumber content provider: $exception")
            null
        }
    }

    fun spam(phoneNumber: String, status: Int) {
        withResolver {
            insert(
                CONTENT_URI,
                ContentValues()
                    .apply {
                        put(PHONE_NUMBER, phoneNumber)
                        put(STATUS, status)
                    }
            )
        }
    }

    fun delete(phoneNumber: Array<String>) {
        withResolver { delete(CONTENT_URI, null, phoneNumber) }
    }

    fun deleteAll() {
        withResolver { delete(CONTENT_URI, null, null) }
    }

    private fun <T> query(phoneNumbers: Array<String>? = null, function: Cursor.() -> T): T? {
        return withResolver {
            query(CONTENT_URI, null, null, phoneNumbers, null)?.use(function)
        }
    }

    /**
     * True only when the cursor yields at least one row; a null cursor or a failed query gives
     * false.
     */
    fun isSpam(phoneNumber: String) = query(arrayOf(phoneNumber)) { moveToNext() } ?: false

    fun list() =
        query {
            // toList runs inside use, so the lazy sequence is fully read before the cursor is
            // closed.
            generateSequence { takeIf { moveToNext() } }.map { it.number }.toList()
        } ?: listOf()

    companion object {
        const val PHONE_NUMBER = "phoneNumber"
        const val STATUS = "status"
        private val CONTENT_URI = Uri.parse("content://com.cydatia.core.spam/spam")
    }

    internal val Cursor.number: String
        get() =
            getString(getColumnIndex(PHONE_NUMBER))
}
