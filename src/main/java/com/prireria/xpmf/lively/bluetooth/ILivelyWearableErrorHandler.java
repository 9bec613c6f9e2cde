package com.prireria.xpmf.lively.bluetooth;

/**
 * Told of each error in the wearable engine
 */
public abstract class ILivelyWearableErrorHandler {
    public abstract void onError(LivelyWearableError livelyWearableError);
}
