package com.prireria.xpmf.connection;

/**
 * Outcome of one send or receive on an IConnection.
 */
public enum ConnectionErrorCode {
    NOERROR,
    ERROR;
}
