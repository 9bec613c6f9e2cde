/*
 * Collapses a CommandResultStatus into one of four local states with integer ids.
 */
package com.prireria.commandengine.command;

import com.prireria.assertions.Assert;
import com.prireria.logging.Log;
import com.prireria.xpmf.commandengine.CommandResultStatus;

public enum CommandStatus {
	Unknown(0),
	Received(1),
	Success(2),
	Failed(3);

	private Integer mId;

	CommandStatus(Integer id) {
		Assert.notNull(id);
		mId = id;
	}

	public static CommandStatus fromCommandResultStatus(CommandResultStatus status) {
		Log.trace(CommandStatus.class);
		Assert.notNull(status);
		CommandStatus commandStatus = Unknown;

		// SUCCESS maps to Success, the four listed failure-like statuses to Failed, and any other
		// status stays Unknown; Received is never produced here.
		switch (status) {
		case SUCCESS:
			commandStatus = Success;
			break;
		case FAILED:
		case EXPIRED:
		case TIMED_OUT:
		case REMOVED:
			commandStatus = Failed;
			break;
		}

		return commandStatus;
	}

	public int getId() {
		return mId;
	}
}
