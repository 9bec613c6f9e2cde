package com.prireria.connectionservice;

import android.os.Handler;
import android.os.HandlerThread;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.connection.ConnectionErrorCode;
import com.prireria.xpmf.connection.ConnectionStatus;
import com.prireria.xpmf.connection.IConnection;
import com.prireria.xpmf.connection.IConnectionStatusHandler;
import com.prireria.xpmf.connection.IReceiveCompleteHandler;
import com.prireria.xpmf.connection.ISendCompleteHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Concrete implementation of IConnection to allow sending and receiving of data over a Connection (socket or SSLSocket).
 */
public class Connection extends IConnection implements ILoggable
{
    private final Socket mSocket;
    private final IConnectionStatusHandler mConnectionStatusHandler;

    /**
     * Reads and writes each have their own thread. A read that blocks waiting for data does not
     * delay sends, and each kind of operation runs in posting order.
     */
    private final Handler mReadHandler;
    private final Handler mWriteHandler;

    /**
     * True when this connection started its own read and write threads and must quit them.
     */
    private boolean mOwnsThreads;

    /**
     * Construct a connection
     *
     * @param socket                   socket for the connection
     * @param connectionStatusHandler  status handler
     */
    Connection(final Socket socket, final IConnectionStatusHandler connectionStatusHandler)
    {
        // The call to this(...) must be the first statement, so the threads are started inside the
        // argument expressions through one-off anonymous objects.
        this(
                new Object() // anonymous inner class to initialize read handler.
                {
                    Handler get()
                    {
                        final HandlerThread thread = new HandlerThread("Connection::ReadThread");
                        thread.start();
                        return new Handler(thread.getLooper());
                    }
                }.get(),
                new Object() // anonymous inner class to initialize write handler.
                {
                    Handler get()
                    {
                        final HandlerThread thread = new HandlerThread("Connection::WriteThread");
                        thread.start();
                        return new Handler(thread.getLooper());
                    }
                }.get(),
                socket,
                connectionStatusHandler
        );

        mOwnsThreads = true;
    }

    /**
     * Construct a connection
     *
     * @param readHandler              handler for the read operations
     * @param writeHandler             handler for the write operations
     * @param socket                   socket for the connection
     * @param connectionStatusHandler  status handler
     */
    Connection(final Handler readHandler, final Handler writeHandler, final Socket socket, final IConnectionStatusHandler connectionStatusHandler)
    {
        Assert.notNull(
            readHandler,
            writeHandler,
            socket,
            connectionStatusHandler
        );

        mSocket = socket;
        mConnectionStatusHandler = connectionStatusHandler;

        mReadHandler = readHandler;
        mWriteHandler = writeHandler;
    }

    /**
     * Sends bytes over the socket connection.
     *
     * @param data  to send
     * @param handler  to notify when send complete
     */
    @Override
    public synchronized void sendBytes(final byte[] data, final ISendCompleteHandler handler)
    {
        trace();

        Assert.notNull(data, handler);

        // The synchronized modifier only covers posting. The write itself runs later on the write
        // thread, and this method returns at once.
        if (!mWriteHandler.post(() ->
        {
            // Starts as ERROR, so a closed socket, a missing stream or a failed write all report
            // failure. Only a completed write reports NOERROR.
            ConnectionErrorCode errorCode = ConnectionErrorCode.ERROR;

            if (isConnected())
            {
                try
                {
                    final OutputStream outputStream = mSocket.getOutputStream();

                    if (outputStream != null)
                    {
                        outputStream.write(data);

                        errorCode = ConnectionErrorCode.NOERROR;
                    }
                }
                catch (final IOException e)
                {
                    error(e);
                }
            }

            handler.sendDone(errorCode);
        }))
        {
            // The write thread has quit after disconnect.
            handler.sendDone(ConnectionErrorCode.ERROR);
        }
    }

