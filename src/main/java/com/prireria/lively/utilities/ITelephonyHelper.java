package com.prireria.lively.utilities;

import android.telephony.PhoneStateListener;

/**
 * The phone's cellular call state.
 */
public interface ITelephonyHelper
{
    /** @return whether no call is ringing, dialing or active. */
    boolean isCallStateIdle();

    /** @return whether a call is ringing, dialing or active. */
    boolean isCallInProgress();

    void listen(PhoneStateListener listener, int events);
}
