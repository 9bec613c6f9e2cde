/*
 * Wraps the xpmf command engine so callers can use the app's own ICommand, ITransportHandler and
 * ICommandHandler types. The constructor rejects empty handler maps. It wraps each transport and
 * command handler in an xpmf adapter under the same key, and builds the xpmf engine from the
 * database, the store limit, the two task executors and a LoggingService. start and stop forward
 * directly. add converts each command to xpmf form through XpmfCommandAdapter and returns the
 * engine's AddCommandResult.
 */
package com.prireria.commandengine;

import com.prireria.assertions.Assert;
import com.prireria.commandengine.command.ICommand;
import com.prireria.commandengine.command.ICommandHandler;
import com.prireria.commandengine.transport.ITransportHandler;
import com.prireria.commandengine.xpmf.XpmfCommandAdapter;
import com.prireria.commandengine.xpmf.XpmfCommandHandlerAdapter;
import com.prireria.commandengine.xpmf.XpmfTransportHandlerAdapter;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.logger.LoggingService;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.async.IAsyncTaskExecutor;
import com.prireria.xpmf.commandengine.AddCommandResult;
import com.prireria.xpmf.commandengine.Command;
import com.prireria.xpmf.commandengine.ICommandEngineObserver;
import com.prireria.xpmf.database.IDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class CommandEngine implements ICommandEngine, ILoggable
{
    // <editor-fold desc="Private Fields">
    private final IJsonConverter mJsonConverter;
    private final com.prireria.xpmf.commandengine.ICommandEngine mCommandEngine;
    // </editor-fold>

    // <editor-fold desc="Constructor">
    CommandEngine(
            final int                                       maxStoredCommands,
            final IDatabase                                 database,
            final Map<String, ITransportHandler>            transportHandlers,
            final Map<String, ICommandHandler>              commandHandlers,
            final ICommandEngineObserver                    observer,
            final IAsyncTaskExecutor                        commandEngineAsyncTaskExecutor,
            final IAsyncTaskExecutor                        transportHandlerAsyncTaskExecutor,
            final IJsonConverter                            jsonConverter,
            final boolean                                   traceLoggingEnabled)
    {
        // The range of maxStoredCommands is checked by CommandEngineFactory, not here.
        Assert.notNull(maxStoredCommands, database, transportHandlers, commandHandlers, observer, jsonConverter);

        // An empty map leaves the engine with no transport or handler, so construction stops with
        // an IllegalArgumentException that goes through error() before it is thrown.
        if (transportHandlers.isEmpty())
            throw error(new IllegalArgumentException("Transport handlers cannot be empty!"));

        if (commandHandlers.isEmpty())
            throw error(new IllegalArgumentException("Command handlers cannot be empty!"));

        mJsonConverter = jsonConverter;

        // One adapter is shared by every transport and command handler adapter, so all of them
        // convert commands with the same JSON converter.
        final XpmfCommandAdapter xpmfCommandAdapter = new XpmfCommandAdapter(mJsonConverter);

        final HashMap<String, com.prireria.xpmf.commandengine.ITransportHandler> xpmfTransportHandlers = new HashMap<>();

        for (Map.Entry<String, ITransportHandler> entry : transportHandlers.entrySet())
        {
            // Keys are copied unchanged, so the xpmf engine looks up transports by the caller's
            // own map keys.
            xpmfTransportHandlers.put(entry.getKey(), new XpmfTransportHandlerAdapter(entry.getValue(), xpmfCommandAdapter));
        }

        final HashMap<String, com.prireria.xpmf.commandengine.ICommandHandler> xpmfCommandHandlers = new HashMap<>();

        for (Map.Entry<String, ICommandHandler> entry : commandHandlers.entrySet())
        {
            xpmfCommandHandlers.put(entry.getKey(), new XpmfCommandHandlerAdapter(entry.getValue(), xpmfCommandAdapter));
        }

        // Two separate executors are passed, one for the engine and one for transport handlers, so
        // engine work and transport work can run on different threads.
        mCommandEngine = com.prireria.xpmf.commandengine.ICommandEngine.create(
                database,
                maxStoredCommands,
                xpmfTransportHandlers,
                xpmfCommandHandlers,
                observer,
                commandEngineAsyncTaskExecutor,
                transportHandlerAsyncTaskExecutor,
                new LoggingService(traceLoggingEnabled));
    }
    // </editor-fold>

    @Override
    public void start()
    {
        trace();
        mCommandEngine.start();
    }

    @Override
    public void stop()
    {
        trace();
        mCommandEngine.stop();
    }

    @Override
    public AddCommandResult add(final ICommand command) throws CommandEngineException
    {
        trace();
        Assert.notNull(command);

        // The engine's answer replaces this initial UNKNOWN_COMMAND value before it is read; if
        // adapt or add throws, the exception propagates instead.
        final AtomicReference<AddCommandResult> result = new AtomicReference<AddCommandResult>(AddCommandResult.UNKNOWN_COMMAND);

        // Locks on this instance so that concurrent add calls reach the xpmf engine one at a time;
        // each call builds its own adapter instead of reusing the one made in the constructor.
        synchronized (this)
        {
            final XpmfCommandAdapter xpmfCommandAdapter = new XpmfCommandAdapter(mJsonConverter);
            final Command xpmfCommand = xpmfCommandAdapter.adapt(command);
            result.set(mCommandEngine.add(xpmfCommand));
        }

        return result.get();
    }
}
