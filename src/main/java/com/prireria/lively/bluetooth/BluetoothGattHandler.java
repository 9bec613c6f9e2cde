package com.prireria.lively.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.prireria.assertions.Assert;
import com.prireria.assertions.IAssertionLoggable;
import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * This class contains functionality for carrying out bluetooth operations.
 * All operations are carried out on a separate background thread to
 * ensure that processing is not blocked for other events (i.e. receiving data,
 * successful writes, new scan results, etc...).
 *
 * NOTE: There should be only ONE bluetooth connection managed via this class,
 *       and nothing else. This ensures consistency in all operations and reduces
 *       concurrency issues.  Multiple bluetooth connections will lead to inconsistencies
 *       and failures.
 */
public class BluetoothGattHandler implements IBluetoothGattHandler, IBluetoothGattObserver, ILoggable
{
    //
    // Private Consts
    //

    private static final long CLOSE_BLUETOOTH_GATT_DELAY_IN_MILLISECONDS = 200;

    //
    // Private Receiver
    //

    private static class BluetoothChangeReceiver extends BroadcastReceiver implements IAssertionLoggable
    {
        private final Context context;

        public BluetoothChangeReceiver(Context context)
        {
            Assert.notNull(context);
            this.context = context;
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            trace();

            if (intent == null)
            {
                debug("Intent is null");
                return;
            }
            debug("Action: " + intent.getAction());
            // -555 marks a missing bond state. ACL connect and disconnect broadcasts carry no bond
            // state, so they take the "default" branch and are still logged to analytics with -555
            // and "UNKNOWN".
            final int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -555);
            String message;
            String stateString = "UNKNOWN";

            if (bondState != -555)
            {
                switch (bondState)
                {
                    case BluetoothDevice.BOND_NONE:
                        stateString = "BOND_NONE";
                        // The reason extra is read only for BOND_NONE, and 555 is used when it is
                        // absent.
                        message = "Bond state:" + String.format(Locale.getDefault(), "%s (reason: %d)", stateString, intent.getIntExtra("android.bluetooth.device.extra.REASON", 555));
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        stateString = "BOND_BONDING";
                        message = "Bond state:" + stateString;
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        stateString = "BOND_BONDED";
                        message = "Bond state:" + stateString;
                        break;
                    default:
                        message = "Bond state:" + String.format(Locale.getDefault(), "UNKNOWN (%d)", bondState);
                        break;
                }
            }
            else
            {
                message = "Bond state:UNKNOWN (default)";
            }
            debug(message);
            FirebaseAnalyticsEventLogger.logBluetoothOnBondStateChanged(bondState, stateString);
        }

