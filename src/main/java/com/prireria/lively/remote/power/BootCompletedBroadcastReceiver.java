/*
 * Reacts to the system's boot-completed broadcast by starting the remote service in its power-on
 * mode.
 */
package com.prireria.lively.remote.power;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prireria.lively.remote.RemoteService;
import com.prireria.logging.ILoggable;

public class BootCompletedBroadcastReceiver extends BroadcastReceiver implements ILoggable {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        trace();

        if (context != null && intent != null) {
            // Any other action reaching this receiver is ignored, and a null context or intent
            // only produces a log entry instead of a service start.
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
                RemoteService.startServicePowerOn(context);
            }
        } else {
            wtf("Boot completed broadcast receiver called with no context and/or intent!?");
        }
    }
}
