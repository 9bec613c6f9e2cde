/*
 * Holds the account, server and timing values a SipClient is built with, as an immutable value:
 * the constructor stores each argument unchanged and the getters hand them back.
 * SipClient.createInstance passes one to the client it creates and refuses while an instance
 * exists, so a changed configuration needs destroyInstance first.
 */
package com.prireria.xpmf.sip;

import javax.annotation.Nonnull;

/**
 * The SIP account and the timing a SipClient places its call with. Timeouts are in seconds.
 */
public final class SipConfiguration {
    /**
     * Package-private as well as exposed by getters, so code in this package can read the fields
     * directly; being final, none can change after construction.
     */
    final String mUsername;
    final String mPassword;
    final int mKeepAliveInterval;
    final String mCallerId;
    final String mDomainName;
    final String mDnsEndpoint;
    final int mConnectionTimeout;
    final int mRingingTimeout;
    final int mMaxRetry;
    final String mUserAgent;

    public SipConfiguration(@Nonnull String username, @Nonnull String password, int keepAliveInterval,
                            @Nonnull String callerId, @Nonnull String domainName, @Nonnull String dnsEndpoint,
                            int connectionTimeout, int ringingTimeout, int maxRetry, @Nonnull String userAgent) {
        mUsername = username;
        mPassword = password;
        mKeepAliveInterval = keepAliveInterval;
        mCallerId = callerId;
        mDomainName = domainName;
        mDnsEndpoint = dnsEndpoint;
        mConnectionTimeout = connectionTimeout;
        mRingingTimeout = ringingTimeout;
        mMaxRetry = maxRetry;
        mUserAgent = userAgent;
    }

    public String getUsername() { return mUsername; }
    public String getPassword() { return mPassword; }
    public int getKeepAliveInterval() { return mKeepAliveInterval; }
    public String getCallerId() { return mCallerId; }
    public String getDomainName() { return mDomainName; }
    public String getDnsEndpoint() { return mDnsEndpoint; }
    public int getConnectionTimeout() { return mConnectionTimeout; }
    public int getRingingTimeout() { return mRingingTimeout; }
    public int getMaxRetry() { return mMaxRetry; }
    public String getUserAgent() { return mUserAgent; }
}
