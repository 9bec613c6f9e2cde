package com.prireria.xpmf.connection;

import javax.annotation.Nonnull;

/**
 * Told when a transport connection is made, fails to be made, or closes.
 */
public abstract class IConnectionStatusHandler {
    public abstract void connectionStatus(@Nonnull ConnectionStatus status);
}
