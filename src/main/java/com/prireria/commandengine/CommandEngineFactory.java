/*
 * Builds CommandEngine instances that share one database, store limit and trace-logging flag, all
 * fixed when the factory is constructed. Each create call makes two new single-threaded executors,
 * one for the engine and one for transport handlers, and a new JSON converter. Engines made by the
 * same factory therefore run on separate threads.
 */
package com.prireria.commandengine;

import com.prireria.assertions.Assert;
import com.prireria.asynctaskexecutor.SingleThreadedAsyncTaskExecutor;
import com.prireria.commandengine.command.ICommandHandler;
import com.prireria.commandengine.transport.ITransportHandler;
import com.prireria.jsontools.JsonConverter;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.async.IAsyncTaskExecutor;
import com.prireria.xpmf.commandengine.ICommandEngineObserver;
import com.prireria.xpmf.database.IDatabase;

import java.util.Map;

public class CommandEngineFactory implements ICommandEngineFactory, ILoggable
{
    // <editor-fold desc="Private Fields">
    private final boolean mEnableTraceLogging;
    private final int mMaxStoredCommands;
    private final IDatabase mDatabase;
    // </editor-fold>

    // <editor-fold desc="Constructor">
    public CommandEngineFactory(final IDatabase database,
                                final int maxStoredCommands,
                                final boolean enableTraceLogging)
    {
        Assert.notNull(database);
        // Checks maxStoredCommands against 1 and CommandEngineConstants.MaxStoredCommands, which
        // is 1000, before any field is set.
        Assert.withinRange(1, CommandEngineConstants.MaxStoredCommands, maxStoredCommands);

        mEnableTraceLogging = enableTraceLogging;
        mMaxStoredCommands = maxStoredCommands;
        mDatabase = database;
    }
    // </editor-fold>

    @Override
    public ICommandEngine create(final Map<String, ITransportHandler> transports,
                                 final Map<String, ICommandHandler> commandHandlers,
                                 final ICommandEngineObserver observer)
    {
        trace();
        // Both executors are new on each call; the second one is passed to CommandEngine as the
        // transport handler executor.
        final IAsyncTaskExecutor commandEngineAsyncTaskExecutor = new SingleThreadedAsyncTaskExecutor();
        final IAsyncTaskExecutor messageAsyncTaskExecutor = new SingleThreadedAsyncTaskExecutor();

        // Validation of the maps and the observer happens in the CommandEngine constructor, so an
        // empty transports or commandHandlers map makes create throw IllegalArgumentException.
        return new CommandEngine(
                mMaxStoredCommands,
                mDatabase,
                transports,
                commandHandlers,
                observer,
                commandEngineAsyncTaskExecutor,
                messageAsyncTaskExecutor,
                new JsonConverter().create(),
                mEnableTraceLogging);
    }
}
