/*
 * Extends the component contract with a single entry point for queuing commands onto the engine.
 */
package com.prireria.lively.remote.command;

import com.prireria.commandengine.command.ICommand;
import com.prireria.component.IComponent;

public interface ICommandEngineComponent extends IComponent
{
    void addCommand(ICommand command);
}
