/*
 * Adapts an IConnectionService to javax.net.SocketFactory, so Socket stream reads and writes go
 * through IConnection. Each overload taking an address returns a socket already connected through
 * the service; the no-argument one returns an unconnected socket whose connect asks the service.
 * Writes block until the send handler reports, while reads fetch a chunk with getSomeBytes and
 * hand it out over several calls. A DISCONNECTED status or close marks the socket closed, after
 * which sends and new fetches throw IOException.
 */
package com.prireria.xpmf.mqtt;

import com.prireria.xpmf.connection.ConnectionErrorCode;
import com.prireria.xpmf.connection.ConnectionStatus;
import com.prireria.xpmf.connection.IConnection;
import com.prireria.xpmf.connection.IConnectionService;
import com.prireria.xpmf.connection.IConnectionStatusHandler;
import com.prireria.xpmf.connection.IReceiveCompleteHandler;
import com.prireria.xpmf.connection.ISendCompleteHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.SocketFactory;

/**
 * Gives the Paho client its sockets over the connections an IConnectionService makes, so the
 * app's connection service (plain or TLS) decides where and how the client connects. The address
 * Paho asks for is not used.
 */
final class ConnectionSocketFactory extends SocketFactory {
    private final IConnectionService mConnectionService;

    ConnectionSocketFactory(IConnectionService connectionService) {
        mConnectionService = connectionService;
    }

    @Override
    public Socket createSocket() {
        return new ConnectionSocket();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return connected();
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return connected();
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return connected();
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return connected();
    }

    /**
     * Shared by the four address overloads; connect ignores its arguments, so null and 0 are
     * passed.
     */
    private Socket connected() throws IOException {
        Socket socket = createSocket();
        socket.connect(null, 0);
        return socket;
    }

    /**
     * A socket whose reads and writes go through IConnection. Reads honour the socket timeout, as
     * Paho's receiver expects (it polls with a one-second timeout).
     */
    private final class ConnectionSocket extends Socket {
        /**
         * Set by connect; null before then or when the service gave no connection, which
         * isConnected and openConnection both test.
         */
        private IConnection mConnection;
        /**
         * Written by the status handler and close, and read outside any lock in openConnection and
         * isClosed, hence volatile.
         */
        private volatile boolean mClosed;
        /**
         * Read timeout in milliseconds; the default 0 waits without limit, as await treats any
         * value not above zero as no timeout.
         */
        private int mTimeout;
        /** Bytes received and not yet read. */
        private byte[] mReceived = new byte[0];
        private int mReceivedOffset;
        /** The outstanding getSomeBytes request, or null. */
        private CompletableFuture<byte[]> mPendingRead;

        private final InputStream mInputStream = new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                // Masks to 0..255 so a byte of 0xFF returns 255 rather than -1, which would mean
                // end of stream.
                return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                return receive(buffer, offset, length);
            }

