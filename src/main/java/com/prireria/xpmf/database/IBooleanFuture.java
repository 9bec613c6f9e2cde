package com.prireria.xpmf.database;

/**
 * The result of a transaction: get() blocks until the transaction has run and returns the value its
 * callback returned (false when it failed or was cancelled).
 */
public abstract class IBooleanFuture {
    public abstract boolean get();
}
