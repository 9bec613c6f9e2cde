/*
 * Creates Logger instances that all share the tracing flag fixed when this service was built. The
 * Class overload passes the fully qualified class name to the String overload, and each overload
 * calls trace() first.
 */
package com.prireria.logger;

import com.prireria.logging.ILoggable;
import com.prireria.xpmf.logger.ILogger;
import com.prireria.xpmf.logger.ILoggingService;

public class LoggingService extends ILoggingService implements ILoggable
{
    private final boolean mIsTracing;

    public LoggingService(final boolean isTracing)
    {
        mIsTracing = isTracing;
    }

    public ILogger createLogger(Class<?> loggingClass)
    {
        trace();
        return createLogger(loggingClass.getName());
    }

    @Override
    public ILogger createLogger(String loggingClassName)
    {
        trace();
        return new Logger(loggingClassName, mIsTracing);
    }
}
