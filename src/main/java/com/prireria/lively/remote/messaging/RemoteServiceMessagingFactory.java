/*
 * Builds the two halves of the messaging: createComponent wires the service side, and
 * createServiceConnection wires the client side. Each call builds fresh, independent objects.
 */
package com.prireria.lively.remote.messaging;

import android.content.Context;

import com.prireria.assertions.Assert;
import com.prireria.logging.Log;

public class RemoteServiceMessagingFactory {
    
    public static IRemoteServiceMessagingComponent createComponent() {
        Log.trace(RemoteServiceMessagingFactory.class);
        
        // The public create wraps the broadcaster in a dispatching proxy with its own
        // single-thread executor, so each component gets a new thread.
        IRemoteServiceClientMessageSender remoteServiceClientMessageSender = 
                                                            RemoteServiceClientMessageSender.create(); 
        
        // Shares the component's client sender, so clients that register through the binder become
        // targets of the component's broadcasts.
        RemoteServiceMessageReceiver remoteServiceMessageReceiver = 
                                        new RemoteServiceMessageReceiver(remoteServiceClientMessageSender);
        
        IRemoteServiceMessagingComponent remoteServiceMessagingComponent = 
                                            new RemoteServiceMessagingComponent(remoteServiceClientMessageSender, 
                                                                                remoteServiceMessageReceiver);        

        return remoteServiceMessagingComponent;
    }
    
    public static IRemoteServiceConnection createServiceConnection(Context context) {
        Log.trace(RemoteServiceMessagingFactory.class);
        
        Assert.notNull(context);
        
        // Starts with no messenger; requests made before onServiceConnected are logged and
        // dropped.
        RemoteServiceMessageSender messageSender = new RemoteServiceMessageSender();
        
        RemoteServiceClientMessageReceiver messageReceiver = new RemoteServiceClientMessageReceiver();
        
        // The connection drives both objects: on connect it gives the service messenger to the
        // sender and registers the receiver's client messenger with the service.
        RemoteServiceConnection remoteServiceConnection = new RemoteServiceConnection(context, 
                                                                                      messageReceiver, 
                                                                                      messageSender);
        
        return remoteServiceConnection;
    }
}
