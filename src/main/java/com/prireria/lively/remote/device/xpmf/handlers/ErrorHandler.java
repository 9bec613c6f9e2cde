/*
 * Receives errors from the wearable core library and only logs them at error level, with no
 * recovery or forwarding to other components.
 */
package com.prireria.lively.remote.device.xpmf.handlers;

import com.prireria.logging.ILoggable;
import com.prireria.xpmf.lively.bluetooth.ILivelyWearableErrorHandler;
import com.prireria.xpmf.lively.bluetooth.LivelyWearableError;

public class ErrorHandler extends ILivelyWearableErrorHandler implements ILoggable {

    public ErrorHandler() {
        trace();
    }

    @Override
    public void onError(LivelyWearableError livelyWearableError) {
        error("Received error from lively wearable bluetooth core library: " + livelyWearableError);
    }
}
