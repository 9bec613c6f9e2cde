package com.prireria.lively.remote.network

/**
 * Callback for communicating the call status back from the [CallStateListener].
 */
internal interface CallStatusCallback {

    /**
     * Call when the lastCallStatus is changed.
     *
     * @param lastCallStatus [String] tells what the call status was.
     */
    fun callStatusUpdate(lastCallStatus: String)
}
