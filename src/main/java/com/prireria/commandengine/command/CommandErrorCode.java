/*
 * Maps integer failure codes to named enum constants and back, with Invalid returned for any
 * unlisted integer.
 */
package com.prireria.commandengine.command;

import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds failure codes for error context.
 */
public enum CommandErrorCode implements ILoggable {
	Invalid(-1),
	Success(0),
	UnexpectedFailure(1),
	UnknownCommand(2),
	NetworkUnavailable(3),
	AuthenticationFailure(4),
	UnableToFindResources(5),
	UnexpectedResponse(6),
	NotEnoughBattery(7),
	NotEnoughMemory(8),
	NotEnoughDiskSpace(9),
	ComponentBusy(10);

	/**
	 * Filled once by the static block below from values(), so each constant is keyed by its own
	 * integer.
	 */
	private static final Map<Integer, CommandErrorCode> mErrorCodes = new HashMap<>();

	static {
		for (final CommandErrorCode errorCode : CommandErrorCode.values()) {
			mErrorCodes.put(errorCode.mErrorCode, errorCode);
		}
	}

	private int mErrorCode;

	CommandErrorCode(int error) {
		mErrorCode = error;
	}

	public static CommandErrorCode fromValue(int value) {
		Log.trace(CommandErrorCode.class);
		CommandErrorCode error = mErrorCodes.get(value);
		// Example: fromValue(3) gives NetworkUnavailable, fromValue(42) gives Invalid, as does
		// fromValue(-1).
		return ( error == null ? Invalid : error );
	}

	public int getIntValue() {
		trace();
		return mErrorCode;
	}
}
