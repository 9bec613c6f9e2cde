package com.prireria.commandengine.xpmf;

import com.prireria.commandengine.CommandEngineException;
import com.prireria.commandengine.command.ICommand;
import com.prireria.xpmf.commandengine.Command;

/**
 * The NascarCommandEngineAdapter interface implements an XPCommandEngine <---> NascarCommandEngine
 * command adapter interface.
 */
public interface IXpmfCommandAdapter
{
    /**
     * Adapts the NascarCommandEngine Command into a XPCommandEngine Command.
     * @param command the NascarCommandEngine command
     * @return xpFrameworkApp.commandengine Command
     * @throws CommandEngineException thrown
     */
    Command adapt(ICommand command) throws CommandEngineException;

    /**
     * Adapts the XPCommandEngine Command into a NascarCommandEngine Command.
     * @param command the XPCommandEngine Command
     * @return nascarCommand nascar.commandengine Command
     * @throws CommandEngineException thrown
     */
    ICommand adapt(Command command) throws CommandEngineException;
}
