package com.prireria.connectionservice;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.connection.IConnectionService;

/**
 * Abstract implementation of IConnectionService to enable sending and receiving of data over a Connection (socket or SSLSocket).
 */
public abstract class ConnectionService extends IConnectionService implements ILoggable
{
    /**
     * These fields are not final because updateEndpoint changes them. Subclasses read them each
     * time they connect, so only later connections use a new endpoint.
     */
    protected String mUrl;
    protected int mPort;

    /**
     * Constructs a ConnectionService object initialized to the provided URL and port number.
     * @param url network url location
     * @param port port to connect to
     */
    ConnectionService(final String url, final int port)
    {
        Assert.notNull(url);

        mUrl = url;
        mPort = port;
    }

    /**
     * Notifies the connection service that the destination endpoint has changed. The new endpoint
     * is used for connections created afterwards.
     * @param url the network url
     * @param port the port
     */
    public void updateEndpoint(final String url, final int port)
    {
        trace();

        Assert.notNull(url);

        mUrl = url;
        // The port is not range-checked here. A value outside 0..65535 fails with
        // IllegalArgumentException when InetSocketAddress is built, and the IOException handlers
        // in getConnection do not catch that.
        mPort = port;
    }
}
