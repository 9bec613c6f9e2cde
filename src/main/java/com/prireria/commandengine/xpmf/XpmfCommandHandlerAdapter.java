package com.prireria.commandengine.xpmf;

import com.prireria.assertions.Assert;
import com.prireria.commandengine.CommandEngineException;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.commandengine.Command;
import com.prireria.xpmf.commandengine.ICommandHandler;
import com.prireria.xpmf.commandengine.IProcessCommandCompletionHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The XpmfCommandHandlerAdapter implements an XPFCommandEngine <---> NascarCommandEngine
 * ICommandHandler adapter.
 */
public class XpmfCommandHandlerAdapter extends ICommandHandler implements ILoggable
{
    private final com.prireria.commandengine.command.ICommandHandler mCommandHandler;
    private final IXpmfCommandAdapter mXpmfCommandAdapter;
    /**
     * Commands are processed on this executor, so onProcessCommand returns before the wrapped
     * handler runs.
     */
    private final ExecutorService mExecutor;

    /**
     * Constructs an XpmfCommandHandlerAdapter with the specified ICommandHandler,
     * IXpmfCommandAdapter, and specified ExecutorService.
     * @param commandHandler command handler
     * @param xpCommandAdapter xp framework command adapter
     * @param executorService executor service
     */
    public XpmfCommandHandlerAdapter(final com.prireria.commandengine.command.ICommandHandler commandHandler,
                                     final IXpmfCommandAdapter xpCommandAdapter,
                                     final ExecutorService executorService)
    {
        Assert.notNull(commandHandler, xpCommandAdapter, executorService);

        mCommandHandler = commandHandler;
        mXpmfCommandAdapter = xpCommandAdapter;
        mExecutor = executorService;
    }

    /**
     * Constructs an CommandHandlerAdapter with the ICommandHandler and IXpmfCommandAdapter provided
     * using a SingleThreadExecutor.
     * @param commandHandler the NascarCommandEngine ICommand Handler
     * @param xpCommandAdapter the commandEngineAdapter
     */
    public XpmfCommandHandlerAdapter(final com.prireria.commandengine.command.ICommandHandler commandHandler,
                                     final IXpmfCommandAdapter xpCommandAdapter)
    {
        Assert.notNull(commandHandler, xpCommandAdapter);

        mCommandHandler = commandHandler;
        mXpmfCommandAdapter = xpCommandAdapter;
        // A single-thread executor handles commands one at a time, in the order they were
        // submitted.
        mExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Asynchronously calls the NascarCommandEngine.onProcessCommand callback. The initial xp
     * framework command is adapted to a NascarCommandEngine Command.
     * @param command the XPFCommandEngine Command to process
     * @param completionHandler the ICommandHandler.onProcessCommand completion handler
     */
    @Override
    public void onProcessCommand(final Command command,
                                 final IProcessCommandCompletionHandler completionHandler)
    {
        trace();

        Assert.notNull(command, completionHandler);

        // Adaptation also runs on the executor thread. A malformed command is reported through
        // onError, not to the caller, and this adapter never calls the completion handler on that
        // path. Only CommandEngineException is routed to onError. Any other exception is captured
        // by the Future that submit returns, and that Future is discarded.
        mExecutor.submit(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    mCommandHandler.onProcessCommand(mXpmfCommandAdapter.adapt(command),
                            completionHandler);
                }
                catch(final CommandEngineException e)
                {
                    mCommandHandler.onError(e);
                }
            }
        });
    }

    /**
     * Calls the NascarCommandEngine.onProcessTimeout callback.
     * @param command the command to process
     */
    @Override
    public void onProcessTimeout(final Command command)
    {
        trace();

        Assert.notNull(command);

        // Unlike onProcessCommand, timeouts are adapted and delivered synchronously on the
        // caller's thread.
        try
        {
            mCommandHandler.onProcessTimeout(mXpmfCommandAdapter.adapt(command));
        }
        catch(final CommandEngineException e)
        {
            mCommandHandler.onError(e);
        }
    }
}
