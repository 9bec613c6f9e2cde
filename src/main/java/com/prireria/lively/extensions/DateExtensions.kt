package com.prireria.lively.extensions

import com.prireria.logging.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Builds a new formatter per call because SimpleDateFormat instances are not thread-safe.
 */
fun Date.toIsoFormat(): String {
    Log.trace(javaClass)

    // The 'Z' names UTC, so the time is written in UTC.
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this).toString()
}
