package com.prireria.xpmf.connection;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Makes the transport connections a client talks over (a plain or a TLS socket).
 */
public abstract class IConnectionService {
    /**
     * Connects, blocking the caller. Returns null when the connection could not be made; the
     * handler hears CONNECTED or ERRORCONNECTING, and later DISCONNECTED.
     */
    @CheckForNull
    public abstract IConnection getConnection(@Nonnull IConnectionStatusHandler connectionStatusHandler);
}
