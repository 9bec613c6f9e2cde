package com.prireria.lively.bluetooth;

/**
 * This interface provides functionality for interacting with the IBluetoothCallbackHandler.
 * There are events that can occur in bluetooth operations.  All implementers of this interface
 * will receive callback notifications when events occur.
 */
public interface IBluetoothCallbackHandler
{
    //
    // Public Methods
    //

    /**
     * Register an observers to receive callback notifications.
     * @param observer Observer to register.
     */
    void registerObserver(IBluetoothGattObserver observer);

    /**
     * Unregister an observer from receiving callback notifications.
     * @param observer Observer to unregister.
     */
    void unregisterObserver(IBluetoothGattObserver observer);
}
