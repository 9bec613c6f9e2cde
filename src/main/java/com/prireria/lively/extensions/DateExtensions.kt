package com.prireria.lively.extensions

import com.prireria.logging.Log
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Builds a new formatter per call because SimpleDateFormat instances are not thread-safe.
 */
fun Date.toIsoFormat(): String {
    Log.trace(javaClass)

    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(this).toString()
}
