/*
 * Checked exception whose wrapping constructor takes over the message, stack trace and cause of
 * the given exception.
 */
package com.prireria.commandengine.transport;

public class TransportHandlerNameNotFoundException extends Exception {
	public TransportHandlerNameNotFoundException(String message) {
		super(message);
	}

	public TransportHandlerNameNotFoundException(Exception e) {
		super(e.getMessage());
		this.setStackTrace(e.getStackTrace());
		this.initCause(e.getCause());
	}
}
