/*
 * Fetches each sequence number from a remote MQTT service, binding to it anew for every request.
 * getNextSequenceNumber registers an observer on a fresh MqttServiceConnection, binds, and blocks
 * on a latch until the observer has stored the remote provider in a one-slot array or a minute has
 * passed. It then asks that provider for the number and unbinds. Whenever the provider or the
 * remote call is unavailable, the last number obtained is returned instead.
 */
package com.prireria.mqttapplicationclient;

import android.content.Context;
import android.os.RemoteException;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;
import com.prireria.mqttinterface.IMqttSequenceNumberProvider;
import com.prireria.mqttinterface.IMqttService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * MqttSequenceNumberProvider provides sequence numbers from an MqttService
 */
public class MqttSequenceNumberProvider implements ISequenceNumberProvider, ILoggable {

    private final Context mContext;
    /**
     * Last number received from the service; it starts at 0, so a failure before any success
     * returns 0.
     */
    private long previousSequenceNumber;

    MqttSequenceNumberProvider(Context context) {
        Assert.notNull(context);
        previousSequenceNumber = 0;
        mContext = context;
    }

    public long getNextSequenceNumber() {
        trace();
        final CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the anonymous observer hand the provider back to this method,
        // since captured locals must be effectively final.
        final IMqttSequenceNumberProvider[] container = new IMqttSequenceNumberProvider[1];

        //Get Sequence Number Provider
        MqttServiceConnection serviceConnection = new MqttServiceConnection(mContext);
        serviceConnection.registerObserver(new IMqttServiceConnectionObserver() {
            @Override
            public void onServiceConnected(IMqttService iMqttService) {
                Log.trace(IMqttServiceConnectionObserver.class);
                try {
                    container[0] = iMqttService.getMqttSequenceNumberProvider();
                } catch (RemoteException e) {
                    Log.error(IMqttSequenceNumberProvider.class, e);
                } finally {
                    // Counting down in finally releases the waiting caller even when the remote
                    // call throws, leaving the slot null.
                    latch.countDown();
                }
            }

            @Override
            public void onServiceDisconnected() {
                Log.trace(IMqttServiceConnectionObserver.class);
            }
        });
        serviceConnection.bindService();
        try {
            latch.await(1, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Log.error(MqttApplicationClientFactory.class, e.getMessage());
            Thread.currentThread().interrupt();
        }

        IMqttSequenceNumberProvider iMqttSequenceNumberProvider = container[0];
        if (iMqttSequenceNumberProvider == null) {
            Log.warn(MqttApplicationClientFactory.class, "Unable to get sequence number provider.");
            serviceConnection.unbindService();
            return previousSequenceNumber;
        }

        try {
            previousSequenceNumber = iMqttSequenceNumberProvider.getNextSequenceNumber();
            serviceConnection.unbindService();
            return previousSequenceNumber;
        } catch (RemoteException e) {
            error(e);
            serviceConnection.unbindService();
            return previousSequenceNumber;
        }
    }
}
