package com.prireria.xpmf.logger;

import javax.annotation.Nonnull;

/**
 * Logging facility.  Provides logging at the following levels: trace, debug, info, warn, and error.
 */
public abstract class ILogger {
	/**
	 * Trace log level
	 */
	public abstract void trace(@Nonnull String msg);

	/**
	 * Debug log level
	 */
	public abstract void debug(@Nonnull String msg);

	/**
	 * Log level
	 */
	public abstract void log(@Nonnull String msg);

	/**
	 * Warn log level
	 */
	public abstract void warn(@Nonnull String msg);

	/**
	 * Error log level
	 */
	public abstract void error(@Nonnull String msg);

}
