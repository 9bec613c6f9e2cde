/*
 * Holds one authorization header value, checked non-null at construction and fixed afterwards;
 * getValue only logs a trace and returns it.
 */
package com.prireria.lively.remote.authentication;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

public class AuthorizationHeader implements ILoggable
{
    private final String mValue;

    public AuthorizationHeader(String value)
    {
        Assert.notNull(value);
        mValue = value;
    }

    public String getValue()
    {
        trace();
        return mValue;
    }
}
