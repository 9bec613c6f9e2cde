/*
 * Wraps the core's blocked-number content provider. block inserts a row, unblock deletes by
 * selection argument, and isBlocked and list query it. Every call goes through withResolver, which
 * turns any exception into a logged warning and a null result. The public readers map that null to
 * false or to an empty list.
 */
package com.cydatia.core.blocked

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import timber.log.Timber

/**
 * The core's list of blocked numbers (its content provider, as SpamNumbers is for spam). Provider
 * failures are logged and read as "not blocked" or an empty list.
 */
class BlockedNumbers(context: Context) {
    private val contentResolver = context.contentResolver

    /**
     * Any Exception becomes null here, including one thrown inside function while a cursor is
     * being read.
     */
    private fun <T> withResolver(function: ContentResolver.() -> T): T? {
        return try {
            contentResolver.function()
        } catch (exception: Exception) {
            Timber.w("Failed to interact with BlockedNumber content provider: $exception")
            null
        }
    }

    fun block(phoneNumber: String) {
        withResolver { insert(CONTENT_URI, ContentValues().apply { put(PHONE_NUMBER, phoneNumber) }) }
    }

    fun unblock(phoneNumber: String) {
        // No selection string is given, only the number as a selection argument, so the provider
        // decides which rows match it.
        withResolver { delete(CONTENT_URI, null, arrayOf(phoneNumber)) }
    }

    /**
     * use closes the cursor once function returns; a null cursor gives null, just as a failure
     * does.
     */
    private fun <T> query(phoneNumbers: Array<String>? = null, function: Cursor.() -> T): T? =
        withResolver { query(CONTENT_URI, null, null, phoneNumbers, null)?.use(function) }

    /**
     * True when at least one row comes back, since moveToNext on an empty cursor returns false.
     */
    fun isBlocked(phoneNumber: String) = query(arrayOf(phoneNumber)) { moveToNext() } ?: false

    /**
     * generateSequence yields the cursor while moveToNext succeeds, so each row adds its
     * phoneNumber once; toList runs before use closes the cursor.
     */
    fun list() =
        query { generateSequence { takeIf { moveToNext() } }.map { it.getString(it.getColumnIndex(PHONE_NUMBER)) }.toList() }
            ?: listOf()

    companion object {
        const val PHONE_NUMBER = "phoneNumber"
        private val CONTENT_URI = Uri.parse("content://com.cydatia.core.blocked/blocked")
    }
}
