package com.prireria.lively.bluetooth;

/**
 * This interface provides functionality for interacting with the IBluetoothErrorHandler.
 * This class allows implementers to handle bluetooth errors in different ways.
 */
public interface IBluetoothErrorHandler
{
    //
    // Public Methods
    //

    /**
     * Callback method for when an error occurs.
     */
    void onError();
}
