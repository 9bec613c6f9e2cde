/*
 * Carries a username and password pair. Both are checked non-null by the constructor and kept in
 * final fields, so the getters never return null.
 */
package com.prireria.lively.remote.authentication;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

public class Login implements ILoggable
{
    private final String mUsername;
    private final String mPassword;

    public Login(String username, String password)
    {
        Assert.notNull(username, password);
        mUsername = username;
        mPassword = password;
    }

    public String getUsername()
    {
        trace();
        return mUsername;
    }

    public String getPassword()
    {
        trace();
        return mPassword;
    }
}
