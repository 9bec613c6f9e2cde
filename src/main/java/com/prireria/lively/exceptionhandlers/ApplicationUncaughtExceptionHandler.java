/*
 * Installs, as the JVM-wide default uncaught exception handler, an object that logs the throwable
 * as an error and then ends the process.
 */
package com.prireria.lively.exceptionhandlers;

import com.prireria.logging.ILoggable;

public class ApplicationUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler, ILoggable
{
    /**
     * Private, so instances come only from setupExceptionHandler.
     */
    private ApplicationUncaughtExceptionHandler()
    {
    }

    public static void setupExceptionHandler()
    {
        Thread.setDefaultUncaughtExceptionHandler(new ApplicationUncaughtExceptionHandler());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e)
    {
        trace();

        error("Uncaught exception received!", e);
        System.exit(0);
    }
}
