package com.prireria.connectionservice;

import com.prireria.assertions.Assert;
import com.prireria.xpmf.connection.ConnectionStatus;
import com.prireria.xpmf.connection.IConnection;
import com.prireria.xpmf.connection.IConnectionStatusHandler;

import java.io.IOException;
import java.net.InetSocketAddress;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Concrete implementation of iConnectionService to build a Connection (SSLSocket).
 */
public class SecureConnectionService extends ConnectionService
{
    /**
     * Constructor - instantiates and saves the url and port that can be accessed by the getConnection method.
     *
     * @param url    url for the service
     * @param port   port for the service
     */
    public SecureConnectionService(final String url, final int port)
    {
        super(url, port);
    }

    /**
     * Creates an SSL connection and assigns it the IConnectionStatusHandler.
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
            final SSLSocketFactory factory = (SSLSocketFactory)SSLSocketFactory.getDefault();

            final SSLSocket sslSocket = (SSLSocket)factory.createSocket();

            sslSocket.connect(new InetSocketAddress(mUrl, mPort));

            // The handshake is forced here so that certificate and protocol failures surface as an
            // IOException before the session is inspected.
            sslSocket.startHandshake();

            // SSLSocket does not check the host name itself, so the peer certificate is matched
            // against mUrl with the platform's default HTTPS hostname verifier.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(mUrl, sslSocket.getSession()))
            {
                sslSocket.close();

                // SSLPeerUnverifiedException is an IOException, so a name mismatch takes the same
                // path as other failures: ERRORCONNECTING and a null result.
                throw new SSLPeerUnverifiedException("Host name verification failed for " + mUrl);
            }

            connectionStatusHandler.connectionStatus(ConnectionStatus.CONNECTED);

            connection = new Connection(sslSocket, connectionStatusHandler);
        }
        catch (final IOException e)
        {
            connectionStatusHandler.connectionStatus(ConnectionStatus.ERRORCONNECTING);

            e.printStackTrace();
        }

        return connection;
    }
}
