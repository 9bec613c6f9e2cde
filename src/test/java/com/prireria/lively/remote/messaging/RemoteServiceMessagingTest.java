/*
 * Builds the remote service's messaging component from a client sender and a receiver, then
 * reaches its binder only through a wrapper that sends every call through a Parcel. A UI request,
 * setMdn, must reach the service's observer, and shouldUpdateFirmware must return that observer's
 * answer; after the UI's messenger is registered as a client, the service's deviceConnected event
 * must reach the UI's observer.
 */
package com.prireria.lively.remote.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.prireria.logging.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The remote service's binder as RemoteServiceMessagingFactory.createComponent joins it: a UI
 * request crosses the binder to the service's observers, and a service event crosses back to the
 * UI's observers.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceMessagingTest
{
    /** The service's binder as another process sees it: every call goes through a Parcel. */
    private static IBinder remote(IBinder service)
    {
        // A separate Binder has no local interface attached, so Stub.asInterface returns a proxy
        // that marshals each call rather than the component's own object.
        return new Binder()
        {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
            {
                return service.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void aUiRequestReachesTheServiceAndAServiceEventReachesTheUi() throws Exception
    {
        Log.createInstance("com.prireria.lively");
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        IRemoteServiceClientMessageSender clientSender = RemoteServiceClientMessageSender.create();
        IRemoteServiceMessagingComponent component = new RemoteServiceMessagingComponent(clientSender,
                new RemoteServiceMessageReceiver(clientSender));
        component.initialize();
        component.registerObserver(new IRemoteServiceMessageObserver()
        {
            @Override
            public void onSetMdn(String mdn) { heard.add("mdn " + mdn); }

            @Override
            public Boolean onShouldUpdateFirmware() { return true; }
        });

        IRemoteServiceMessenger service = IRemoteServiceMessenger.Stub.asInterface(remote(component.getBinder()));
        service.setMdn("5551234567");
        // The poll waits up to 5 seconds, since the observer may be called on another thread.
        assertEquals("mdn 5551234567", heard.poll(5, TimeUnit.SECONDS));
        assertTrue(service.shouldUpdateFirmware());

        RemoteServiceClientMessageReceiver ui = new RemoteServiceClientMessageReceiver();
        ui.registerObserver(new IRemoteServiceClientMessageObserver()
        {
            @Override
            public void onDeviceConnected(String address) { heard.add("connected " + address); }
        });
        service.registerClient(ui.getClientMessenger());
        component.getClientMessageSender().deviceConnected("00:11:22:33:44:55");

        String event = null;
        // Polls up to 100 times, 50 ms each (about 5 seconds), idling the main looper each time in
        // case delivery to the UI is queued there.
        for (int i = 0; i < 100 && event == null; i++)
        {
            ShadowLooper.idleMainLooper();
            event = heard.poll(50, TimeUnit.MILLISECONDS);
        }
        assertEquals("connected 00:11:22:33:44:55", event);
    }
}
