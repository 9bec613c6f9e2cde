package com.prireria.connectionservice;

import com.prireria.assertions.Assert;
import com.prireria.xpmf.connection.ConnectionStatus;
import com.prireria.xpmf.connection.IConnection;
import com.prireria.xpmf.connection.IConnectionStatusHandler;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

/**
 * Concrete implementation of iConnectionService to build a Connection (socket).
 */
public class InsecureConnectionService extends ConnectionService
{
    /**
     * Constructor - instantiates and saves the url and port that can be accessed by the getConnection method.
     *
     * @param url    url for the service
     * @param port   port for the service
     */
    public InsecureConnectionService(final String url, final int port)
    {
        super(url, port);

        Assert.notNull(url);

        mUrl = url;
        mPort = port;
    }

    /**
     * Creates a Connection and assigns it the IConnectionStatusHandler.
     * @param connectionStatusHandler the IConnectionStatusHandler for the Connection
     * @return iConnection
     */
    @Override
    public IConnection getConnection(final IConnectionStatusHandler connectionStatusHandler)
    {
        trace();

        Assert.notNull(connectionStatusHandler);

        IConnection connection = null;

        try
        {
            final Socket socket = SocketFactory.getDefault().createSocket();

            // connect is given no timeout, so this blocks the calling thread until the connection
            // is made or the platform gives up. An unresolvable host fails here as an IOException.
            socket.connect(new InetSocketAddress(mUrl, mPort));

            // CONNECTED is reported before the Connection is built and returned.
            connectionStatusHandler.connectionStatus(ConnectionStatus.CONNECTED);

            connection = new Connection(socket, connectionStatusHandler);
        }
        catch (final IOException e)
        {
            // On failure the handler receives ERRORCONNECTING and the caller receives null.
            connectionStatusHandler.connectionStatus(ConnectionStatus.ERRORCONNECTING);

            e.printStackTrace();
        }

        return connection;
    }
}
