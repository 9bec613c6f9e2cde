/*
 * Receives call-state broadcasts and forwards each one to a single ICallback method, so a screen
 * can follow an emergency call without parsing intents itself. register subscribes this receiver
 * to every action it handles and requires senders to hold the five-star permission. unregister
 * removes it, and the two must be called in that order on the context passed to the constructor.
 * Only the delay update carries data: a long millisecond extra, read with a default of 0.
 */
package com.prireria.lively.fivestar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.prireria.logging.ILoggable;

public class FiveStarCallStateReceiver extends BroadcastReceiver implements ILoggable
{
    /**
     * Context used by both register and unregister; the receiver must be unregistered from the
     * same one.
     */
    private Context mContext;
    private ICallback mCallback;

    /**
     * One method per broadcast action handled in onReceive; since register passes no handler,
     * calls arrive on the main thread.
     */
    public interface ICallback
    {
        void onEmergencyCall();
        void onEmergencyCallFailure();
        void onCallCancelled();
        void onCallConfirmation();
        void onUnactivatedCallConfirmation();
        void onCallCountdown();
        void onCallDelayUpdate(long callDelayMilliseconds);
        void onSipCallStarting();
        void onSipCallConnected();
        void onSipCallConnecting();
        void onSipCallFailure();
        void onSipCallEnded();
        void onCloseActivity();
        void onCellularCallConnected();
        void onCellularCallFailure();
        void onCellularCallEnded();
    }

    public FiveStarCallStateReceiver(Context context, ICallback callback)
    {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        trace();

        // An intent without an action is ignored.
        String intentAction = intent.getAction();

        if (intentAction != null)
        {
            long callDelay;

            // Actions not matched below fall through the switch with no callback.
            switch (intentAction)
            {
                case FiveStarConstants.BROADCAST_EMERGENCY_CALL:
                    mCallback.onEmergencyCall();
                    break;

                case FiveStarConstants.BROADCAST_EMERGENCY_CALL_FAILURE:
                    mCallback.onEmergencyCallFailure();
                    break;

                case FiveStarConstants.BROADCAST_CALL_CANCELLED:
                    mCallback.onCallCancelled();
                    break;

                case FiveStarConstants.BROADCAST_CALL_CONFIRMATION:
                    mCallback.onCallConfirmation();
                    break;

                case FiveStarConstants.BROADCAST_UNACTIVATED_CALL_CONFIRMATION:
                    mCallback.onUnactivatedCallConfirmation();
                    break;

                case FiveStarConstants.BROADCAST_CALL_COUNTDOWN:
                    mCallback.onCallCountdown();
                    break;

                case FiveStarConstants.BROADCAST_CALL_DELAY_UPDATE:
                    // A missing extra yields 0 milliseconds.
                    callDelay = intent.getLongExtra(FiveStarConstants.EXTRA_CALL_DELAY_MILLISECONDS,0);
                    mCallback.onCallDelayUpdate(callDelay);
                    break;

                case FiveStarConstants.BROADCAST_SIP_CALL_STARTING:
                    mCallback.onSipCallStarting();
                    break;

                case FiveStarConstants.BROADCAST_SIP_CALL_CONNECTED:
                    mCallback.onSipCallConnected();
                    break;

                case FiveStarConstants.BROADCAST_SIP_CALL_CONNECTING:
                    mCallback.onSipCallConnecting();
                    break;

                case FiveStarConstants.BROADCAST_SIP_CALL_FAILURE:
                    mCallback.onSipCallFailure();
                    break;

                case FiveStarConstants.BROADCAST_SIP_CALL_ENDED:
                    mCallback.onSipCallEnded();
                    break;

                case FiveStarConstants.BROADCAST_CLOSE_ACTIVITY:
                    mCallback.onCloseActivity();
                    break;

                case FiveStarConstants.BROADCAST_CELLULAR_CALL_CONNECTED:
                    mCallback.onCellularCallConnected();
                    break;

                case FiveStarConstants.BROADCAST_CELLULAR_CALL_FAILURE:
                    mCallback.onCellularCallFailure();
                    break;

                case FiveStarConstants.BROADCAST_CELLULAR_CALL_ENDED:
                    mCallback.onCellularCallEnded();
                    break;
            }
        }
    }

    public void register()
    {
        trace();

        // Lists every action the switch in onReceive handles; an action added there must also be
        // added here or it is never delivered.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FiveStarConstants.BROADCAST_EMERGENCY_CALL);
        intentFilter.addAction(FiveStarConstants.BROADCAST_EMERGENCY_CALL_FAILURE);
        intentFilter.addAction(FiveStarConstants.BROADCAST_CALL_CANCELLED);
        intentFilter.addAction(FiveStarConstants.BROADCAST_CALL_CONFIRMATION);
        intentFilter.addAction(FiveStarConstants.BROADCAST_UNACTIVATED_CALL_CONFIRMATION);
        intentFilter.addAction(FiveStarConstants.BROADCAST_CALL_COUNTDOWN);
        intentFilter.addAction(FiveStarConstants.BROADCAST_CALL_DELAY_UPDATE);
        intentFilter.addAction(FiveStarConstants.BROADCAST_SIP_CALL_STARTING);
        intentFilter.addAction(FiveStarConstants.BROADCAST_SIP_CALL_CONNECTED);
        intentFilter.addAction(FiveStarConstants.BROADCAST_SIP_CALL_CONNECTING);
        intentFilter.addAction(FiveStarConstants.BROADCAST_SIP_CALL_FAILURE);
        intentFilter.addAction(FiveStarConstants.BROADCAST_SIP_CALL_ENDED);
        intentFilter.addAction(FiveStarConstants.BROADCAST_CELLULAR_CALL_CONNECTED);
        intentFilter.addAction(FiveStarConstants.BROADCAST_CELLULAR_CALL_FAILURE);
        intentFilter.addAction(FiveStarConstants.BROADCAST_CELLULAR_CALL_ENDED);
        intentFilter.addAction(FiveStarConstants.BROADCAST_CLOSE_ACTIVITY);

        // API 26 and up use the overload that takes flags and mark the receiver exported, so
        // broadcasts from other apps holding the permission can arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            mContext.registerReceiver(this, intentFilter, FiveStarConstants.PERMISSION_FIVE_STAR, null, Context.RECEIVER_EXPORTED);
        }
        else
        {
            // Senders must hold the five-star permission on this path too.
            mContext.registerReceiver(this, intentFilter, FiveStarConstants.PERMISSION_FIVE_STAR, null);
        }
    }

    public void unregister()
    {
        trace();

        // Throws IllegalArgumentException if this receiver is not currently registered, so each
        // call must follow a register.
        mContext.unregisterReceiver(this);
    }
}
