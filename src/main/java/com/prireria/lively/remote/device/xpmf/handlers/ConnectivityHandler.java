/*
 * Bridges connectivity requests from the wearable core library to the app's GATT handler, and
 * relays GATT and radio events back to the registered IBluetoothObserver. Connect, scan and
 * service-discovery requests go straight to IBluetoothGattHandler. Their failure callbacks and the
 * GATT results are mostly posted to mDeviceHandler before the observer is touched. initialize must
 * run before GATT results can arrive, because it registers this object with the callback handler;
 * shutdown undoes that and also unregisters the radio receiver. The observer and the last
 * requested address are mutable state shared by all these paths, and every observer call is
 * guarded by a null check.
 */
package com.prireria.lively.remote.device.xpmf.handlers;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;

import com.prireria.component.IComponent;
import com.prireria.lively.application.ILivelyConfiguration;
import com.prireria.lively.bluetooth.IBluetoothCallbackHandler;
import com.prireria.lively.bluetooth.IBluetoothGattHandler;
import com.prireria.lively.bluetooth.IBluetoothGattObserver;
import com.prireria.lively.bluetooth.IBluetoothRadioBroadcastReceiver;
import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger;
import com.prireria.lively.utilities.BluetoothUtil;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.lively.bluetooth.IBluetoothObserver;
import com.prireria.xpmf.lively.bluetooth.ILivelyWearableConnectivityHandler;
import com.prireria.xpmf.lively.bluetooth.LivelyWearableBluetoothError;

import java.util.Arrays;
import java.util.function.Consumer;

public class ConnectivityHandler extends ILivelyWearableConnectivityHandler implements ILoggable, IComponent, IBluetoothGattObserver, IBluetoothRadioBroadcastReceiver.ICallback {
    private final IBluetoothGattHandler mBluetoothGattHandler;
    private final ILivelyConfiguration mLivelyConfiguration;
    private final IBluetoothCallbackHandler mBluetoothCallbackHandler;
    private final IBluetoothRadioBroadcastReceiver mBluetoothRadioBroadcastReceiver;
    private final Handler mDeviceHandler;

    private IBluetoothObserver mBluetoothObserverCallback;
    /**
     * Set by onConnect and reported in later connected and disconnected callbacks; onDisconnect
     * does not clear it, so after a disconnect it still holds the last requested address.
     */
    private String mDeviceAddress;

