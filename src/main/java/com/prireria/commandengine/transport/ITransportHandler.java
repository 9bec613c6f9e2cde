package com.prireria.commandengine.transport;

import com.prireria.commandengine.CommandEngineException;
import com.prireria.commandengine.command.ICommand;
import com.prireria.xpmf.commandengine.AddCommandResult;
import com.prireria.xpmf.commandengine.CommandResult;

/**
 * Transport handler interface used to contain logic specific to a given transport.
 */
public interface ITransportHandler {
	/**
	 * Called in order of the command's life: start, receive with its add result, finish with the
	 * final result.
	 */
	void onStart(ICommand command);

	void onReceive(
		ICommand command,
		AddCommandResult result);

	void onFinish(
		ICommand command,
		CommandResult result);

	void onError(CommandEngineException exception);
}
