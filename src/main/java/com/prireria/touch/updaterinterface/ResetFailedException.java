/*
 * Checked exception for a failed reset, built from a message, a cause or both; its static builder
 * lets generic code such as RemoteEvaluator create instances without knowing this class.
 */
package com.prireria.touch.updaterinterface;

import com.prireria.assertions.IExceptionBuilder;

/**
 * Custom exception to encapsulate any errors that occur while attempting to reset the Touch Platform.
 */
public final class ResetFailedException extends Exception
{
    public ResetFailedException(final String message)
    {
        super(message);
    }

    public ResetFailedException(final Throwable throwable)
    {
        super(throwable);
    }

    public ResetFailedException(String message, Throwable throwable)
    {
        super(message, throwable);
    }

    public static IExceptionBuilder<ResetFailedException> getResetFailedExceptionBuilder()
    {
        // Passes each constructor reference so the builder can create this exception from a
        // message, a cause or both; every call returns a new builder.
        return IExceptionBuilder.AbstractBuilder.create(
                ResetFailedException.class,
                ResetFailedException::new,
                ResetFailedException::new,
                ResetFailedException::new);
    }
}
