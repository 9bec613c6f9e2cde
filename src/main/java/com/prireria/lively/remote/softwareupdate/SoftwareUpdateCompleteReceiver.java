/*
 * Carries a software update result to one callback through a broadcast. The static sender puts the
 * boolean into an intent with a fixed action. An instance set up with register(callback) listens
 * for that action, and onReceive reads the flag back and passes it to the callback. unregister
 * clears the callback, so any broadcast handled afterwards is dropped.
 */
package com.prireria.lively.remote.softwareupdate;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prireria.lively.broadcastreceivers.ExecutorLocalBroadcastReceiver;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

public class SoftwareUpdateCompleteReceiver
        extends ExecutorLocalBroadcastReceiver
        implements ISoftwareUpdateCompleteReceiver, ILoggable
{
    private static final String ACTION_SOFTWARE_UPDATE_COMPLETE =
            "com.prireria.lively.remote.softwareupdate.action.SOFTWARE_UPDATE_COMPLETE";

    private static final String EXTRA_SUCCESSFUL_KEY = "UpdateSuccessful";

    private ICallback mCallback;

    /**
     * Send software update complete broadcast to observers.
     *
     * @param context Context.
     * @param updateSuccessful If the software update was successful.
     */
    public static void sendSoftwareUpdateComplete(Context context, boolean updateSuccessful)
    {
        Log.trace(SoftwareUpdateCompleteReceiver.class);
        Intent intent = new Intent(ACTION_SOFTWARE_UPDATE_COMPLETE);
        intent.putExtra(EXTRA_SUCCESSFUL_KEY, updateSuccessful);
        sendBroadcast(context, intent);
    }

    /**
     * Initializes a new instance of the SoftwareUpdateCompleteReceiver class.
     *
     * @param context Context to use to register this receiver.
     */
    public SoftwareUpdateCompleteReceiver(Context context)
    {
        super(context);
    }

    @Override
    public void register(ICallback callback)
    {
        trace();
        // The callback is stored before register() because onReceive drops every broadcast while
        // mCallback is null, and the first one must not be lost.
        mCallback = callback;
        register();
    }

    @Override
    public void register()
    {
        trace();
        register(new IntentFilter(ACTION_SOFTWARE_UPDATE_COMPLETE));
    }

    @Override
    public void unregister()
    {
        trace();
        // The receiver is unregistered before the callback is cleared.
        super.unregister();
        mCallback = null;
    }

    @Override
    protected void onReceive(Intent intent)
    {
        trace();

        if ((mCallback != null) && (intent != null) && (intent.getAction() != null))
        {
            if (ACTION_SOFTWARE_UPDATE_COMPLETE.equals(intent.getAction()))
            {
                // A missing extra reads as false, so an intent that carries only the action
                // reports a failed update.
                boolean updateSuccessful = intent.getBooleanExtra(EXTRA_SUCCESSFUL_KEY, false);
                mCallback.onSoftwareUpdateComplete(updateSuccessful);
            }
        }
    }
}
