/*
 * Forwards every broadcast it receives as a new broadcast that carries only the same action
 * string.
 */
package com.prireria.lively.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prireria.assertions.IAssertionLoggable;

public class FiveStarButtonPressedReceiver extends BroadcastReceiver implements IAssertionLoggable
{
    /**
     * The forwarded Intent is built from the action alone, so the incoming intent's extras, data
     * and categories are not passed on.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Re-broadcast the action only to receivers holding the FIVE_STAR permission.
        context.sendBroadcast(new Intent(intent.getAction()), "com.prireria.lively.permission.FIVE_STAR");
    }
}
