/*
 * Handles the stop-publishing command by sending a local broadcast with the
 * STOP_PUBLISHING_LOCATIONS action, then reports success to the command engine straight away. The
 * timeout and error callbacks only trace or log. Whatever receiver listens for that action does
 * the actual stopping, so success here means only that the broadcast was sent.
 */
package com.prireria.lively.remote.command.handlers.command.stoppublishing;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prireria.commandengine.CommandEngineException;
import com.prireria.commandengine.command.ICommand;
import com.prireria.commandengine.command.ICommandHandler;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.commandengine.CommandResult;
import com.prireria.xpmf.commandengine.CommandResultStatus;
import com.prireria.xpmf.commandengine.IProcessCommandCompletionHandler;

/**
 * A command handler that broadcasts a request to stop publishing
 * location updates.
 */
public class LocationStopPublishingCommandHandler implements ICommandHandler, ILoggable
{
    /**
     * Used only to get the LocalBroadcastManager instance.
     */
    private final Context mContext;

    /**
     * Constructs a new instance of this class.
     *
     * @param context Application context
     */
    public LocationStopPublishingCommandHandler(final Context context)
    {
        mContext = context;
    }

    @Override
    public void onProcessCommand(final ICommand command, final IProcessCommandCompletionHandler completionHandler)
    {
        trace();
        final Intent stopPublishingIntent =
            new Intent("com.prireria.lively.remote.location.actions.STOP_PUBLISHING_LOCATIONS");
        // LocalBroadcastManager delivers only within this app's process, so a receiver must be
        // registered locally with exactly this action string.
        LocalBroadcastManager.getInstance(mContext)
            .sendBroadcast(stopPublishingIntent);

        completionHandler.onFinish(new CommandResult(CommandResultStatus.SUCCESS, null));
    }

    @Override
    public void onProcessTimeout(final ICommand command)
    {
        trace();
    }

    @Override
    public void onError(final CommandEngineException exception)
    {
        trace();
        error("Stop publishing location command handler received command engine exception!", exception);
    }
}
