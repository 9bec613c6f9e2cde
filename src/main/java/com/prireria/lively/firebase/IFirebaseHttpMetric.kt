package com.prireria.lively.firebase

/**
 * Unlike the logger interfaces, these members have no default bodies, so every implementation must
 * supply all four.
 */
interface IFirebaseHttpMetric {

    /**
     * Starts the metric monitoring.
     */
    fun start()

    /**
     * Stops monitoring and records the metric.
     */
    fun stop()

    /**
     * Sets request payload data size in bytes.
     *
     * @param size payload data size in bytes.
     */
    fun setRequestPayloadSize(size: Long)

    /**
     * Sets HTTP response code received from the network request.
     *
     * @param statusCode HTTP status code received on response.
     */
    fun setHttpResponseCode(statusCode: Int)
}
