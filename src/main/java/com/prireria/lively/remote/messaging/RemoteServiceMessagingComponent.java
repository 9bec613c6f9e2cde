/*
 * Bundles the service's messaging pieces behind one interface: the binder that clients bind to,
 * the sender that broadcasts events back to clients, and observer registration for requests
 * arriving from clients. initialize and shutdown only trace and change no state.
 */
package com.prireria.lively.remote.messaging;

import android.os.IBinder;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

/**
 * Implementation for the RemoteServiceMessagingComponent.
 * <p>
 * A wrapper around the system messaging to/from the remote service.
 */
class RemoteServiceMessagingComponent implements IRemoteServiceMessagingComponent, ILoggable {

    private final IRemoteServiceClientMessageSender mRemoteServiceClientMessageSender;
    private final IRemoteServiceMessageReceiver mRemoteServiceMessageReceiver;
    
    RemoteServiceMessagingComponent(IRemoteServiceClientMessageSender remoteServiceClientMessageSender,
                                    IRemoteServiceMessageReceiver remoteServiceMessageReceiver) {
        
        // Both collaborators are required. The factory passes the same client sender here and to
        // the receiver, so events sent through getClientMessageSender reach the clients that
        // registered through the receiver's binder.
        Assert.notNull(remoteServiceClientMessageSender, remoteServiceMessageReceiver);
        
        mRemoteServiceClientMessageSender = remoteServiceClientMessageSender;
        mRemoteServiceMessageReceiver = remoteServiceMessageReceiver;
    }
    
    @Override
    public void initialize() {
        trace();
    }

    @Override
    public void shutdown() {
        trace();
    }

    @Override
    public IBinder getBinder() {
        trace();
        
        // The receiver implements this binder as itself, so client calls on it reach the observers
        // registered through this component.
        return mRemoteServiceMessageReceiver.getBinder();
    }

    @Override
    public IRemoteServiceClientMessageSender getClientMessageSender() {
        trace();
        
        return mRemoteServiceClientMessageSender;
    }

    @Override
    public void registerObserver(IRemoteServiceMessageObserver observer) {
        trace();
        
        Assert.notNull(observer);
        
        mRemoteServiceMessageReceiver.registerObserver(observer);
    }

    @Override
    public void unregisterObserver(IRemoteServiceMessageObserver observer) {
        trace();
        
        Assert.notNull(observer);
        
        mRemoteServiceMessageReceiver.unregisterObserver(observer);
    }    
    
}
