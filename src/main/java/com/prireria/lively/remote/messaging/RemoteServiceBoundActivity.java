/*
 * Gives each subclass activity the service connection that RemoteServiceConnectionProvider returns
 * for the application, for the activity's lifetime. onCreate fetches it and registers the activity
 * as a connection observer, and onDestroy unregisters it. The protected helpers delegate to that
 * connection, so they are meant for use after onCreate.
 */
package com.prireria.lively.remote.messaging;

import android.os.Bundle;

import com.prireria.assertions.Assert;
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass;
import com.prireria.lively.application.RemoteServiceConnectionProvider;
import com.prireria.logging.ILoggable;

/**
 * Implements an activity that is bound to a remotely bound service.
 */

public abstract class RemoteServiceBoundActivity extends AdobeAnalyticsActivityBaseClass implements IRemoteServiceConnection.IRemoteServiceConnectionObserver, ILoggable {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.trace();

        this.mServiceConnection = RemoteServiceConnectionProvider.get(this.getApplication());
        this.mServiceConnection.registerConnectionObserver(this);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate before super.onDestroy, so the connection stops
        // notifying this activity once it is destroyed.
        this.mServiceConnection.unregisterConnectionObserver(this);
        super.onDestroy();
    }

    @Override
    public void onServiceConnected() {
        // By default this only traces; subclasses override it to act once the service connects.
        this.trace();
    }

    protected final boolean isServiceBound() {
        this.trace();
        // The null check makes this return false, rather than fail, when called before onCreate
        // has set the connection.
        return ((this.mServiceConnection != null) && this.mServiceConnection.isServiceBound());
    }

    protected final IRemoteServiceMessageSender getMessageSender() {
        this.trace();
        // Unlike isServiceBound, this asserts that the connection exists, so it must be called
        // after onCreate.
        Assert.notNull(this.mServiceConnection);
        return (this.mServiceConnection.getMessageSender());
    }

    protected final void registerClientMessageObserver(IRemoteServiceClientMessageObserver clientMessageObserver) {
        this.trace();
        Assert.notNull(this.mServiceConnection, clientMessageObserver);
        this.mServiceConnection.registerClientMessageObserver(clientMessageObserver);
    }

    protected final void unregisterClientMessageObserver(IRemoteServiceClientMessageObserver clientMessageObserver) {
        this.trace();
        Assert.notNull(this.mServiceConnection, clientMessageObserver);
        this.mServiceConnection.unregisterClientMessageObserver(clientMessageObserver);
    }

    private IRemoteServiceConnection mServiceConnection;
}
