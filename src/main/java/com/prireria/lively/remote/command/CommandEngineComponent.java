/*
 * Ties a command engine to the handler thread and handler built for it, so all three share one
 * lifetime. initialize starts the engine, shutdown stops it and then ends the thread, and
 * addCommand passes commands to the engine and reports the engine's errors instead of throwing
 * them.
 */
package com.prireria.lively.remote.command;

import android.os.Handler;
import android.os.HandlerThread;

import com.prireria.assertions.Assert;
import com.prireria.commandengine.CommandEngineException;
import com.prireria.commandengine.ICommandEngine;
import com.prireria.commandengine.command.ICommand;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.logging.ILoggable;

class CommandEngineComponent implements ICommandEngineComponent, ILoggable
{
    private final ICommandEngine mCommandEngine;
    private final HandlerThread mHandlerThread;
    private final Handler mHandler;

    CommandEngineComponent(ICommandEngine commandEngine, HandlerThread handlerThread, Handler handler)
    {
        Assert.notNull(commandEngine, handlerThread, handler);
        mCommandEngine = commandEngine;
        mHandlerThread = handlerThread;
        mHandler = handler;
    }

    @Override
    public void initialize()
    {
        trace();
        info("Starting the command engine.");
        mCommandEngine.start();
    }

    @Override
    public void shutdown()
    {
        trace();
        info("Stopping the command engine.");
        mCommandEngine.stop();
        // Passing null removes every pending callback and message posted through this handler, so
        // quitSafely has nothing of it left to run.
        mHandler.removeCallbacksAndMessages(null);
        // A quit looper cannot run again, so this handler thread is finished once shutdown
        // returns.
        mHandlerThread.quitSafely();
    }

    @Override
    public void addCommand(ICommand command)
    {
        trace();
        try
        {
            info("Adding command to command engine: " + command.getType());
            debug("Add command result: " + mCommandEngine.add(command));
        }
        catch (CommandEngineException cee)
        {
            cee.printStackTrace();
            ExceptionReporter.logException(cee);
        }
    }
}
