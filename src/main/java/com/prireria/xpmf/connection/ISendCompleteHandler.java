package com.prireria.xpmf.connection;

import javax.annotation.Nonnull;

/**
 * Told once when the bytes given to IConnection.sendBytes are written, or failed to be.
 */
public abstract class ISendCompleteHandler {
    public abstract void sendDone(@Nonnull ConnectionErrorCode errorCode);
}
