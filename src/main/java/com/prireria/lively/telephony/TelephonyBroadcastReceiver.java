/*
 * Turns system phone broadcasts into ringing, started and ended callbacks for a single listener.
 * An outgoing-call broadcast only stores the dialled number. Phone-state broadcasts choose the
 * callback from the state extra and pass along the stored number. The mRegistered flag keeps
 * registration idempotent. Unregistering also drops the callback, so later broadcasts are ignored
 * until register(callback) is called again.
 */
package com.prireria.lively.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.prireria.logging.ILoggable;

public class TelephonyBroadcastReceiver extends BroadcastReceiver implements ITelephonyBroadcastReceiver, ILoggable
{
    /**
     * The action string is written out literally instead of taken from an Intent constant.
     */
    private static final String ACTION_NEW_OUTGOING_CALL = "android.intent.action.NEW_OUTGOING_CALL";

    private final Context mContext;
    private ITelephonyBroadcastReceiver.ICallback mCallback;
    private boolean mRegistered;
    private String mPhoneNumber;

    public TelephonyBroadcastReceiver(Context context)
    {
        mContext = context;
    }

    @Override
    public void register(ICallback callback)
    {
        trace();
        // The callback is stored before the registration check, so calling this while already
        // registered just swaps the listener.
        mCallback = callback;
        register();
    }

    @Override
    public void register()
    {
        trace();

        if (!mRegistered)
        {
            IntentFilter intentFilter = new IntentFilter();

            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            intentFilter.addAction(ACTION_NEW_OUTGOING_CALL);

            // From Android O onward, the overload that takes flags is used with RECEIVER_EXPORTED,
            // so broadcasts sent by the system can reach this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                mContext.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
            }
            else
            {
                mContext.registerReceiver(this, intentFilter);
            }

            mRegistered = true;
        }
    }

    @Override
    public void unregister()
    {
        trace();

        if (mRegistered)
        {
            mContext.unregisterReceiver(this);
            mCallback = null;
            mRegistered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        trace();

        //noinspection StatementWithEmptyBody
        if (mCallback == null || intent == null || intent.getAction() == null)
        {
        }
        else
        {
            // Only reached when a callback exists and the intent carries an action; any other
            // action falls through the switch and is ignored.
            String action = intent.getAction();

            switch (action)
            {
                case ACTION_NEW_OUTGOING_CALL:
                    handleOutGoingCall(intent);
                    break;
                case TelephonyManager.ACTION_PHONE_STATE_CHANGED:
                    handlePhoneStateChanged(intent);
                    break;
            }
        }
    }

    private void handlePhoneStateChanged(Intent intent)
    {
        trace();
        String stateText = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

        // The number is replaced only when the extra is present, so a number stored by an
        // outgoing-call broadcast survives a state broadcast that lacks one.
        if (phoneNumber != null)
        {
            mPhoneNumber = phoneNumber;
        }

        if (mCallback != null)
        {
            // Ringing means an unanswered incoming call. Off-hook covers both a dialled call and
            // an answered one, so both report as started.
            if (stateText.equals(TelephonyManager.EXTRA_STATE_RINGING))
            {
                mCallback.onCallRinging();
            }
            else if (stateText.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))
            {
                mCallback.onCallStarted(mPhoneNumber);
            }
            else if (stateText.equals(TelephonyManager.EXTRA_STATE_IDLE))
            {
                mCallback.onCallEnded(mPhoneNumber);
                // The number is cleared after the end is reported, so the next call cannot inherit
                // it.
                mPhoneNumber = null;
            }
        }
    }

    private void handleOutGoingCall(Intent intent)
    {
        trace();
        // No callback is fired here; the number is kept for the off-hook and idle broadcasts that
        // follow.
        mPhoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
    }
}
