/*
 * Declares the engine lifecycle, start and stop, and add, which hands a command to the engine and
 * reports an AddCommandResult or throws CommandEngineException.
 */
package com.prireria.commandengine;

import com.prireria.commandengine.command.ICommand;
import com.prireria.xpmf.commandengine.AddCommandResult;

public interface ICommandEngine
{
    void start();
    void stop();
    AddCommandResult add(ICommand command) throws CommandEngineException;
}
