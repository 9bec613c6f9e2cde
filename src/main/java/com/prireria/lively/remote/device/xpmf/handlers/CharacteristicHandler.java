package com.prireria.lively.remote.device.xpmf.handlers;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;

import com.prireria.component.IComponent;
import com.prireria.lively.bluetooth.IBluetoothCallbackHandler;
import com.prireria.lively.bluetooth.IBluetoothGattHandler;
import com.prireria.lively.bluetooth.IBluetoothGattObserver;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.lively.bluetooth.IBluetoothRequestResult;
import com.prireria.xpmf.lively.bluetooth.ILivelyWearableCharacteristicHandler;

/**
 * This class implements ILivelyWearableCharacteristicHandler interface to read/write characteristic
 * value to the device and to set notifications and indications for the characteristic.
 * It also implements IBluetoothGattObserver's interface and IComponent's interface.
 *
 *
 */
public class CharacteristicHandler extends ILivelyWearableCharacteristicHandler implements IBluetoothGattObserver, IComponent, ILoggable
{
    /**
     * Issues GATT requests for the device and turns the GATT callbacks into results on the device
     * handler's thread.
     */
    private final IBluetoothGattHandler mBluetoothGattHandler;
    private final IBluetoothCallbackHandler mBluetoothCallbackHandler;
    private final Handler mDeviceHandler;
    /**
     * Holds only the listener of the latest request; every read, write or descriptor callback is
     * routed to it. Starting a request replaces it, so requests are expected one at a time.
     */
    private IBluetoothRequestResult mBluetoothRequestResult;

    /**
     * Constructor so as to save dependencies.
     *
     * @param bluetoothGattHandler
     *          IBluetoothGattHandler implementation.
     * @param bluetoothCallbackHandler
     *          IBluetoothCallbackHandler implementation.
     * @param deviceHandler
     *          Device Handler's implementation.
     */
    public CharacteristicHandler(IBluetoothGattHandler bluetoothGattHandler, IBluetoothCallbackHandler bluetoothCallbackHandler, Handler deviceHandler)
    {
        trace();
        mBluetoothGattHandler = bluetoothGattHandler;
        mBluetoothCallbackHandler = bluetoothCallbackHandler;
        mDeviceHandler = deviceHandler;
    }

    /**
     * Implementation of IComponent's method.
     */
    @Override
    public void initialize()
    {
        trace();
        // GATT callbacks arrive only between initialize() and shutdown(). Outside that window,
        // success results are never delivered.
        mBluetoothCallbackHandler.registerObserver(this);
    }

    /**
     * Implementation of IComponent's method.
     */
    @Override
    public void shutdown()
    {
        trace();
        mBluetoothCallbackHandler.unregisterObserver(this);
    }

    /**
     * Implementation of ILivelyWearableCharacteristicHandler::onReadCharacteristic.
     *
     * @param serviceUuid
     *      UUID of the service that supports the characteristic.
     * @param characteristicUuid
     *      UUID of the characteristic.
     * @param bluetoothRequestResult
     *      IBluetoothRequestResult's implementation object, needed to receive callback when
     *      the characteristic read value is available.
     */
    @Override
    public void onReadCharacteristic(String serviceUuid, String characteristicUuid, IBluetoothRequestResult bluetoothRequestResult)
    {
        trace();
        mBluetoothRequestResult = bluetoothRequestResult;
        // The lambda is the failure path of the GATT handler. It uses the captured
        // bluetoothRequestResult, not the field, so a failure goes to the listener of this request
        // even if a newer one replaced the field.
        mBluetoothGattHandler.readCharacteristic(serviceUuid, characteristicUuid, () ->
        {
            trace();
            // Posting keeps failure results on the device handler's thread, the same thread as the
            // success path below.
            mDeviceHandler.post(() ->
            {
                trace();
                // A request may be made without a listener; the failure is then dropped.
                if (bluetoothRequestResult != null)
                {
                    bluetoothRequestResult.onReadCharacteristicFailure(characteristicUuid);
                }
            });
        });
    }

    /**
     * Implementation of ILivelyWearableCharacteristicHandler::onSetCharacteristicNotification.
     *
     * @param serviceUuid
     *      UUID of the service that supports the characteristic.
     * @param characteristicUuid
     *      UUID of the characteristic.
     * @param descriptorUuid
     *      UUID of the characteristic's descriptor.
     * @param enableNotification
     *      Flag to enable/disable notifications for this characteristic.
     * @param bluetoothRequestResult
     *      IBluetoothRequestResult's implementation object, needed to receive callback when
     *      writing to the characteristic descriptor to change notification support for this
     *      characteristic is complete.
     */
    @Override
    public void onSetCharacteristicNotification(String serviceUuid, String characteristicUuid, String descriptorUuid, boolean enableNotification, IBluetoothRequestResult bluetoothRequestResult)
    {
        trace();
        mBluetoothRequestResult = bluetoothRequestResult;
        mBluetoothGattHandler.setCharacteristicNotification(serviceUuid, characteristicUuid, descriptorUuid, enableNotification, () ->
        {
            trace();
            mDeviceHandler.post(() ->
            {
                trace();
                if (bluetoothRequestResult != null)
                {
                    bluetoothRequestResult.onWriteDescriptorFailure(characteristicUuid, descriptorUuid);
                }
            });
        });
    }

