/*
 * Declares synchronous and asynchronous local broadcast sending and receiver registration;
 * LocalBroadcastManagerProxy implements it.
 */
package com.prireria.asynctaskexecutor;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

interface ILocalBroadcastManager
{
    void sendBroadcastSync(final Intent message);
    boolean sendBroadcast(final Intent message);
    void registerReceiver(final BroadcastReceiver receiver, final IntentFilter filter);
    void unregisterReceiver(final BroadcastReceiver receiver);
}
