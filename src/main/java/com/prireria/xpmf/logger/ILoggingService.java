package com.prireria.xpmf.logger;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Logging service that manages ILogger instances
 */
public abstract class ILoggingService {
	/**
	 * Creates a new logger instance with the provided name.
	 *
	 * @param name The name for the provided logger.
	 * @return Instance of ILogger
	 */
	@CheckForNull
	public abstract ILogger createLogger(@Nonnull String name);
}
