package com.prireria.xpmf.connection;

/**
 * State of a transport connection, reported through IConnectionStatusHandler.
 */
public enum ConnectionStatus {
    CONNECTED,
    DISCONNECTED,
    ERRORCONNECTING;
}