    /**
     * Implementation of ILivelyWearableCharacteristicHandler::onSetCharacteristicIndication.
     *
     * @param serviceUuid
     *      UUID of the service that supports the characteristic.
     * @param characteristicUuid
     *      UUID of the characteristic.
     * @param descriptorUuid
     *      UUID of the characteristic's descriptor.
     * @param enableIndication
     *      Flag to enable/disable indications for this characteristic.
     * @param bluetoothRequestResult
     *      IBluetoothRequestResult's implementation object, needed to receive callback when
     *      writing to the characteristic descriptor to change indication support for this
     *      characteristic is complete.
     */
    @Override
    public void onSetCharacteristicIndication(String serviceUuid, String characteristicUuid, String descriptorUuid, boolean enableIndication, IBluetoothRequestResult bluetoothRequestResult)
    {
        trace();
        mBluetoothRequestResult = bluetoothRequestResult;
        mBluetoothGattHandler.setCharacteristicIndication(serviceUuid, characteristicUuid, descriptorUuid, enableIndication, () ->
        {
            trace();
            mDeviceHandler.post(() ->
            {
                trace();
                if (bluetoothRequestResult != null)
                {
                    bluetoothRequestResult.onWriteDescriptorFailure(characteristicUuid, descriptorUuid);
                }
            });
        });
    }

    /**
     * Implementation of ILivelyWearableCharacteristicHandler::onWriteCharacteristic.
     *
     * @param serviceUuid
     *      UUID of the service that supports the characteristic.
     * @param characteristicUuid
     *      UUID of the characteristic to write.
     * @param value
     *      Value to write to the characteristic.
     * @param bluetoothRequestResult
     *      IBluetoothRequestResult's implementation object, needed to receive callback when
     *      writing to the characteristic is complete.
     */
    @Override
    public void onWriteCharacteristic(String serviceUuid, String characteristicUuid, byte[] value, IBluetoothRequestResult bluetoothRequestResult)
    {
        trace();
        mBluetoothRequestResult = bluetoothRequestResult;
        mBluetoothGattHandler.writeCharacteristic(serviceUuid, characteristicUuid, value, () ->
        {
            trace();
            mDeviceHandler.post(() ->
            {
                trace();
                if (bluetoothRequestResult != null)
                {
                    bluetoothRequestResult.onWriteCharacteristicFailure(characteristicUuid);
                }
            });
        });
    }

    /**
     * Implementation of ILivelyWearableCharacteristicHandler::onCancelRequest.
     */
    @Override
    public void onCancelRequest()
    {
        trace();
        // The stored listener is not cleared, so callbacks still in flight reach the last
        // listener.
        mBluetoothGattHandler.cancelRequests();
    }

    /**
     * Implementation of IBluetoothGattObserver::onCharacteristicRead.
     *
     * @param gatt
     *      The GATT client used for connecting to the device.
     * @param characteristic
     *      Characteristic that was read.
     * @param status
     *      Status of the send operation, BluetoothGatt.GATT_SUCCESS if operation was successful.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
    {
        trace();
        // GATT callbacks arrive on a Bluetooth thread; all listener calls are moved onto the
        // device handler's thread. The field is read when the posted task runs, not when the
        // callback came in.
        mDeviceHandler.post(() ->
        {
            if (mBluetoothRequestResult != null)
            {
                // The value is read when the task runs. A GATT_SUCCESS status with a null value is
                // still reported as a failure.
                byte[] value = characteristic.getValue();
                String characteristicUuid = characteristic.getUuid().toString();
                if (status == BluetoothGatt.GATT_SUCCESS && value != null)
                {
                    mBluetoothRequestResult.onReadCharacteristicSuccess(characteristicUuid, value);
                }
                else
                {
                    mBluetoothRequestResult.onReadCharacteristicFailure(characteristicUuid);
                }
            }
        });
    }

    /**
     * Implementation of IBluetoothGattObserver::onCharacteristicWrite.
     *
     * @param gatt
     *      The GATT client used for connecting to the device.
     * @param characteristic
     *      Characteristic that was written.
     * @param status
     *      Status of the send operation, BluetoothGatt.GATT_SUCCESS if operation was successful.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
    {
        trace();
        mDeviceHandler.post(() ->
        {
            if (mBluetoothRequestResult != null)
            {
                String characteristicUuid = characteristic.getUuid().toString();
                // Success depends on the status only; the written value is not checked.
                if (status == BluetoothGatt.GATT_SUCCESS)
                {
                    mBluetoothRequestResult.onWriteCharacteristicSuccess(characteristicUuid);
                }
                else
                {
                    mBluetoothRequestResult.onWriteCharacteristicFailure(characteristicUuid);
                }
            }
        });
    }

    /**
     * Implementation of IBluetoothGattObserver::onDescriptorWrite.
     *
     * @param gatt
     *      The GATT client used for connecting to the device.
     * @param descriptor
     *      Descriptor that was written.
     * @param status
     *      Status of the send operation, BluetoothGatt.GATT_SUCCESS if operation was successful.
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
    {
        trace();
        mDeviceHandler.post(() ->
        {
            if (mBluetoothRequestResult != null)
            {
                String descriptorUuid = descriptor.getUuid().toString();
                // The characteristic UUID comes from the descriptor's parent. This gives the same
                // (characteristic, descriptor) pair that the request's failure path reports.
                String characteristicUuid = descriptor.getCharacteristic().getUuid().toString();
                if (status == BluetoothGatt.GATT_SUCCESS)
                {
                    mBluetoothRequestResult.onWriteDescriptorSuccess(characteristicUuid, descriptorUuid);
                }
                else
                {
                    mBluetoothRequestResult.onWriteDescriptorFailure(characteristicUuid, descriptorUuid);
                }
            }
        });
    }
}