    /**
     * Receives data over the socket connection.
     *
     * @param byteCount max byte count expected.
     * @param handler handler to notify when receive complete.
     */
    @Override
    public synchronized void getBytes(final int byteCount, final IReceiveCompleteHandler handler)
    {
        trace();

        Assert.notNull(handler);

        if (!mReadHandler.post(() ->
        {
            int bytesFetched = 0;
            byte[] data = new byte[0];
            ConnectionErrorCode errorCode = ConnectionErrorCode.ERROR;

            if (isConnected())
            {
                // byteCount must not be negative, or this allocation throws on the read thread.
                final byte[] tempData = new byte[byteCount];

                try
                {
                    final InputStream inputStream = mSocket.getInputStream();

                    if (inputStream != null)
                    {
                        // One read may fill only part of the buffer. Asking for 100 bytes with 40
                        // available gives bytesFetched 40 and a 100-byte data array whose last 60
                        // bytes are zero. At end of stream read returns -1, which is passed on as
                        // bytesFetched together with NOERROR.
                        bytesFetched = inputStream.read(tempData, 0, byteCount);
                        data = tempData;

                        errorCode = ConnectionErrorCode.NOERROR;
                    }
                }
                catch (final IOException e)
                {
                    error(e);
                }
            }

            handler.receiveDone(errorCode, bytesFetched, data);
        }))
        {
            // The read thread has quit after disconnect.
            handler.receiveDone(ConnectionErrorCode.ERROR, 0, new byte[0]);
        }
    }

    /**
     * Receives data over the socket connection. Will return data if content is available.
     *
     * @param handler handler to notify when receive complete.
     */
    @Override
    public synchronized void getSomeBytes(final IReceiveCompleteHandler handler)
    {
        trace();

        Assert.notNull(handler);

        if (!mReadHandler.post(() ->
        {
            int bytesFetched = 0;
            byte[] data = new byte[0];
            ConnectionErrorCode errorCode = ConnectionErrorCode.ERROR;

            if (isConnected())
            {
                final int READ_BUFFER_SIZE = 1024;

                try (ByteArrayOutputStream buffer = new ByteArrayOutputStream())
                {
                    final byte[] tempBuf = new byte[READ_BUFFER_SIZE];

                    final InputStream inputStream = mSocket.getInputStream();

                    if (inputStream != null)
                    {
                        // This is a single read of at most 1024 bytes, and it blocks until some
                        // data arrives. With 300 bytes available, data is a 300-byte array and
                        // bytesFetched is 300.
                        final int amountRead = inputStream.read(tempBuf, 0, READ_BUFFER_SIZE);

                        // End of stream (-1) leaves ERROR, an empty array and a count of 0.
                        if (amountRead != -1)
                        {
                            buffer.write(tempBuf, 0, amountRead);
                            bytesFetched = buffer.size();
                            data = buffer.toByteArray();
                            errorCode = ConnectionErrorCode.NOERROR;
                        }
                    }
                }
                catch (final IOException e)
                {
                    error(e);
                    errorCode = ConnectionErrorCode.ERROR;
                }
            }


            handler.receiveDone(errorCode, bytesFetched, data);
        }))
        {
            // The read thread has quit after disconnect.
            handler.receiveDone(ConnectionErrorCode.ERROR, 0, new byte[0]);
        }
    }

    /**
     * Disconnects the socket connection.
     */
    @Override
    public synchronized void disconnect()
    {
        trace();

        // Posted to the write thread so that writes queued earlier finish before the socket
        // closes. A read blocked on the read thread then fails with an IOException and reports
        // ERROR.
        mWriteHandler.post(() ->
        {
            if (isConnected())
            {
                try
                {
                    mSocket.close();

                    // DISCONNECTED is reported after a successful close or when the socket is
                    // already closed. If close throws, no status is sent.
                    mConnectionStatusHandler.connectionStatus(ConnectionStatus.DISCONNECTED);
                }
                catch (final IOException e)
                {
                    error(e);
                }
            }
            else
            {
                mConnectionStatusHandler.connectionStatus(ConnectionStatus.DISCONNECTED);
            }

            if (mOwnsThreads)
            {
                mReadHandler.getLooper().quitSafely();
                mWriteHandler.getLooper().quitSafely();
            }
        });
    }

    /**
     * Checks the state of the socket connection.
     *
     * @return true if connected - false if closed
     */
    public boolean isConnected()
    {
        // Socket.isConnected stays true after close, so isClosed must be checked as well.
        return !mSocket.isClosed() && mSocket.isConnected();
    }
}
