/*
 * Bridges ILogger calls to the static Log methods, tagging every message with the class name fixed
 * at construction; log maps to info and trace to verbose.
 */
package com.prireria.logger;

import com.prireria.logging.Log;
import com.prireria.xpmf.logger.ILogger;

public class Logger extends ILogger
{
    private final String mClassName;
    private final boolean mIsTracing;

    Logger(String className, boolean isTracing)
    {
        mClassName = className;
        mIsTracing = isTracing;
    }

    @Override
    public void trace(final String message)
    {
        // Trace output is dropped unless the creating LoggingService enabled tracing.
        if (mIsTracing)
        {
            Log.verbose(mClassName, message);
        }
    }

    @Override
    public void debug(final String message)
    {
        Log.debug(mClassName, message);
    }

    @Override
    public void log(final String message)
    {
        Log.info(mClassName, message);
    }

    @Override
    public void warn(final String message)
    {
        Log.warn(mClassName, message);
    }

    @Override
    public void error(final String message)
    {
        Log.error(mClassName, message);
    }

}