        void register()
        {
            IntentFilter filter = new IntentFilter();
            Arrays.asList(
                    BluetoothDevice.ACTION_ACL_CONNECTED,
                    BluetoothDevice.ACTION_ACL_DISCONNECTED,
                    BluetoothDevice.ACTION_BOND_STATE_CHANGED
            ).forEach(filter::addAction
            );
            // The overload that takes flags exists from API 26; older releases use the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
            }
            else
            {
                context.registerReceiver(this, filter);
            }
        }

        void unregister()
        {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so shutdown() must run at most once per handler.
            context.unregisterReceiver(this);
        }
    }
    //
    // Properties
    //

    private final BluetoothCallbackHandler mBluetoothCallbackHandler;
    private final BluetoothAdapter mBluetoothAdapter;
    private final BluetoothChangeReceiver mBluetoothChangedReceiver;
    private final Context mContext;
    /**
     * Non-null only while a scan started by this handler is running.
     */
    private ScanCallback mScanCallback;
    /**
     * This field is not final because cancelRequests() swaps in a new executor. The synchronized
     * public methods keep a submit from racing that swap.
     */
    private ScheduledExecutorService mBluetoothExecutor;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothDevice mBluetoothDevice;

    //
    // Constructor
    //

    /**
     * Constructor.
     * @param context Context that is required to initiate a callback to the Bluetooth GATT server.
     * @param bluetoothCallbackHandler IBluetoothCallbackHandler interface for registering/unregistering
     */
    public BluetoothGattHandler(Context context, BluetoothCallbackHandler bluetoothCallbackHandler)
    {
        mContext = context;
        mBluetoothCallbackHandler = bluetoothCallbackHandler;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The handler registers itself as an observer before any connect, so disconnect and
        // discovery events always reach it.
        mBluetoothCallbackHandler.registerObserver(this);
        // Every submitted task runs on this one thread in submission order, so scan, connect and
        // GATT requests never overlap one another.
        mBluetoothExecutor = Executors.newSingleThreadScheduledExecutor();
        mBluetoothChangedReceiver = new BluetoothChangeReceiver(context);
        mBluetoothChangedReceiver.register();
    }

    //
    // IBluetoothGattHandler
    //

    /**
     * Shutdown the handler. This will shutdown all related threads.
     */
    @Override
    public synchronized void shutdown()
    {
        trace();

        // Queued tasks still run, but new submits are rejected. The receiver is unregistered here
        // and nowhere else.
        mBluetoothExecutor.shutdown();
        mBluetoothChangedReceiver.unregister();
    }

    /**
     * Starts a scan for bluetooth devices.
     * This is an asynchronous operation, so an observer must be registered to receive callbacks.  Additionally, only
     * devices matching the given address are reported.
     * @param address Address of the device to scan for, or 'null' for any device.
     * @param scanResult Scan result callback handler.
     * @param errorHandler Error handler.
     */
    @Override
    public synchronized void startScan(final String address, final IBluetoothScanResult scanResult, final IBluetoothErrorHandler errorHandler)
    {
        trace();

        // Stop any active scanning.
        stopScan();
        FirebaseAnalyticsEventLogger.logBluetoothStartScan(address);

        mBluetoothExecutor.submit(() -> {

            BluetoothLeScanner bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            // The scanner is null while Bluetooth is turned off.
            if (bluetoothLeScanner != null)
            {
                // Simplified scan callback.
                ScanCallback scanCallback = new ScanCallback()
                {
                    @Override
                    public void onBatchScanResults(List<ScanResult> results)
                    {
                        trace();

                        debug("Scan found " + results.size() + " batched results.");
                        for (ScanResult result : results)
                        {
                            processScanResult(result);
                        }
                    }

                    @Override
                    public void onScanResult(int callbackType, ScanResult result)
                    {
                        trace();

                        processScanResult(result);
                    }

                    @Override
                    public void onScanFailed(int errorCode)
                    {
                        trace();

                        error("Scan failed with error: " + errorCode);
                        FirebaseAnalyticsEventLogger.logBluetoothOnScanFailed(address, errorCode);
                        errorHandler.onError();
                    }

                    private void processScanResult(ScanResult result)
                    {
                        trace();

                        ScanRecord scanRecord = result.getScanRecord();
                        BluetoothDevice device = result.getDevice();
                        if ((scanRecord != null) && (device != null))
                        {
                            // A result is passed on only when it carries both a scan record and a
                            // device. When an address was given, it must match exactly, since the
                            // comparison is case-sensitive.
                            if ((address == null) || (address.equals(device.getAddress())))
                            {
                                scanResult.onDeviceFound(device, scanRecord.getBytes());
                            }
                        }
                    }
                };

                // Configure the scanner to only look for our sensor using its address.
                List<ScanFilter> filters = new ArrayList<>();
                ScanFilter.Builder builder = new ScanFilter.Builder();
                // With a null address, the filter has no criteria and matches every advertising
                // device.
                if (address != null)
                {
                    builder.setDeviceAddress(address).build();
                }
                filters.add(builder.build());
                ScanSettings settings = new ScanSettings.Builder().build();

                try
                {
                    bluetoothLeScanner.startScan(filters, settings, scanCallback);
                    // The callback is stored only after startScan returns without throwing, so
                    // stopScan never tries to stop a scan that did not start.
                    mScanCallback = scanCallback;
                    info("Started bluetooth scan.");
                }
                catch (IllegalStateException e)
                {
                    error("Unable to start bluetooth scan!", e);
                    ExceptionReporter.logException(e);
                    errorHandler.onError();
                }
            }
            else
            {
                error("Unable to start scan, no scanner available!");
                errorHandler.onError();
            }
        });
    }

    /**
     * Stops a scan for bluetooth devices.
     */
    @Override
    public synchronized void stopScan()
    {
        trace();

        FirebaseAnalyticsEventLogger.logBluetoothStopScan();
        mBluetoothExecutor.submit(() -> {
            BluetoothLeScanner bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null)
            {
                // A null callback means no scan was started or it was already stopped, so repeated
                // stopScan calls do nothing.
                if (mScanCallback != null)
                {
                    info("Stopping scan.");
                    bluetoothLeScanner.stopScan(mScanCallback);
                    mScanCallback = null;
                }
            }
            else
            {
                error("Unable to stop scan, no scanner available!");
            }
        });
    }

    /**
     * Connects to the Bluetooth GATT server hosted on the Bluetooth device.
     * This is an asynchronous operation, so IBluetoothGattObserver should be implemented
     * to receive a callback when new characteristic values are available.
     * @param deviceAddress Address of the device to connect to.
     * @param errorHandler Error handler.
     */
    @Override
    public synchronized void connect(final String deviceAddress, final IBluetoothErrorHandler errorHandler)
    {
        trace();
        FirebaseAnalyticsEventLogger.logBluetoothConnect(deviceAddress);

        mBluetoothExecutor.submit(() -> {

            // A non-null device marks the connection this handler owns. It is cleared only by the
            // delayed close in disconnect(), so a connect submitted within that delay runs first
            // and is reported as "another device connected". Callers must let the close run before
            // connecting again.
            if (mBluetoothDevice == null)
            {
                mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(deviceAddress);

                if (mBluetoothDevice != null)
                {
                    if (mBluetoothGatt != null)
                    {
                        // Any GATT client left from an earlier connection is closed before the
                        // reference is replaced, so it is released and stops delivering callbacks.
                        mBluetoothGatt.close();
                    }
                    // autoConnect false makes a direct connection attempt. TRANSPORT_LE forces LE
                    // on dual-mode devices. All callbacks go to the shared callback handler, which
                    // passes them on to this class.
                    mBluetoothGatt = mBluetoothDevice.connectGatt(
                            mContext, false, mBluetoothCallbackHandler,
                            BluetoothDevice.TRANSPORT_LE);
                }
                else
                {
                    error("Unable to connect device, device not found (" + deviceAddress + ").");
                    FirebaseAnalyticsEventLogger.logBluetoothError(deviceAddress, "device not found");
                    errorHandler.onError();
                }
            }
            else
            {
                error("Unable to connect to device, connected to another device.");
                FirebaseAnalyticsEventLogger.logBluetoothError(deviceAddress, "another device connected");
                errorHandler.onError();
            }
        });
    }

    /**
     * Discovers the services offered by the connected Bluetooth device.
     * This is an asynchronous operation, so IBluetoothGattObserver should be implemented
     * to receive a callback when the services have been discovered.
     * @param errorHandler Error handler.
     */
    @Override
    public synchronized void discoverServices(final IBluetoothErrorHandler errorHandler)
    {
        trace();
        FirebaseAnalyticsEventLogger.logBluetoothDiscoverServices();

        mBluetoothExecutor.submit(() -> {
            if (mBluetoothGatt != null)
            {
                info("Discovering services.");
                // Completion arrives through onServicesDiscovered, which then calls bond().
                mBluetoothGatt.discoverServices();
            }
            else
            {
                error("Unable to discover services, not connected to a bluetooth gatt.");
                errorHandler.onError();
            }
        });
    }

    /**
     * Disconnects from the Bluetooth GATT server hosted on the Bluetooth device.
     * This operation terminates the connection and ensures that the bluetooth gatt
     * is ready to connect to a new device.
     */
    @Override
    public synchronized void disconnect()
    {
        trace();
        FirebaseAnalyticsEventLogger.logBluetoothDisconnect();

        mBluetoothExecutor.submit(() -> {
            if (mBluetoothGatt != null)
            {
                mBluetoothGatt.disconnect();
                // The close is queued on the same executor after the delay instead of running
                // inline, which gives the stack time to finish the disconnect. Tasks submitted
                // during those 200 ms run before it.
                mBluetoothExecutor.schedule(() -> {
                    // NOTE: Must give some time for this to occur before sending new commands.
                    if (mBluetoothGatt != null)
                    {
                        mBluetoothGatt.close();
                        mBluetoothGatt = null;
                    }
                    // Clearing the device is what lets the next connect() accept an address.
                    mBluetoothDevice = null;
                }, CLOSE_BLUETOOTH_GATT_DELAY_IN_MILLISECONDS, TimeUnit.MILLISECONDS);
            }
        });
    }

    /**
     * Read the value of a characteristic from the  Bluetooth device.
     * This is an asynchronous operation, so IBluetoothGattObserver should be implemented
     * to receive a callback when new characteristic values are available.
     * @param serviceUuid Service unique identifier.
     * @param characteristicUuid Characteristic unique identifier.
     * @param errorHandler Error handler.
     */
    @Override
    public synchronized void readCharacteristic(final String serviceUuid, final String characteristicUuid, final IBluetoothErrorHandler errorHandler)
    {
        trace();

        mBluetoothExecutor.submit(() -> {
            // A null result covers a missing GATT, an unknown service or an unknown
            // characteristic. Each case is already logged by the helper, so only the error handler
            // is called here.
            BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);
            if (characteristic != null)
            {
                // Android accepts only one outstanding GATT request, and a second one is refused
                // with false. This executor does not wait for the result callback, so callers must
                // wait for onCharacteristicRead, onCharacteristicWrite or onDescriptorWrite before
                // issuing the next request.
                if (!mBluetoothGatt.readCharacteristic(characteristic))
                {
                    error("Unable to read characteristic, read request failed.");
                    errorHandler.onError();
                }
            }
            else
            {
                errorHandler.onError();
            }
        });
    }

    /**
     * Write the value of a characteristic to the Bluetooth device.
     * This is an asynchronous operation, so IBluetoothGattObserver should be implemented
     * to receive a callback when new characteristic values are available.
     * @param serviceUuid Service unique identifier.
     * @param characteristicUuid Characteristic unique identifier.
     * @param value New value for characteristic.
     * @param errorHandler Error handler.
     */
    @Override
    public synchronized void writeCharacteristic(
            final String serviceUuid, final String characteristicUuid, final byte[] value, final IBluetoothErrorHandler errorHandler)
    {
        trace();

        mBluetoothExecutor.submit(() -> {
            BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);
            if (characteristic != null)
            {
                if (characteristic.setValue(value))
                {
                    if (!mBluetoothGatt.writeCharacteristic(characteristic))
                    {
                        error("Unable to write characteristic, write request failed.");
                        errorHandler.onError();
                    }
                }
                else
                {
                    error("Unable to write characteristic, could not set data.");
                    errorHandler.onError();
                }
            }
            else
            {
                errorHandler.onError();
            }
        });
    }

    /**
     * Set the value of a characteristic's notification.
     * If the notification is set to true, then the characteristic will notify and send a callback to
     * IBluetoothGattObserver.
     * This is an asynchronous operation, so IBluetoothGattObserver should be implemented
     * to receive a callback when new characteristic values are available.
     * @param serviceUuid Service unique identifier.
     * @param characteristicUuid Characteristic unique identifier.
     * @param descriptorUuid Descriptor unique identifier.
     * @param enable 'true' to enable the notification, 'false' to disable.
     * @param errorHandler Error handler.
     */
    @Override
    public synchronized void setCharacteristicNotification(
            final String serviceUuid, final String characteristicUuid, final String descriptorUuid,
            final boolean enable, final IBluetoothErrorHandler errorHandler)
    {
        trace();

        mBluetoothExecutor.submit(() -> {
            BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);
            if (characteristic != null)
            {
                // This only turns on local delivery of changes to the observers. The descriptor
                // write below is what tells the remote device to start sending.
                if (mBluetoothGatt.setCharacteristicNotification(characteristic, enable))
                {
                    BluetoothGattDescriptor descriptor = getDescriptor(characteristic, descriptorUuid);
                    if (descriptor != null)
                    {
                        // This is the actual operation for the descriptor.
                        boolean descriptorSet;
                        if (enable)
                        {
                            this.info("Enabling notifications for characteristic: " + characteristicUuid);
                            descriptorSet = descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        }
                        else
                        {
                            this.info("Disabling notifications for characteristic: " + characteristicUuid);
                            descriptorSet = descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                        }
                        if (descriptorSet)
                        {
                            // Completion of the descriptor write is reported through
                            // onDescriptorWrite.
                            if (!mBluetoothGatt.writeDescriptor(descriptor))
                            {
                                error("Unable to set characteristic notification, descriptor write failed.");
                                errorHandler.onError();
                            }
                        }
                        else
                        {
                            error("Unable to set characteristic notification, could not set descriptor value.");
                            errorHandler.onError();
                        }
                    }
                    else
                    {
                        errorHandler.onError();
                    }
                }
                else
                {
                    error("Unable to set characteristic notification, request failed.");
                    errorHandler.onError();
                }
            }
            else
            {
                errorHandler.onError();
            }
        });
    }

    /**
     * Set the value of a characteristic's indication.
     * If the notification is set to true, then the characteristic will indicate and send a callback to
     * IBluetoothGattObserver.
     * This is an asynchronous operation, so IBluetoothGattObserver should be implemented
     * to receive a callback when new characteristic values are available.
     * @param serviceUuid Service unique identifier.
     * @param characteristicUuid Characteristic unique identifier.
     * @param descriptorUuid Descriptor unique identifier.
     * @param enable 'true' to enable the indication, 'false' to disable.
     * @param errorHandler Error handler.
     */
    @Override
    public synchronized void setCharacteristicIndication(
            final String serviceUuid, final String characteristicUuid, final String descriptorUuid,
            final boolean enable, final IBluetoothErrorHandler errorHandler)
    {
        trace();

        mBluetoothExecutor.submit(() -> {
            BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);
            if (characteristic != null)
            {
                // Android has no separate local call for indications, so the notification switch
                // is used here too.
                if (mBluetoothGatt.setCharacteristicNotification(characteristic, enable))
                {
                    BluetoothGattDescriptor descriptor = getDescriptor(characteristic, descriptorUuid);
                    if (descriptor != null)
                    {
                        // This is the actual operation for the descriptor.
                        boolean descriptorSet;
                        if (enable)
                        {
                            this.info("Enabling indications for characteristic: " + characteristicUuid);
                            descriptorSet = descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                        }
                        else
                        {
                            this.info("Disabling indications for characteristic: " + characteristicUuid);
                            // The client configuration descriptor has a single "off" value, which
                            // disables both notifications and indications.
                            descriptorSet = descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                        }
                        if (descriptorSet)
                        {
                            if (!mBluetoothGatt.writeDescriptor(descriptor))
                            {
                                error("Unable to set characteristic indication, descriptor write failed.");
                                errorHandler.onError();
                            }
                        }
                        else
                        {
                            error("Unable to set characteristic indication, could not set descriptor value.");
                            errorHandler.onError();
                        }
                    }
                    else
                    {
                        errorHandler.onError();
                    }
                }
                else
                {
                    error("Unable to set characteristic indication, request failed.");
                    errorHandler.onError();
                }
            }
            else
            {
                errorHandler.onError();
            }
        });
    }

    /**
     * Cancel all pending requests that have not yet occurred, as well as the active request.
     * This will immediately stop all processing and shutdown the current bluetooth executor.
     * This can be used in the case of errors to immediately recover the system.
     */
    @Override
    public synchronized void cancelRequests()
    {
        trace();

        // shutdownNow interrupts the running task and drops every queued one, including a delayed
        // close scheduled by disconnect(). In that case the device and GATT stay set.
        mBluetoothExecutor.shutdownNow();
        // A fresh executor is needed because a shut-down one rejects every later submit with
        // RejectedExecutionException.
        mBluetoothExecutor = Executors.newSingleThreadScheduledExecutor();
    }

    // IBluetoothGattObserver

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status)
    {
        trace();
        FirebaseAnalyticsEventLogger.logBluetoothOnServicesDiscovered(status);
        // bond() runs on the callback thread, not on the executor, so it can overlap tasks queued
        // there.
        bond();
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
    {
        trace();

        // A disconnect reported by the stack, including a failed connection attempt, runs the same
        // close-and-clear path as an explicit disconnect, so a new connect() can be accepted
        // afterwards.
        if (newState == BluetoothProfile.STATE_DISCONNECTED)
        {
            debug("Device disconnected");
            FirebaseAnalyticsEventLogger.logBluetoothOnDisconnected(status, newState);
            disconnect();
        }
        if (newState == BluetoothProfile.STATE_CONNECTED)
        {
            debug("Device connected");
            FirebaseAnalyticsEventLogger.logBluetoothOnConnected(status, newState);
        }
    }

    //
    // Private Methods
    //

    private BluetoothGattService getService(String serviceUuid)
    {
        trace();

        BluetoothGattService output = null;

        if (mBluetoothGatt != null)
        {
            // Service, characteristic and descriptor ids must be in standard UUID string form.
            // UUID.fromString throws IllegalArgumentException otherwise, and the exception ends
            // the task without calling the error handler.
            UUID uuid = UUID.fromString(serviceUuid);
            output = mBluetoothGatt.getService(uuid);
            if (output == null)
            {
                error("Unable to get service, service not found.");
            }
        }
        else
        {
            error("Unable to get service, bluetooth gatt is not available.");
        }

        return output;
    }

    private BluetoothGattCharacteristic getCharacteristic(String serviceUuid, String characteristicUuid)
    {
        trace();

        BluetoothGattCharacteristic output = null;
        BluetoothGattService service = getService(serviceUuid);
        if (service != null)
        {
            UUID uuid = UUID.fromString(characteristicUuid);
            output = service.getCharacteristic(uuid);
            if (output == null)
            {
                error("Unable to get characteristic, characteristic not found.");
            }
        }

        return output;
    }

    private BluetoothGattDescriptor getDescriptor(BluetoothGattCharacteristic characteristic, String descriptorUuid)
    {
        trace();

        BluetoothGattDescriptor output = null;
        if (characteristic != null)
        {
            UUID uuid = UUID.fromString(descriptorUuid);
            output = characteristic.getDescriptor(uuid);
            if (output == null)
            {
                error("Unable to get descriptor, descriptor not found.");
            }
        }

        return output;
    }

    private void bond()
    {
        trace();
        FirebaseAnalyticsEventLogger.logBluetoothBond();

        // Bonding needs both the device and its GATT client. The device is null once a
        // disconnect's delayed close has run.
        if (mBluetoothDevice == null)
        {
            error("Bluetooth device is null, cannot create a bond (pair). Device will not have a stable connection!");
            return;
        }

        if (mBluetoothGatt == null)
        {
            error(String.format("Bluetooth GATT is null for device by address: %s, cannot create a bond with device. Device will not have a stable connection!", mBluetoothDevice.getAddress()));
            return;
        }

        String deviceAddress = mBluetoothDevice.getAddress();
        int bondStatus = mBluetoothDevice.getBondState();
        FirebaseAnalyticsEventLogger.logBluetoothBondState(bondStatus);

        if (bondStatus == BluetoothDevice.BOND_BONDED)
        {
            debug(String.format("Bluetooth device (%s) already bonded, initiating GATT connection", deviceAddress));
            boolean connectResult = mBluetoothGatt.connect();
            FirebaseAnalyticsEventLogger.logBluetoothBondConnectResult(connectResult);
            if (!connectResult)
            {
                warn("Failed to initiate GATT connection.");
            }
        }
        else
        {
            debug(String.format("Creating bond for device by address: %s", deviceAddress));
            // Bonding is asynchronous. Its progress arrives as ACTION_BOND_STATE_CHANGED at
            // BluetoothChangeReceiver, which only logs it.
            boolean bondResult = mBluetoothDevice.createBond();
            if (bondResult)
            {
                debug(String.format(Locale.getDefault(), "Successfully created bond with device by address: %s", deviceAddress));
            }
            else
            {
                warn("Failed to initiate bonding.");
            }
            FirebaseAnalyticsEventLogger.logBluetoothBondInitiatedResult(bondResult);
        }
    }
}
