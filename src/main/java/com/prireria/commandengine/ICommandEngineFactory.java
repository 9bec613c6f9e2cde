/*
 * Declares how an ICommandEngine is created from named transport handlers, named command handlers
 * and an observer; CommandEngineFactory implements it, and the engine it builds rejects an empty
 * handler map.
 */
package com.prireria.commandengine;

import com.prireria.commandengine.command.ICommandHandler;
import com.prireria.commandengine.transport.ITransportHandler;
import com.prireria.xpmf.commandengine.ICommandEngineObserver;

import java.util.Map;

public interface ICommandEngineFactory
{
    ICommandEngine create(final Map<String, ITransportHandler> transportHandlers,
                          final Map<String, ICommandHandler> commandHandlers,
                          final ICommandEngineObserver observer);
}
