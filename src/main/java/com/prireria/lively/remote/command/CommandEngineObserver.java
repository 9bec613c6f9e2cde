/*
 * Reports command-engine progress to the log only, covering the start of each command and each
 * failure, both tagged with the command's type and id. A failure writes two error lines, the
 * second carrying the failure reason and message.
 */
package com.prireria.lively.remote.command;

import com.prireria.logging.ILoggable;
import com.prireria.xpmf.commandengine.Command;
import com.prireria.xpmf.commandengine.CommandEngineFailure;
import com.prireria.xpmf.commandengine.CommandResult;
import com.prireria.xpmf.commandengine.ICommandEngineObserver;

public class CommandEngineObserver extends ICommandEngineObserver implements ILoggable
{
    @Override
    public void onProcessingStarted(Command command,
                                    CommandResult result)
    {
        trace();
        info("Began processing command: " + command.getType() + " (" + command.getId() + ")");
    }

    @Override
    public void onFailure(Command command,
                                 CommandEngineFailure reason,
                                 String message)
    {
        trace();
        error("Failure while processing command: " + command.getType() + " (" + command.getId() + ")");
        error("Failure: " + reason + " - " + message);
    }
}
