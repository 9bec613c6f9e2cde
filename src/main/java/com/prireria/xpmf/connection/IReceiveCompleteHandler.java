package com.prireria.xpmf.connection;

import javax.annotation.Nonnull;

/**
 * Told once when a read asked of IConnection ends. Only the first bytesFetched bytes of data are
 * valid.
 */
public abstract class IReceiveCompleteHandler {
    public abstract void receiveDone(@Nonnull ConnectionErrorCode errorCode, int bytesFetched, @Nonnull byte[] data);
}
