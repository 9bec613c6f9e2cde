/*
 * Generic wrapper that holds one command type value, checked non-null when built and returned as
 * is by get.
 */
package com.prireria.commandengine.command;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

public abstract class CommandType<T> implements ILoggable {
	private final T mCommandType;

	public CommandType(T commandType) {
		Assert.notNull(commandType);
		mCommandType = commandType;
	}

	public T get() {
		trace();
		return mCommandType;
	}
}
