/*
 * Registers a callback on the telephony receiver, then broadcasts an outgoing call with its number
 * followed by off-hook, idle and off-hook phone states. The callback must report a start and an
 * end with the number, then a start with a null number.
 */
package com.prireria.lively.telephony;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.prireria.logging.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TelephonyBroadcastReceiverTest
{
    @Test
    public void anOutgoingCallIsReportedStartedAndEndedWithItsNumber()
    {
        Log.createInstance("com.prireria.lively");
        Application application = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        new TelephonyBroadcastReceiver(application).register(new ITelephonyBroadcastReceiver.ICallback()
        {
            @Override
            public void onCallStarted(String phoneNumber)
            {
                calls.add("started " + phoneNumber);
            }

            @Override
            public void onCallEnded(String phoneNumber)
            {
                calls.add("ended " + phoneNumber);
            }
        });

        application.sendBroadcast(new Intent("android.intent.action.NEW_OUTGOING_CALL").putExtra(Intent.EXTRA_PHONE_NUMBER, "8005550104"));
        application.sendBroadcast(phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK));
        application.sendBroadcast(phoneState(TelephonyManager.EXTRA_STATE_IDLE));
        // the number is forgotten once the call ends
        application.sendBroadcast(phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK));
        // Broadcasts are delivered on the main looper, so the list stays empty until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        // Order matters: off-hook reports a start and idle reports an end, each with the number
        // from the outgoing-call broadcast.
        assertEquals(List.of("started 8005550104", "ended 8005550104", "started null"), calls);
    }

    /**
     * Builds a phone state change broadcast that carries only the state extra and no number.
     */
    private static Intent phoneState(String state)
    {
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
    }
}
