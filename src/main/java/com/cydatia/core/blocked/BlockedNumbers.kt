package com.cydatia.core.blocked

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.provider.BlockedNumberContract
import timber.log.Timber

/**
 * The phone's blocked numbers (the system's blocked-number provider, which the core lets this app
 * write). Provider failures are logged and read as "not blocked" or an empty list.
 */
class BlockedNumbers(private val context: Context) {
    private val contentResolver = context.contentResolver

    private fun <T> withResolver(function: ContentResolver.() -> T): T? {
        return try {
            contentResolver.function()
        } catch (exception: Exception) {
            Timber.w("Failed to interact with BlockedNumber content provider: $exception")
            null
        }
    }

    fun isBlocked(phoneNumber: String): Boolean =
        withResolver { BlockedNumberContract.isBlocked(context, phoneNumber) } ?: false

    fun block(phoneNumber: String) {
        withResolver {
            insert(
                BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                ContentValues().apply { put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, phoneNumber) }
            )
        }
    }

    fun unblock(phoneNumber: String) {
        withResolver { BlockedNumberContract.unblock(context, phoneNumber) }
    }

    fun list(): List<String> =
        withResolver {
            query(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                arrayOf(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER), null, null, null)
                ?.use { cursor -> generateSequence { cursor.takeIf { it.moveToNext() } }.map { it.getString(0) }.toList() }
        } ?: listOf()
}
