/*
 * Holds one process-wide remote service connection, created from the Application and bound when
 * initialize runs. If the connection is still null, either get overload calls initialize again
 * before returning it.
 */
package com.prireria.lively.application;

import android.app.Application;

import com.prireria.assertions.Assert;
import com.prireria.lively.remote.messaging.IRemoteServiceConnection;
import com.prireria.lively.remote.messaging.RemoteServiceMessagingFactory;

import timber.log.Timber;

public class RemoteServiceConnectionProvider {

    //region Private Members

    private static Application _application;
    private static IRemoteServiceConnection remoteServiceConnection;

    //endregion

    //region Public Initializer and Access

    public static void initialize(Application application)
    {
        Assert.notNull(application);
        // Stored so that the no-argument get can later initialize again without a caller-supplied
        // Application.
        _application = application;
        remoteServiceConnection = RemoteServiceMessagingFactory.createServiceConnection(application);
        remoteServiceConnection.bindService();
    }

    public static IRemoteServiceConnection get()
    {
        if (remoteServiceConnection == null)
        {
            // Uses the Application from the last initialize call.
            initialize(_application);
            Timber.e("Instance is null, call initialize first, we retry to initialize it");
        }
        return remoteServiceConnection;
    }

    public static IRemoteServiceConnection get(Application application)
    {
        if (remoteServiceConnection == null)
        {
            // An earlier stored Application is kept, but the new connection is created from the
            // argument.
            if (_application == null) {
                _application = application;
            }
            initialize(application);
            Timber.e("Instance is null, call initialize first, we retry to initialize it");
        }
        return remoteServiceConnection;
    }

    public static boolean hasRemoteServiceConnection() {
        return remoteServiceConnection != null;
    }

    //endregion
}
