package com.prireria.lively.remote.command.handlers.command.requestgpsfix;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prireria.assertions.Assert;
import com.prireria.commandengine.CommandEngineException;
import com.prireria.commandengine.command.ICommand;
import com.prireria.commandengine.command.ICommandHandler;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.commandengine.CommandResult;
import com.prireria.xpmf.commandengine.CommandResultStatus;
import com.prireria.xpmf.commandengine.IProcessCommandCompletionHandler;

/**
 * Implements the Request GPS Fix (Marco-Polo) command handler.
 */
public class RequestGpsFixCommandHandler implements ICommandHandler, ILoggable {

    /**
     * Used only to reach LocalBroadcastManager, so the request never leaves this app's process.
     */
    private final Context mContext;

    /**
     * Initializes a new instance of the RequestGpsFixCommandHandler class.
     *
     * @param context the context.
     */
    public RequestGpsFixCommandHandler(final Context context) {
        Assert.notNull(context);

        mContext = context;
    }

    /**
     * Called when the Request GPS Fix command is received.  It broadcasts a local Marco-Polo request
     * and then returns a SUCCESS result.
     *
     * @param command           the command to be processed.
     * @param completionHandler the completion handler.
     */
    @Override
    public void onProcessCommand(final ICommand command, final IProcessCommandCompletionHandler completionHandler) {
        trace();

        // This action string must match the one the receiver registers with LocalBroadcastManager.
        // If nothing is registered for it, the broadcast goes nowhere and nothing here notices.
        Intent marcoPoloIntent = new Intent("com.prireria.lively.remote.location.actions.SEND_MARCO_POLO");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(marcoPoloIntent);

        // SUCCESS is reported as soon as the broadcast is queued, not when a location is obtained.
        // The result body is null.
        completionHandler.onFinish(new CommandResult(CommandResultStatus.SUCCESS, null));
    }

    /**
     * Called when the Request GPS Fix command times out.
     *
     * @param command the command to be processed.
     */
    @Override
    public void onProcessTimeout(final ICommand command) {
        // Nothing is held or started here, so a timeout has nothing to undo.
        trace();
    }

    /**
     * Called when an error occurs when processing this command.
     *
     * @param exception the error that occurred.
     */
    @Override
    public void onError(final CommandEngineException exception) {
        trace();

        error("Request Gps Fix command handler received command engine exception!", exception);
    }
}
