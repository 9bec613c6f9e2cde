package com.prireria.xpmf.lively.bluetooth;

/**
 * Errors the wearable engine reports through ILivelyWearableErrorHandler.onError
 */
public enum LivelyWearableError {
    FAILED_TO_START_SCANNING,
    FAILED_TO_CONNECT_DEVICE,
    FAILED_TO_DISCOVER_SERVICES,
    TIMED_OUT_SCANNING,
    TIMED_OUT_CONNECTING,
    FAILED_TO_CLAIM_DEVICE,
    FAILED_TO_LOG_IN,
    REQUEST_FAILED
}
