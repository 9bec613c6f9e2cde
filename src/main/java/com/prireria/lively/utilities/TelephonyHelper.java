/*
 * Answers call-state questions through TelephonyUtil and registers phone state listeners on the
 * TelephonyManager that the constructor fetches once.
 */
package com.prireria.lively.utilities;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * ITelephonyHelper over the system's TelephonyManager.
 */
public class TelephonyHelper implements ITelephonyHelper
{
    private final Context mContext;
    private final TelephonyManager mTelephonyManager;

    public TelephonyHelper(Context context)
    {
        mContext = context;
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public boolean isCallStateIdle()
    {
        return TelephonyUtil.isCallIdle(mContext);
    }

    @Override
    public boolean isCallInProgress()
    {
        // The negation of isCallStateIdle, so with no TelephonyManager available the idle check
        // gives true and this gives false.
        return !isCallStateIdle();
    }

    @Override
    public void listen(PhoneStateListener listener, int events)
    {
        mTelephonyManager.listen(listener, events);
    }
}
