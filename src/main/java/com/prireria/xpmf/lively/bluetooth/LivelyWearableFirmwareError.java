/*
 * Eight firmware update failure reasons: bad blocks or images, rejected images or versions,
 * exhausted transfer attempts, and three timeouts.
 */
package com.prireria.xpmf.lively.bluetooth;

/**
 * Why a firmware update failed, reported through ILivelyWearableFirmwareHandler.onFirmwareUpdateFailed
 */
public enum LivelyWearableFirmwareError {
    INVALID_FIRMWARE_BLOCK,
    INVALID_FIRMWARE_IMAGE,
    MAXIMUM_NUMBER_OF_TRANSFER_ATTEMPTS,
    REJECTED_FIRMWARE_IMAGE,
    REJECTED_FIRMWARE_VERSION,
    TIMED_OUT_PREPARING_UPDATE,
    TIMED_OUT_RECONNECTING,
    TIMED_OUT_TRANSFERRING_FIRMWARE
}
