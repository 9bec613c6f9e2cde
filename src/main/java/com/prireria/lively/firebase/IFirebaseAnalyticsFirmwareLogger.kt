/*
 * Declares analytics hooks for the steps of a firmware update flow, from the version request
 * through transfer, preparation, completion or failure. Every method has an empty default body, so
 * an implementer overrides only the events it records, and callers may invoke any of them freely.
 */
package com.prireria.lively.firebase

interface IFirebaseAnalyticsFirmwareLogger {

    fun logFirmwareFlowDeviceFirmwareVersionAvailable() {}

    fun logFirmwareFlowFirmwareUpdateFailed(errorDescription: String, errorCode: Int) {}

    fun logFirmwareFlowFirmwareUpdateFinished() {}

    fun logFirmwareFlowFirmwareImageRequest() {}

    fun logFirmwareFlowDetermineIfFirmwareNeedsUpdate(currentFirmwareBuildNumber: Int,
            newFirmwareBuildNumber: Int) {}

    fun logFirmwareFlowFirmwareVersionRequest() {}

    fun logFirmwareFlowGetFirmwareImageBytes() {}

    fun logFirmwareFlowFirmwareUpdateTransferStarted() {}

    fun logFirmwareFlowFirmwareUpdateTransferCompleted() {}

    fun logFirmwareFlowFirmwareUpdatePreparationStarted() {}

    fun logFirmwareFlowFirmwareUpdatePreparationCompleted() {}
}
