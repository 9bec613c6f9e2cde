/*
 * Package-private contract for adding and removing command observers and for getting the IBinder
 * backing this receiver.
 */
package com.prireria.lively.remote.messaging;

import android.os.IBinder;

interface IRemoteServiceMessageReceiver
{
    void registerObserver(final IRemoteServiceMessageObserver callback);

    void unregisterObserver(final IRemoteServiceMessageObserver callback);

    IBinder getBinder();
}
