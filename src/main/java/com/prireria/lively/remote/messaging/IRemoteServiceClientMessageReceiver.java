/*
 * Package-private contract for adding and removing client-event observers and for getting the
 * IRemoteServiceClientMessenger tied to this receiver.
 */
package com.prireria.lively.remote.messaging;

interface IRemoteServiceClientMessageReceiver
{
    void registerObserver(final IRemoteServiceClientMessageObserver callback);

    void unregisterObserver(final IRemoteServiceClientMessageObserver callback);

    IRemoteServiceClientMessenger getClientMessenger();
}
