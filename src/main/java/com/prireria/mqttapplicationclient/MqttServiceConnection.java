/*
 * Binds to a fixed MQTT service component and forwards Android's connect and disconnect callbacks
 * to registered observers. bindService and unbindService track the bound state so that repeated
 * calls do nothing, and onServiceConnected converts the binder to IMqttService before handing it
 * to each observer. The observer list is guarded by this object's monitor, so registration and
 * notification do not interleave.
 */
package com.prireria.mqttapplicationclient;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.mqttinterface.IMqttService;

import java.util.ArrayList;
import java.util.List;

/**
 * MqttServiceConnection manages binding to the MqttService and notifies registered observers
 * about connection changes
 */
class MqttServiceConnection implements ServiceConnection, IMqttServiceConnection, ILoggable {

    private final Context mContext;
    private final List<IMqttServiceConnectionObserver> mObservers;
    /**
     * Set from the result of Context.bindService, so a failed bind leaves it false and
     * unbindService then skips the unbind call.
     */
    private boolean mServiceBound;

    MqttServiceConnection(Context context) {
        Assert.notNull(context);
        mContext = context;
        mObservers = new ArrayList<>();
        mServiceBound = false;
    }

    public void registerObserver(IMqttServiceConnectionObserver observer) {
        Assert.notNull(observer);
        synchronized (this) {
            mObservers.add(observer);
        }
    }


    public boolean bindService() {
        if (!mServiceBound) {
            ComponentName cn = new ComponentName("com.prireria.touch.core",
                    "com.prireria.touch.core.service.mqtt.MqttService");
            Intent serviceIntent = new Intent();
            serviceIntent.setComponent(cn);
            mServiceBound = mContext.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
            return mServiceBound;
        }
        // Already bound: returns false without binding a second time.
        return false;
    }

    public void unbindService() {
        if (mServiceBound) {
            mContext.unbindService(this);
            mServiceBound = false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        info("Connected to MQTT service");
        IMqttService service = IMqttService.Stub.asInterface(iBinder);
        synchronized (this) {
            for (IMqttServiceConnectionObserver observer : mObservers) {
                observer.onServiceConnected(service);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        warn("Connection to MQTT service was lost!");
        // Observers run while the lock is held, so a registerObserver call from another thread
        // waits until every observer has returned.
        synchronized (this) {
            for (IMqttServiceConnectionObserver observer : mObservers) {
                observer.onServiceDisconnected();
            }
        }
    }
}
