/*
 * Reports the Bluetooth radio's final on and off states to one callback. register(callback) stores
 * the callback and listens for ACTION_STATE_CHANGED, and unregister stops listening and then drops
 * it.
 */
package com.prireria.lively.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prireria.lively.broadcastreceivers.ExecutorBroadcastReceiver;
import com.prireria.logging.ILoggable;

/**
 * Specializes BroadcastReceiver to tell when the Bluetooth radio turns on or off.
 */
public class BluetoothRadioBroadcastReceiver extends ExecutorBroadcastReceiver implements IBluetoothRadioBroadcastReceiver, ILoggable {
    private ICallback mCallback;

    public BluetoothRadioBroadcastReceiver(Context context) {
        super(context);
    }

    @Override
    public void register(ICallback callback) {
        trace();
        // Stored before listening starts, so the first broadcast already finds the callback.
        mCallback = callback;
        register();
    }

    @Override
    public void register() {
        trace();
        register(new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void unregister() {
        trace();
        super.unregister();
        mCallback = null;
    }

    /**
     * Only the finished transitions are reported: STATE_ON and STATE_OFF, not the turning states.
     */
    @Override
    protected void onReceive(Intent intent) {
        trace();
        // Read once into a local, so an unregister between the null check and the call cannot
        // clear it in the middle of dispatch.
        ICallback callback = mCallback;
        if (callback == null || intent == null || !BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // A missing extra reads as ERROR, which matches neither branch and is ignored.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            callback.onTurnedOn();
        } else if (state == BluetoothAdapter.STATE_OFF) {
            callback.onTurnedOff();
        }
    }
}
