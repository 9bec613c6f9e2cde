package com.prireria.lively.remote.database.configuration.models.feature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;
import com.prireria.lively.utilities.Verifier;
import com.prireria.logging.ILoggable;

/** Represents SIP Server Settings that are used to register/login device to the server. */
public class SipSettings implements ILoggable, Verifier.IVerifiable
{
    // region Identifiers
    public static final String SETTINGS_ID = "62";
    // endregion

    // region private static final String
    private static final String DOMAIN_NAME = "DomainName";
    /**
     * These strings are both the JSON keys and the labels the verifier reports against. Renaming
     * one changes the configuration format.
     */
    private static final String DNS_ENDPOINT = "DnsEndpoint";
    private static final String USERNAME = "Username";
    private static final String PASSWORD = "Password";
    private static final String CONNECTION_TIMEOUT = "ConnectionTimeout";
    private static final String RINGING_TIMEOUT = "RingingTimeout";
    private static final String MAX_RETRY = "MaxRetry";
    private static final String KEEP_ALIVE_INTERVAL = "KeepAliveInterval";
    private static final String FIVE_STAR_SERVICE_NUMBER = "FiveStarServiceNumber";
    // endregion

    // region private static final long
    private static final long MINIMUM_CONNECTION_TIMEOUT = 0L;
    /**
     * Ringing timeout and keep-alive interval must be at least 1. Connection timeout and retry
     * count may be 0.
     */
    private static final long MINIMUM_RINGING_TIMEOUT = 1L;
    private static final long MINIMUM_NUMBER_OF_RETRIES = 0L;
    private static final long MINIMUM_KEEP_ALIVE_INTERVAL = 1L;
    // endregion

    /** SIP Server domain name */
    @SerializedName(DOMAIN_NAME)
    @Expose
    private final String mDomainName;

    /** DNS endpoint used to lookup domain */
    @SerializedName(DNS_ENDPOINT)
    @Expose
    private final String mDnsEndpoint;

    /** SIP username */
    @SerializedName(USERNAME)
    @Expose
    private final String mUsername;

    /** SIP password */
    @SerializedName(PASSWORD)
    @Expose
    private final String mPassword;

    /** SIP registration connection timeout */
    @SerializedName(CONNECTION_TIMEOUT)
    @Expose
    private final Integer mConnectionTimeout;

    /** Timeout used for SIP invites */
    @SerializedName(RINGING_TIMEOUT)
    @Expose
    private final Integer mRingingTimeout;

    /** Maximum registration retry count */
    @SerializedName(MAX_RETRY)
    @Expose
    private final Integer mMaxRetry;

    /** Time interval between sending keep-alive signals */
    @SerializedName(KEEP_ALIVE_INTERVAL)
    @Expose
    private final Integer mKeepAliveInterval;

    /** Five Star service number */
    @SerializedName(FIVE_STAR_SERVICE_NUMBER)
    @Expose
    private final String mFiveStarServiceNumber;

    /** Initializes a new {@link SipSettings}.
     * @param domainName SIP Server domain name
     * @param dnsEndpoint DNS endpoint used to lookup domain
     * @param username SIP username
     * @param password SIP password
     * @param connectionTimeout SIP registration connection timeout
     * @param ringingTimeout Timeout used for SIP invites
     * @param maxRetry Maximum registration retry count
     * @param keepAliveInterval Time interval between sending keep-alive signals */
    public SipSettings(final String domainName, final String dnsEndpoint, final String username, final String password, final int connectionTimeout,
            final int ringingTimeout, final int maxRetry, final int keepAliveInterval)
    {
        // Validate not null.
        Assert.notNull(domainName, dnsEndpoint, username, password);

        // Assign properties.
        mDomainName = domainName;
        // All four strings have already been passed to Assert.notNull above before being stored.
        mDnsEndpoint = dnsEndpoint;
        mUsername = username;
        mPassword = password;
        mConnectionTimeout = connectionTimeout;
        mRingingTimeout = ringingTimeout;
        mMaxRetry = maxRetry;
        mKeepAliveInterval = keepAliveInterval;
        // The constructor never sets the service number, so only a deserialized instance can hold
        // one. It has no getter and is not among the values isValid checks.
        mFiveStarServiceNumber = null;
    }

    /** Gets SIP Server domain name.
     * @return SIP Server domain name. */
    public String getDomainName()
    {
        return mDomainName;
    }

    /** Gets DNS endpoint used to lookup domain.
     * @return DNS endpoint used to lookup domain. */
    public String getDnsEndpoint()
    {
        return mDnsEndpoint;
    }

    /** Gets SIP username.
     * @return SIP username. */
    public String getUsername()
    {
        return mUsername;
    }

    /** Gets SIP password.
     * @return SIP password. */
    public String getPassword()
    {
        return mPassword;
    }

    /** Gets SIP registration connection timeout.
     * @return SIP registration connection timeout. */
    public Integer getConnectionTimeout()
    {
        // The return type is boxed, so a null left by missing JSON reaches the caller here instead
        // of throwing. The same holds for the other Integer getters.
        return mConnectionTimeout;
    }

    /** Gets timeout used for SIP invites.
     * @return SIP invitation timeout. */
    public Integer getRingingTimeout()
    {
        return mRingingTimeout;
    }

    /** Gets maximum registration retry count.
     * @return maximum registration retry count. */
    public Integer getMaxRetry()
    {
        return mMaxRetry;
    }

    /** Gets time interval between sending keep-alive signals.
     * @return time interval between sending keep-alive signals. */
    public Integer getKeepAliveInterval()
    {
        return mKeepAliveInterval;
    }

    @Override
    public Verifier.Validity isValid()
    {
        // The notEmpty checks matter for instances Gson builds without calling this constructor,
        // where the Assert.notNull call never runs.
        final Verifier.IVerifiable[] validators = { Verifier.notEmpty(mDomainName, DOMAIN_NAME), Verifier.notEmpty(mDnsEndpoint, DNS_ENDPOINT),
                Verifier.notEmpty(mUsername, USERNAME), Verifier.notEmpty(mPassword, PASSWORD),
                Verifier.greaterThanOrEqualTo(mConnectionTimeout, MINIMUM_CONNECTION_TIMEOUT, CONNECTION_TIMEOUT),
                Verifier.greaterThanOrEqualTo(mRingingTimeout, MINIMUM_RINGING_TIMEOUT, RINGING_TIMEOUT),
                Verifier.greaterThanOrEqualTo(mMaxRetry, MINIMUM_NUMBER_OF_RETRIES, MAX_RETRY),
                Verifier.greaterThanOrEqualTo(mKeepAliveInterval, MINIMUM_KEEP_ALIVE_INTERVAL, KEEP_ALIVE_INTERVAL) };

        // Report overall validity.
        return Verifier.verify(validators);
    }
}
