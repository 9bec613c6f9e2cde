package com.prireria.lively.remote.fivestar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prireria.logging.ILoggable;

/**
 * Re-sends the received action as a broadcast protected by the Five Star permission.
 */
public class FiveStarNotificationReceiver extends BroadcastReceiver implements ILoggable
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Only the action is copied; extras and data of the incoming intent are dropped. The copy
        // reaches only receivers holding the Five Star permission.
        Intent broadcastToSend = new Intent(intent.getAction());
        context.sendBroadcast(broadcastToSend, "com.prireria.lively.permission.FIVE_STAR");
    }
}
