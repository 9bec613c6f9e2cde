/*
 * Callbacks for processing a command with a completion handler, reacting to its timeout, and
 * receiving engine errors.
 */
package com.prireria.commandengine.command;

import com.prireria.commandengine.CommandEngineException;
import com.prireria.xpmf.commandengine.IProcessCommandCompletionHandler;

public interface ICommandHandler {
	void onProcessCommand(
		ICommand command,
		IProcessCommandCompletionHandler completionHandler);

	void onProcessTimeout(ICommand command);

	void onError(CommandEngineException exception);
}
