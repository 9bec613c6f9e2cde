package com.prireria.lively.remote.content

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri

/**
 * Base provider functionality for read only queries (sealed to only allow our base functionality and that
 * will be used across all our content providers). The queries returned from our content providers will all
 * use the same key/value schema and create cursors in the same manner.
 */
sealed class BaseReadOnlyProvider: ContentProvider() {

    private object Constants {
        const val keyLabel = "key"
        const val valueLabel = "value"
    }

    //region Content Provider
    override fun onCreate(): Boolean = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? = unsupported()

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = unsupported()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = unsupported()

    override fun getType(uri: Uri): String? = unsupported()

    private fun <T> unsupported(): T {
        throw UnsupportedOperationException("Content is read-only")
    }
    //endregion

    //region Content Resolution
    protected fun createCursor(): MatrixCursor {
        return MatrixCursor(arrayOf(Constants.keyLabel, Constants.valueLabel))
    }
    //endregion
}
