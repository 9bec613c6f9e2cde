package com.prireria.xpmf.connection;

import javax.annotation.Nonnull;

/**
 * An open byte stream to a server. Every call returns at once; the handler hears the result.
 */
public abstract class IConnection {
    public abstract void sendBytes(@Nonnull byte[] data, @Nonnull ISendCompleteHandler handler);

    /**
     * Reads at most byteCount bytes.
     */
    public abstract void getBytes(int byteCount, @Nonnull IReceiveCompleteHandler handler);

    /**
     * Reads whatever bytes arrive next.
     */
    public abstract void getSomeBytes(@Nonnull IReceiveCompleteHandler handler);

    public abstract void disconnect();
}
