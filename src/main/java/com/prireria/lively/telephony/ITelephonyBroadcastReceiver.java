package com.prireria.lively.telephony;

import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;

public interface ITelephonyBroadcastReceiver extends IBroadcastReceiver
{
    void register(ICallback listener);

    interface ICallback
    {
        /**
         * <summary>Called when a call is started.</summary>
         */
        default void onCallStarted(String phoneNumber)
        {
        }

        /**
         * <summary>Called when a call is incoming, it has not been answered.</summary>
         */
        default void onCallRinging()
        {
        }

        /**
         * <summary>Called when a call is ended.</summary>
         */
        default void onCallEnded(String phoneNumber)
        {
        }
    }
}
