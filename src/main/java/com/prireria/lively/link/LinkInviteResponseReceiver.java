package com.prireria.lively.link;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prireria.lively.broadcastreceivers.ExecutorLocalBroadcastReceiver;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

/**
 * Registers and unregisters for receiving Link Invite responses from the {@link LinkInviteService}
 */
public class LinkInviteResponseReceiver extends ExecutorLocalBroadcastReceiver
        implements ILinkInviteResponseReceiver, ILoggable
{
    /**
     * The sender and the intent filter both use this constant, so they always match.
     */
    private static final String ACTION_SEND_LINK_INVITE_RESULT = "com.prireria.lively.link.action.SEND_LINK_INVITE_RESULT";
    private static final String EXTRA_RESULT = "Result";

    private IObserver mObserver;

    /**
     * Constructor for a LinkInviteResponseReceiver
     * @param context The context to use for link invite receiver
     */
    public LinkInviteResponseReceiver(Context context) {
        super(context);
    }

    /**
     * Send the response from an invite
     * @param context the context to use to send the link invite result
     * @param result true if the link invite was sent successfully
     */
    public static void sendLinkInviteResult(Context context, boolean result)
    {
        Log.trace(LinkInviteResponseReceiver.class);
        Intent intent = new Intent(ACTION_SEND_LINK_INVITE_RESULT);
        intent.putExtra(EXTRA_RESULT, result);
        sendBroadcast(context, intent);
    }

    @Override
    public void register(IObserver responseObserver)
    {
        trace();
        // The observer is set before registering so that a broadcast arriving right after
        // registration finds it.
        mObserver = responseObserver;
        register();
    }

    @Override
    public void register()
    {
        trace();
        register(new IntentFilter(ACTION_SEND_LINK_INVITE_RESULT));
    }

    @Override
    public void unregister()
    {
        trace();
        super.unregister();
        // The observer is cleared after unregistering; onReceive ignores deliveries while it is
        // null, and the observer is no longer held.
        mObserver = null;
    }

    @Override
    protected void onReceive(Intent intent)
    {
        trace();
        if (mObserver != null && intent != null)
        {
            // A missing extra reads as false, so the observer is told the invite failed.
            if (intent.getBooleanExtra(EXTRA_RESULT, false))
            {
                mObserver.onLinkInviteSuccessful();
            }
            else
            {
                mObserver.onLinkInviteFailed();
            }
        }
    }
}
