package com.prireria.commandengine.xpmf;

import com.prireria.assertions.Assert;
import com.prireria.commandengine.CommandEngineException;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.commandengine.AddCommandResult;
import com.prireria.xpmf.commandengine.Command;
import com.prireria.xpmf.commandengine.CommandResult;
import com.prireria.xpmf.commandengine.ITransportHandler;

/**
 * The XpmfTransportHandlerAdapter implements an XPFCommandEngine <---> NascarCommandEngine
 * ITransportHandler adapter.
 */
public class XpmfTransportHandlerAdapter extends ITransportHandler implements ILoggable
{
    private final com.prireria.commandengine.transport.ITransportHandler mTransportHandler;
    /**
     * Each callback adapts the command again, so every call parses the extras anew and yields a
     * separate command object.
     */
    private final IXpmfCommandAdapter mXpmfCommandAdapter;

    /**
     * Constructs an TransportHandlerAdapter object.
     * @param nascarTransportHandler the NascarCommandEngine ITransportHandler
     * @param xpCommandAdapter the command adapter
     */
    public XpmfTransportHandlerAdapter(final com.prireria.commandengine.transport.ITransportHandler nascarTransportHandler,
                                       final IXpmfCommandAdapter xpCommandAdapter)
    {
        Assert.notNull(nascarTransportHandler, xpCommandAdapter);

        mTransportHandler = nascarTransportHandler;
        mXpmfCommandAdapter = xpCommandAdapter;
    }

    /**
     * Calls the onReceive callback of the encompassing NascarCommandEngine.
     * @param command the command to receive
     * @param addCommandResult post addition result
     */
    @Override
    public void onReceive(final Command command, final AddCommandResult addCommandResult)
    {
        trace();

        // Only the command is checked. addCommandResult is forwarded as given, null or not.
        Assert.notNull(command);

        try
        {
            // All callbacks here run synchronously on the calling thread. If adaptation fails, the
            // error goes to onError and the transport callback is skipped.
            mTransportHandler.onReceive(mXpmfCommandAdapter.adapt(command), addCommandResult);
        }
        catch(final CommandEngineException e)
        {
            mTransportHandler.onError(e);
        }
    }

    /**
     * Adapts the xpCommand to a NascarCommandEngine Command and calls the onStart callback of the
     * encompassing NascarCommandEngine.
     * @param command the command to process
     */
    @Override
    public void onStart(final Command command)
    {
        trace();

        Assert.notNull(command);
        try
        {
            mTransportHandler.onStart(mXpmfCommandAdapter.adapt(command));
        }
        catch(final CommandEngineException e)
        {
            mTransportHandler.onError(e);
        }
    }

    /**
     * Adapts the xpCommand to a NascarCommandEngine Command and calls the onFinish callback of the
     * encompassing NascarCommandEngine.
     * @param command the command that was processed
     * @param commandResult the processing command result
     */
    @Override
    public void onFinish(final Command command, final CommandResult commandResult)
    {
        trace();
        Assert.notNull(command, commandResult);

        try
        {
            // Only the command is converted. The CommandResult is forwarded as the XP type.
            mTransportHandler.onFinish(mXpmfCommandAdapter.adapt(command), commandResult);
        }
        catch(final CommandEngineException e)
        {
            mTransportHandler.onError(e);
        }
    }
}