            @Override
            public int available() {
                synchronized (ConnectionSocket.this) {
                    return mReceived.length - mReceivedOffset;
                }
            }
        };

        private final OutputStream mOutputStream = new OutputStream() {
            @Override
            public void write(int oneByte) throws IOException {
                write(new byte[] {(byte) oneByte}, 0, 1);
            }

            @Override
            public void write(byte[] buffer, int offset, int length) throws IOException {
                // sendBytes takes a whole array, so the slice is copied out; offset 2 and length 3
                // send buffer[2], buffer[3] and buffer[4].
                send(Arrays.copyOfRange(buffer, offset, offset + length));
            }
        };

        @Override
        public void connect(SocketAddress endpoint, int timeout) throws IOException {
            mConnection = mConnectionService.getConnection(new IConnectionStatusHandler() {
                @Override
                public void connectionStatus(ConnectionStatus status) {
                    if (status == ConnectionStatus.DISCONNECTED) {
                        mClosed = true;
                    }
                }
            });
            // On null, mConnection stays null, so isConnected stays false and every stream call
            // fails in openConnection.
            if (mConnection == null) {
                throw new ConnectException("The connection service could not connect");
            }
        }

        private void send(byte[] data) throws IOException {
            IConnection connection = openConnection();
            CompletableFuture<ConnectionErrorCode> sent = new CompletableFuture<>();
            connection.sendBytes(data, new ISendCompleteHandler() {
                @Override
                public void sendDone(ConnectionErrorCode errorCode) {
                    sent.complete(errorCode);
                }
            });
            // Waits without limit whatever the socket timeout, so a write blocks until the handler
            // reports; any code other than NOERROR becomes an IOException.
            if (await(sent, 0) != ConnectionErrorCode.NOERROR) {
                throw new IOException("Send failed");
            }
        }

        /**
         * Hands out buffered bytes first and starts a fetch only once the buffer is drained, one
         * at a time; a 10-byte fetch read with length 4 returns 4, 4, then 2.
         */
        private int receive(byte[] buffer, int offset, int length) throws IOException {
            CompletableFuture<byte[]> read;
            synchronized (this) {
                if (mReceivedOffset == mReceived.length) {
                    // A fetch left outstanding by a timed-out read is reused rather than issuing a
                    // second getSomeBytes.
                    if (mPendingRead == null) {
                        mPendingRead = new CompletableFuture<>();
                        // Captured locally so the callback completes this fetch's future even
                        // after mPendingRead has been cleared.
                        final CompletableFuture<byte[]> pending = mPendingRead;
                        openConnection().getSomeBytes(new IReceiveCompleteHandler() {
                            @Override
                            public void receiveDone(ConnectionErrorCode errorCode, int bytesFetched, byte[] data) {
                                // An error or zero bytes completes with null, which the reader
                                // turns into -1; otherwise only the fetched prefix of data is
                                // kept.
                                pending.complete(errorCode == ConnectionErrorCode.NOERROR && bytesFetched > 0
                                        ? Arrays.copyOf(data, bytesFetched) : null);
                            }
                        });
                    }
                }
                read = mPendingRead;
            }
            if (read != null) {
                // A read that times out stays outstanding; the next read takes its bytes.
                byte[] data = await(read, mTimeout);
                synchronized (this) {
                    mPendingRead = null;
                    if (data == null) {
                        return -1;
                    }
                    mReceived = data;
                    mReceivedOffset = 0;
                }
            }
            synchronized (this) {
                // Never waits for more than the buffer holds; 3 bytes buffered and length 8 return
                // 3.
                int count = Math.min(length, mReceived.length - mReceivedOffset);
                System.arraycopy(mReceived, mReceivedOffset, buffer, offset, count);
                mReceivedOffset += count;
                return count;
            }
        }

        private <T> T await(CompletableFuture<T> future, int timeout) throws IOException {
            try {
                // A timeout becomes SocketTimeoutException, which reaches the reader while the
                // fetch stays pending.
                return timeout > 0 ? future.get(timeout, TimeUnit.MILLISECONDS) : future.get();
            } catch (TimeoutException e) {
                throw new SocketTimeoutException("Read timed out");
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            } catch (ExecutionException e) {
                throw new IOException(e.getCause());
            }
        }

        /**
         * Gate for every send and for starting a fetch: fails before connect, after a DISCONNECTED
         * status and after close.
         */
        private IConnection openConnection() throws IOException {
            if (mConnection == null || mClosed) {
                throw new IOException("Socket is closed");
            }
            return mConnection;
        }

        @Override
        public InputStream getInputStream() {
            return mInputStream;
        }

        @Override
        public OutputStream getOutputStream() {
            return mOutputStream;
        }

        @Override
        public void setSoTimeout(int timeout) {
            // Only stored; receive applies it to each wait for a fetch, while writes ignore it.
            mTimeout = timeout;
        }

        @Override
        public int getSoTimeout() {
            return mTimeout;
        }

        @Override
        public boolean isConnected() {
            return mConnection != null;
        }

        @Override
        public boolean isClosed() {
            return mClosed;
        }

        /**
         * Shares the monitor with receive's buffer code, but readers wait for a fetch outside it,
         * so a blocked read does not hold up close; only the first close while connected calls
         * disconnect.
         */
        @Override
        public synchronized void close() {
            if (mConnection != null && !mClosed) {
                mConnection.disconnect();
            }
            mClosed = true;
        }
    }
}
