/*
 * Checks that FiveStarButtonPressedReceiver takes an explicit END_CALL broadcast, sent as another
 * app would, and relays it as an END_CALL broadcast with no component. A dynamic receiver records
 * the action of each intent it gets that has no component. That receiver is not exported and
 * requires the FIVE_STAR permission. The test expects exactly one such action.
 */
package com.prireria.lively.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FiveStarButtonPressedReceiverTest
{
    private static final String END_CALL = "com.prireria.lively.fivestar.action.END_CALL";

    @Test
    public void aButtonPressFromAnotherAppIsRelayedAsAFiveStarBroadcast()
    {
        Application application = RuntimeEnvironment.getApplication();
        List<String> relayed = new ArrayList<>();
        application.registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Robolectric also hands the explicit press to matching dynamic receivers; Android doesn't
                if (intent.getComponent() == null)
                {
                    relayed.add(intent.getAction());
                }
            }
        }, new IntentFilter(END_CALL), "com.prireria.lively.permission.FIVE_STAR", null, Context.RECEIVER_NOT_EXPORTED);

        // setClass makes this press explicit, addressed only to FiveStarButtonPressedReceiver.
        application.sendBroadcast(new Intent(END_CALL).setClass(application, FiveStarButtonPressedReceiver.class));
        // Drains the main looper so both the press and the relayed broadcast are delivered before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(END_CALL), relayed);
    }
}
