package com.prireria.lively.remote.network

/**
 * Call status values reported through [CallStatusCallback].
 */
internal object CallStatus {
    /**
     * These are the strings passed to callStatusUpdate.
     */
    internal const val SUCCESS = "Success"
    internal const val FAILED = "Failed"
    internal const val UNKNOWN = "Unknown"
}
