/*
 * Receives Android GATT callbacks, logs each event and passes it unchanged to every registered
 * IBluetoothGattObserver in registration order. Connection-state and service-discovery events are
 * also sent to analytics before observers run. Observers are kept in a ConcurrentLinkedQueue, so
 * registering or unregistering from another thread while a callback is iterating needs no lock.
 * The queue's iteration is weakly consistent, so an observer added during a dispatch may or may
 * not receive that event. Each callback logs first and dispatches second, so the log entry exists
 * before any observer reacts.
 */
package com.prireria.lively.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger;
import com.prireria.lively.utilities.ByteArrayFormatterUtil;
import com.prireria.logging.ILoggable;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * This class processes all events received from the @link BluetoothGattCallback.
 * An @link IBluetoothGattObserver may will receive a notification that the specific event occurred
 * via their observer pattern methods.
 */
public class BluetoothCallbackHandler extends BluetoothGattCallback
        implements IBluetoothCallbackHandler, ILoggable
{
    //
    // Private Properties
    //

    private Queue<IBluetoothGattObserver> mObservers = new ConcurrentLinkedQueue<>();

    //
    // Constructor
    //

    /**
     * Constructor
     */
    public BluetoothCallbackHandler()
    {
        trace();
    }

    //
    // IBluetoothCallbackHandler
    //

    /**
     * Register an observers to receive callback notifications.
     * @param observer Observer to register.
     */
    @Override
    public void registerObserver(IBluetoothGattObserver observer)
    {
        trace();

        // Duplicates are not rejected, so an observer registered twice receives every event twice.
        mObservers.add(observer);
    }

    /**
     * Unregister an observer from receiving callback notifications.
     * @param observer Observer to unregister.
     */
    @Override
    public void unregisterObserver(IBluetoothGattObserver observer)
    {
        trace();

        // Removes a single matching occurrence by equals. An observer that was never registered
        // leaves the queue unchanged.
        mObservers.remove(observer);
    }

    /**
     * Unregister all observers from receiving callback notifications.
     */
    public void unregisterAllObservers()
    {
        trace();

        // After this, callbacks still log and send analytics but notify no one.
        mObservers.clear();
    }

    //
    // BluetoothGattCallback
    //

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
    {
        trace();

        info("onConnectionStateChange: status (" + status + "), newState (" + newState + ")");
        FirebaseAnalyticsEventLogger.logBluetoothOnConnectionStateChange(status, newState);

        for (IBluetoothGattObserver observer : mObservers)
        {
            // BluetoothGattHandler registers itself in its constructor, so it is one of these
            // observers. On STATE_DISCONNECTED it queues its own disconnect and close.
            observer.onConnectionStateChange(gatt, status, newState);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status)
    {
        trace();

        info("onServicesDiscovered: status (" + status + ")");
        FirebaseAnalyticsEventLogger.logBluetoothOnServicesDiscovered(status);

        // Walks every service, characteristic and descriptor UUID so the log records the device's
        // full GATT layout before observers act on it.
        List<BluetoothGattService> services = gatt.getServices();
        for (BluetoothGattService service : services)
        {
            info("Service: " + service.getUuid());
            for(BluetoothGattCharacteristic characteristic : service.getCharacteristics())
            {
                info("Characteristic: " + characteristic.getUuid());
                for(BluetoothGattDescriptor descriptor : characteristic.getDescriptors())
                {
                    info("Descriptor: " + descriptor.getUuid());
                }
            }
        }

        for (IBluetoothGattObserver observer : mObservers)
        {
            // BluetoothGattHandler's observer method starts bonding here. It pairs if the device
            // is unbonded, otherwise it calls connect on the GATT.
            observer.onServicesDiscovered(gatt, status);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
    {
        trace();

        info("onCharacteristicChanged: " + characteristic.getUuid() + " - " + ByteArrayFormatterUtil.bytesToHex(characteristic.getValue()));

        for (IBluetoothGattObserver observer : mObservers)
        {
            observer.onCharacteristicChanged(gatt, characteristic);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
    {
        trace();

        info("onCharacteristicRead: status (" + status + "), " + characteristic.getUuid() + " - " + ByteArrayFormatterUtil.bytesToHex(characteristic.getValue()));

        for (IBluetoothGattObserver observer : mObservers)
        {
            observer.onCharacteristicRead(gatt, characteristic, status);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
    {
        trace();

        // BluetoothGattHandler.writeCharacteristic calls setValue before the write, so the hex
        // logged here is normally the value that was sent.
        info("onCharacteristicWrite: status (" + status + "), " + characteristic.getUuid() + " - " + ByteArrayFormatterUtil.bytesToHex(characteristic.getValue()));

        for (IBluetoothGattObserver observer : mObservers)
        {
            observer.onCharacteristicWrite(gatt, characteristic, status);
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
    {
        trace();

        info("onDescriptorRead: status (" + status + "), " + descriptor.getUuid() + " - " + ByteArrayFormatterUtil.bytesToHex(descriptor.getValue()));

        for (IBluetoothGattObserver observer : mObservers)
        {
            observer.onDescriptorRead(gatt, descriptor, status);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
    {
        trace();

        // BluetoothGattHandler sets the enable or disable notification or indication value on the
        // descriptor before writing it, so that value is what is logged here.
        info("onDescriptorWrite: status (" + status + "), " + descriptor.getUuid() + " - " + ByteArrayFormatterUtil.bytesToHex(descriptor.getValue()));

        for (IBluetoothGattObserver observer : mObservers)
        {
            observer.onDescriptorWrite(gatt, descriptor, status);
        }
    }
}