    /**
     * Four-byte marker that a raw scan record must carry at DEVICE_TYPE_ID_INDEX for the device to
     * count as a wearable; both startScan and ScanFilter compare against it with Arrays.equals.
     */
    public static final byte[] LIVELY_WEARABLE_DEVICE_TYPE_ID = {(byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD};
    /**
     * Offset of the marker in the raw scan record bytes; with a length of 4 it spans indices 6
     * through 9.
     */
    public static final int DEVICE_TYPE_ID_INDEX = 6;
    public static final int DEVICE_TYPE_ID_LENGTH = 4;

    public ConnectivityHandler(
            IBluetoothGattHandler bluetoothGattHandler,
            ILivelyConfiguration livelyConfiguration,
            IBluetoothCallbackHandler bluetoothCallbackHandler,
            IBluetoothRadioBroadcastReceiver bluetoothRadioBroadcastReceiver,
            Handler deviceHandler) {
        trace();
        mBluetoothGattHandler = bluetoothGattHandler;
        mLivelyConfiguration = livelyConfiguration;
        mBluetoothCallbackHandler = bluetoothCallbackHandler;
        mBluetoothRadioBroadcastReceiver = bluetoothRadioBroadcastReceiver;
        mDeviceHandler = deviceHandler;
    }

    @Override
    public void initialize() {
        trace();
        // Without this registration, onConnectionStateChange and onServicesDiscovered are never
        // called, so the observer would hear nothing after a connect or discovery request.
        mBluetoothCallbackHandler.registerObserver(this);
    }

    @Override
    public void shutdown() {
        trace();
        // The radio receiver is registered on a successful connection, so it is unregistered here
        // as well as on disconnect.
        mBluetoothRadioBroadcastReceiver.unregister();
        mBluetoothCallbackHandler.unregisterObserver(this);
    }

    @Override
    public void onConnect(String macAddress) {
        trace();
        // Stored before connecting so that onConnectionStateChange and onTurnedOff can report
        // which device the event belongs to.
        mDeviceAddress = macAddress;
        // The lambda is the connect failure callback; it posts to mDeviceHandler so the observer
        // gets the error on the same thread as the other results.
        mBluetoothGattHandler.connect(macAddress, () -> mDeviceHandler.post(() ->
        {
            if (mBluetoothObserverCallback != null) {
                mBluetoothObserverCallback.onError(LivelyWearableBluetoothError.FAILED_TO_CONNECT_DEVICE);
            }
        }));
    }

    @Override
    public void onDisconnect(String macAddress) {
        trace();
        // The macAddress argument is ignored; completion arrives later through
        // onConnectionStateChange with STATE_DISCONNECTED.
        mBluetoothGattHandler.disconnect();
    }

    @Override
    public void onScan() {
        trace();
        // Passes null as the address, whereas onScanUsingDevice passes the address it was given;
        // both share the same result filtering.
        startScan(null);
    }

    @Override
    public void onScanUsingDevice(String macAddress) {
        trace();
        startScan(macAddress);
    }

    @Override
    public void onStopScan() {
        trace();
        mBluetoothGattHandler.stopScan();
    }

    @Override
    public void onDiscoverServices() {
        trace();
        mBluetoothGattHandler.discoverServices(() -> mDeviceHandler
                .post(() ->
                {
                    if (mBluetoothObserverCallback != null) {
                        this.mBluetoothObserverCallback.onError(LivelyWearableBluetoothError.FAILED_TO_DISCOVER_SERVICES);
                    }
                }));
    }

    @Override
    public void onRestartBluetooth() {
        trace();
        // Only turns the radio off, and onTurnedOn does nothing, so nothing in this class turns it
        // back on.
        BluetoothUtil.disableBluetooth();
    }

    @Override
    public void onRegisterBluetoothObserver(IBluetoothObserver callback) {
        trace();
        // Replaces any earlier observer; if null is passed, later events are dropped or logged as
        // unreported.
        mBluetoothObserverCallback = callback;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        trace();
        // The state check runs on mDeviceHandler, not on the GATT callback thread; states other
        // than connected and disconnected are ignored.
        mDeviceHandler.post(() ->
        {
            //Check if we are connected and notify observer
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                info("Device connected.");
                if (mBluetoothObserverCallback != null) {
                    mBluetoothObserverCallback.onConnected(mDeviceAddress);
                    // The radio receiver is registered only when an observer exists, so the
                    // radio-off handling in onTurnedOff is armed only after a reported connection.
                    mBluetoothRadioBroadcastReceiver.register(this);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                info("Device disconnected.");
                // Unregistered whether or not an observer exists, so a connection without an
                // observer leaves nothing registered.
                mBluetoothRadioBroadcastReceiver.unregister();
                if (mBluetoothObserverCallback != null) {
                    // The raw GATT status goes into the text; for example, status 0 gives
                    // "Disconnected with status: 0".
                    final String reason = "Disconnected with status: " + status;
                    mBluetoothObserverCallback.onDisconnected(mDeviceAddress, reason);
                }
            }
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
        trace();
        mDeviceHandler.post(() ->
        {
            // Check if the service discovery was successful
            if (mBluetoothObserverCallback != null) {
                // Any status other than GATT_SUCCESS is reported as FAILED_TO_DISCOVER_SERVICES;
                // the numeric status is not passed on.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mBluetoothObserverCallback.onServicesDiscovered();
                } else {
                    mBluetoothObserverCallback.onError(LivelyWearableBluetoothError.FAILED_TO_DISCOVER_SERVICES);
                }
            }
        });
    }

    @Override
    public void onTurnedOff() {
        trace();
        // Runs directly on the broadcast's calling thread rather than being posted. With no
        // observer, neither the GATT disconnect nor the notification happens.
        if (mBluetoothObserverCallback != null) {
            final String reason = "Bluetooth turned off";
            debug("Bluetooth turned off, device disconnected.");
            mBluetoothGattHandler.disconnect();
            mBluetoothObserverCallback.onDisconnected(mDeviceAddress, reason);
        }
    }

    @Override
    public void onTurnedOn() {
        trace();
    }

    /**
     * The first lambda handles each scan hit and reports only records that carry the wearable
     * marker and pass the configured address filter; the second lambda is the scan-start failure
     * callback.
     */
    private void startScan(String macAddress) {
        trace();
        mBluetoothGattHandler.startScan(macAddress,
                (BluetoothDevice device, byte[] scanRecordBytes) ->
                {
                    trace();
                    mDeviceHandler.post(() ->
                    {
                        trace();

                        // only report Lively wearable devices
                        if (scanRecordBytes.length > (DEVICE_TYPE_ID_INDEX + DEVICE_TYPE_ID_LENGTH)) {
                            byte[] deviceTypeId = new byte[DEVICE_TYPE_ID_LENGTH];
                            System.arraycopy(scanRecordBytes, DEVICE_TYPE_ID_INDEX, deviceTypeId, 0, deviceTypeId.length);

                            if (Arrays.equals(LIVELY_WEARABLE_DEVICE_TYPE_ID, deviceTypeId)) {
                                // The analytics event is logged for every marker match, before the
                                // configuration filter decides whether the observer is told.
                                FirebaseAnalyticsEventLogger.logBluetoothOnScanDeviceFound(device.getAddress());
                                info("Found device: " + device.getName() + " - " + device.getAddress());
                                // When filtering is on, the address must contain the configured
                                // filter text as a substring; when it is off, every marker match
                                // is reported.
                                if (!mLivelyConfiguration.shouldFilterWearables() || device.getAddress().contains(mLivelyConfiguration.getWearableFilter())) {
                                    if (mBluetoothObserverCallback != null) {
                                        info("Notifying observer of device found.");
                                        mBluetoothObserverCallback.onDeviceFound(device.getAddress(), scanRecordBytes);
                                    } else {
                                        error("Unable to notify observer of device found, no observer registered.");
                                    }
                                } else {
                                    info("Ignoring wearable, does not contain: " + mLivelyConfiguration.getWearableFilter());
                                }
                            }
                        }
                    });

                }, () ->
                {
                    // Unlike the other callbacks, this failure callback is not posted to
                    // mDeviceHandler, so it runs on whatever thread the GATT handler calls it
                    // from.
                    if (mBluetoothObserverCallback != null) {
                        mBluetoothObserverCallback.onError(LivelyWearableBluetoothError.FAILED_TO_START_SCANNING);
                    }
                });
    }

    /**
     * Applies the same length and marker check as startScan to a ScanResult, without the
     * configuration filter or the observer, and calls matchHandler only on a match.
     */
    public static class ScanFilter {
        public void filter(ScanResult scanResult, Consumer<ScanResult> matchHandler) {
            final ScanRecord scanRecord = scanResult.getScanRecord();
            // A result may have no scan record; such results are dropped silently.
            if (scanRecord == null) {
                return;
            }
            if (scanRecord.getBytes().length <= (DEVICE_TYPE_ID_INDEX + DEVICE_TYPE_ID_LENGTH)) {
                return;
            }

            byte[] deviceTypeId = new byte[DEVICE_TYPE_ID_LENGTH];
            System.arraycopy(scanRecord.getBytes(), DEVICE_TYPE_ID_INDEX, deviceTypeId, 0, deviceTypeId.length);

            if (Arrays.equals(LIVELY_WEARABLE_DEVICE_TYPE_ID, deviceTypeId)) {
                matchHandler.accept(scanResult);
            }
        }
    }

}
