/*
 * Callback interface for device discovery, connection and firmware update events reported to a
 * client. Every method has an empty default body, so an implementer overrides only the events it
 * needs and ignores the rest.
 */
package com.prireria.lively.remote.messaging;

import com.prireria.lively.remote.device.FirmwareUpdateErrorCode;

public interface IRemoteServiceClientMessageObserver
{
    default void onPreparingFirmwareUpdate()
    {
    }

    default void onFirmwareUpdateAvailable()
    {
    }

    /**
     * Both values are passed through unchanged; nothing here checks their range.
     */
    default void onFirmwareTransferUpdate(final int percentComplete, final int transferRate)
    {
    }

    default void onFirmwarePreparationComplete()
    {
    }

    default void onFirmwareTransferComplete()
    {
    }

    default void onFirmwareUpdateSuccess()
    {
    }

    default void onFirmwareUpToDate(final String address)
    {
    }

    /**
     * The error code may arrive as null, because the binder layer unmarshals a null
     * FirmwareUpdateErrorCode when the sender passed none.
     */
    default void onFirmwareUpdateFailure(final FirmwareUpdateErrorCode errorCode)
    {
    }

    default void onDeviceFound(final String address)
    {
    }

    default void onDeviceConnected(final String address)
    {
    }

    default void onDeviceDisconnected(final String address)
    {
    }

    default void onFirmwareUpdating()
    {
    }
}
