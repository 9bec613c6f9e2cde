/*
 * Combines the assertions with logging: each built assertion error goes to the logging error
 * method before being thrown.
 */
package com.prireria.assertions;

import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

public interface IAssertionLoggable extends IAssertions<IAssertionLoggable>,
    ILoggable
{
    default IAssertionLoggable trace()
    {
        Log.trace(getTracingClass());
        return this;
    }

    @Override
    default void recordThrowable(final Throwable throwable)
    {
        error(throwable);
    }
}
