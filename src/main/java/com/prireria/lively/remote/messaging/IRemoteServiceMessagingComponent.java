/*
 * Public entry point that combines command-observer registration and IBinder access, the same
 * methods as the package-private IRemoteServiceMessageReceiver, with access to the sender of
 * client events.
 */
package com.prireria.lively.remote.messaging;

import android.os.IBinder;

import com.prireria.component.IComponent;

/**
 * Interface contract for remote service messaging component.
 */
public interface IRemoteServiceMessagingComponent extends IComponent
{
    void registerObserver(final IRemoteServiceMessageObserver callback);

    void unregisterObserver(final IRemoteServiceMessageObserver callback);

    /**
     * Gives access to the component that emits device and firmware events to registered client
     * messengers.
     */
    IRemoteServiceClientMessageSender getClientMessageSender();

    IBinder getBinder();
}
