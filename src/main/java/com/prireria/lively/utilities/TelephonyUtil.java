package com.prireria.lively.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.prireria.lively.application.LivelyConfig;

/**
 * Places calls to the numbers of the configured environment and reads the call state.
 */
public final class TelephonyUtil
{
    private TelephonyUtil()
    {
    }

    /**
     * Starts a call to the number; the call needs the CALL_PHONE permission.
     */
    public static void callNumber(Context context, String number)
    {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void callCustomerSupport(Context context)
    {
        callNumber(context, LivelyConfig.getInstance().getCustomerSupportPhoneNumber());
    }

    public static void callTechnicalSupport(Context context)
    {
        callNumber(context, LivelyConfig.getInstance().getTechnicalSupportPhoneNumber());
    }

    public static void callUrgentCare(Context context)
    {
        callNumber(context, LivelyConfig.getInstance().getUrgentCarePhoneNumber());
    }

    /** @return whether no call is ringing, dialing or active. */
    @SuppressWarnings("MissingPermission")
    public static boolean isCallIdle(Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager == null || telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE;
    }
}
