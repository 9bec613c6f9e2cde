/*
 * Translates connection state changes from the wearable core library into calls on the device
 * observer and the app client. A connecting device is reported to the client as found. The device
 * counts as connected for both only once it logs in, and onConnected does nothing beyond tracing.
 */
package com.prireria.lively.remote.device.xpmf.handlers;

import com.prireria.lively.remote.device.IDeviceObserver;
import com.prireria.lively.remote.messaging.IRemoteServiceClientMessageSender;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.lively.bluetooth.ILivelyWearableStateHandler;

public class StateHandler extends ILivelyWearableStateHandler implements ILoggable {
    private final IRemoteServiceClientMessageSender mClientMessageSender;
    private final IDeviceObserver mDeviceObserver;

    public StateHandler(
            IRemoteServiceClientMessageSender clientMessageSender,
            IDeviceObserver deviceObserver) {
        trace();
        mClientMessageSender = clientMessageSender;
        mDeviceObserver = deviceObserver;
    }

    @Override
    public void onConnected(String macAddress) {
        trace();
    }

    @Override
    public void onConnecting(String macAddress) {
        trace();
        // The client learns of the device here as found, before any login.
        mClientMessageSender.deviceFound(macAddress);
        mDeviceObserver.onConnecting(macAddress);
    }

    @Override
    public void onDisconnected(String macAddress, String reason) {
        trace();
        // The observer is told before the client, the reverse of the order in onConnecting.
        mDeviceObserver.onDisconnected(macAddress, reason);
        mClientMessageSender.deviceDisconnected(macAddress);
    }

    @Override
    public void onLoggedIn(String macAddress) {
        trace();
        // Login, not the GATT connection, is what marks the device as connected for both
        // listeners.
        mDeviceObserver.onConnected(macAddress);
        mClientMessageSender.deviceConnected(macAddress);
    }

    @Override
    public void onUpdatingFirmware(String macAddress) {
        trace();
        // Only the device observer hears of a firmware update; the client is not messaged here.
        mDeviceObserver.onUpdatingFirmware(macAddress);
    }
}
