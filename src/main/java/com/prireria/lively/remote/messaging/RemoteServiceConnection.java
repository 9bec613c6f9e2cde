/*
 * Binds the client to RemoteService and manages what depends on that binding. When Android reports
 * the connection, onServiceConnected stores the binder and hands it to consumers queued by
 * getServiceAsync. It then registers this side's client messenger with the service, so events can
 * flow back, gives the service messenger to the outbound sender, and finally tells connection
 * observers. On disconnection the binder and the sender's messenger are cleared, so sends are
 * dropped by the sender until a new connection arrives. A separate list of extra ServiceConnection
 * objects can also be stored here and looked up by class.
 */
package com.prireria.lively.remote.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.prireria.assertions.Assert;
import com.prireria.function.Consumer;
import com.prireria.lively.remote.RemoteService;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Implementation of the IRemoteServiceConnection interface.
 */
class RemoteServiceConnection 
            implements ServiceConnection, 
                       IRemoteServiceConnection, 
                       ILoggable {
    
    /**
     * Set true only in onServiceConnected and false in onServiceDisconnected; it is not guarded by
     * mLock.
     */
    private boolean mIsServiceBound;
    /**
     * Guarded by mLock together with mServiceConsumer, so a getServiceAsync call either sees the
     * binder or queues its consumer before onServiceConnected runs the queue.
     */
    private IBinder mBinder;
    
    /**
     * Iterated in registration order on connect; duplicates are allowed, and remove drops only the
     * first equal entry.
     */
    private final List<IRemoteServiceConnectionObserver> mRemoteServiceConnectionObservers = new ArrayList<>();
    private final Context mContext;
    private final IRemoteServiceClientMessageReceiver mMessageReceiver;
    private final IRemoteServiceMessageSender mMessageSender;
    
    private final Object mLock = new Object();
    /**
     * Holds the pending consumers, chained in the order getServiceAsync was called before
     * connecting. It is never cleared, so they also receive the binder on every later connection.
     */
    private Consumer<IBinder> mServiceConsumer;
    
    /**
     * Guards mServiceConnections only; it is separate from mLock, so connection lookups never wait
     * on the binder hand-off.
     */
    private final Object mServiceConnectionLock = new Object();
    private final List<ServiceConnection> mServiceConnections = new LinkedList<>();
    
    /**
     * Creates a new instance.
     * 
     * @param context The application context used to bind to the service.
     * @param messageReceiver Handles messages from the remote service.
     * @param messageSender Sends messages to the remote service.
     */
    RemoteServiceConnection(Context context,
                            IRemoteServiceClientMessageReceiver messageReceiver,
                            IRemoteServiceMessageSender messageSender) {
        
        mContext = context;
        mMessageReceiver = messageReceiver;
        mMessageSender = messageSender;
    }

    @Override
    public void bindService() {
        trace();
        
        // The flag turns true only once onServiceConnected runs. BIND_AUTO_CREATE starts the
        // service if it is not already running.
        if (mIsServiceBound == false) {
            Intent intent = new Intent(mContext, RemoteService.class);
            mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);    
        }
    }
    
    @Override
    public IBinder getService() {
        trace();
        
        // Returns the binder stored right now: null before the first connection and after a
        // disconnect. getServiceAsync waits for one instead.
        return mBinder;
    }
    
    @Override
    public void getServiceAsync(final Consumer<IBinder> consumer) {
        trace();
        
        lock(() -> {
            
            // With a binder present, the consumer runs at once on the calling thread while mLock
            // is held, so a slow consumer also delays onServiceConnected.
            if (mBinder != null) {
                consumer.accept(mBinder);
            }
            else {
                mServiceConsumer = mServiceConsumer == null ? consumer : mServiceConsumer.andThen(consumer);
            }
            
        });
    }

    @Override
    public boolean isServiceBound() {
        trace();
        
        return mIsServiceBound;
    }

    @Override
    public IRemoteServiceMessageSender getMessageSender() {
        trace();
        
        return mMessageSender;
    }
    
    @Override
    public void registerConnectionObserver(IRemoteServiceConnectionObserver observer) {
        trace();
        
        Assert.notNull(observer);
        
        mRemoteServiceConnectionObservers.add(observer);
    }
 
    @Override
    public void unregisterConnectionObserver(IRemoteServiceConnectionObserver observer) {
        trace();
        
        Assert.notNull(observer);
        
        mRemoteServiceConnectionObservers.remove(observer);
    }

    @Override
    public void registerClientMessageObserver(IRemoteServiceClientMessageObserver observer) {
        trace();
        
        Assert.notNull(observer);
        
        mMessageReceiver.registerObserver(observer);
    }

    @Override
    public void unregisterClientMessageObserver(IRemoteServiceClientMessageObserver observer) {
        trace();
        
        Assert.notNull(observer);
        
        mMessageReceiver.unregisterObserver(observer);
    }
    
    /**
     * Gets the service connections.
     */
    @Override
    public List<ServiceConnection> getServiceConnections() {
        // A live read-only view, not a copy, so later adds and removes show through it.
        return Collections.unmodifiableList(mServiceConnections);
    }
    
    @Override
    public void addServiceConnection(ServiceConnection serviceConnection) {
        synchronized(mServiceConnectionLock) {
            mServiceConnections.add(serviceConnection);
        }
    }
    
    /**
     * Removes and returns the first stored connection of the given type, or null when there is none.
     */
    @Override
    public <S extends ServiceConnection> S removeServiceConnection(Class<S> serviceConnectionClass) {
        S serviceConnection;
        synchronized(mServiceConnectionLock) {
            // Lookup and removal happen under one hold of the lock, so two callers cannot remove
            // the same entry; the synchronized block in getServiceConnection re-enters the same
            // monitor.
            serviceConnection = serviceConnectionClass.cast(getServiceConnection(serviceConnectionClass));
            mServiceConnections.remove(serviceConnection);
        }
        
        return serviceConnection;
    }
    
    /**
     * Returns true if we contain the service connection.
     */
    @Override
    public boolean hasServiceConnection(Class<? extends ServiceConnection> serviceConnectionClass) {
        // Uses the same first-match search as removeServiceConnection, so true here means that
        // call would find a connection if nothing changes in between.
        return getServiceConnection(serviceConnectionClass) != null;
    }
    
    /**
     * Scans in insertion order and returns the first entry that is an instance of the class or a
     * subclass; asking for a supertype matches the earliest subclass instance ahead of later exact
     * matches.
     */
    private ServiceConnection getServiceConnection(Class<? extends ServiceConnection> serviceConnectionClass) {
        synchronized(mServiceConnectionLock) {
            ServiceConnection foundServiceConnection = null;
           
            for (ServiceConnection serviceConnection : mServiceConnections) {
               
                boolean correctType = true;
                
                try {
                    // Class.cast throws ClassCastException for an object of another type and
                    // returns null for a null entry, so both count as no match.
                    correctType = serviceConnectionClass.cast(serviceConnection) != null;    
                }
                catch(ClassCastException e) {
                    correctType = false;
                }
               
                if (correctType) {
                    foundServiceConnection = serviceConnection;
                    break;
                }
            }
            
            return foundServiceConnection;
        }
    }
    
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        trace();

        // asInterface returns the local object when the binder lives in this process, and a proxy
        // otherwise.
        IRemoteServiceMessenger serviceMessenger = IRemoteServiceMessenger.Stub.asInterface(service);
        
        mIsServiceBound = true;
        
        // Stores the binder and runs pending consumers under mLock. Consumers therefore run before
        // the client is registered and before observers hear of the connection.
        lock(() -> {
            mBinder = service;
            
            if (mServiceConsumer != null) {
                mServiceConsumer.accept(service);
            }
        });
        
        try {
            IRemoteServiceClientMessenger clientMessenger = mMessageReceiver.getClientMessenger();
            
            // Registering the client messenger lets the service call back with device and firmware
            // events.
            serviceMessenger.registerClient(clientMessenger);
        }
        catch (RemoteException e) {
            // A failure aborts the rest of this callback, so the sender gets no messenger and
            // observers are not told, though the binder is already stored and handed to consumers.
            throw new RuntimeException(error("Unable to register client to remote service.", e));     
        }
        
        mMessageSender.setMessenger(serviceMessenger);
        
        // Observers are told last, once sends through getMessageSender can reach the service.
        for (IRemoteServiceConnectionObserver observer : mRemoteServiceConnectionObservers) {
            observer.onServiceConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        trace();
        
        // Only the connection state is reset here; connection observers get no callback for a
        // disconnect.
        mIsServiceBound = false;
        
        lock(() -> mBinder = null);
        
        // With no messenger, the sender logs and drops each send until the next
        // onServiceConnected.
        mMessageSender.setMessenger(null);
    }
    
    /**
     * Java monitors are reentrant, so a task that calls lock again on the same thread does not
     * deadlock.
     */
    private void lock(Runnable task) {
        Log.trace(RemoteServiceConnection.class);
        
        Assert.notNull(task);
        
        synchronized(mLock) {
            task.run();    
        }
    }

}
