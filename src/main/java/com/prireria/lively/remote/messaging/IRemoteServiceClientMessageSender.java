/*
 * Sending side of the client events. registerClient and unregisterClient manage
 * IRemoteServiceClientMessenger targets. Each remaining method matches an
 * IRemoteServiceClientMessageObserver callback of the same name without its "on" prefix, with the
 * same arguments.
 */
package com.prireria.lively.remote.messaging;

import com.prireria.lively.remote.device.FirmwareUpdateErrorCode;

public interface IRemoteServiceClientMessageSender
{
    /**
     * Clients are held as IRemoteServiceClientMessenger instances, so a registered client may be a
     * local Stub or a Proxy to another process.
     */
    void registerClient(final IRemoteServiceClientMessenger client);
    void unregisterClient(final IRemoteServiceClientMessenger client);

    void preparingFirmwareUpdate();

    void firmwareUpdateAvailable();

    void firmwareTransferUpdate(final int percentComplete, final int transferRate);

    void firmwarePreparationComplete();

    void firmwareTransferComplete();

    void firmwareUpdateSuccess();

    void firmwareUpToDate(final String address);

    void firmwareUpdateFailure(final FirmwareUpdateErrorCode errorCode);

    void deviceFound(final String address);

    void deviceConnected(final String address);

    void deviceDisconnected(final String address);

    void firmwareUpdating();
}
