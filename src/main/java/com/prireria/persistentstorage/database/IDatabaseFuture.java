package com.prireria.persistentstorage.database;

import com.prireria.persistentstorage.futures.IResolveListener;

import java.util.concurrent.Future;

/**
 * A Future object returned by IDatabase function calls.
 *
 * @param <V> The type of IDatabase method-invocation return value the IDatabaseFuture represents.
 */
public interface IDatabaseFuture<V> extends Future<V> {

    /**
     * Sets the listener that is called when the returned value is ready.
     *
     * @param listener an IResolveListener which is called when the return value is ready.
     * @throws NullPointerException if the listener cannot be set.
     */
    void setReadyListener(IResolveListener<V> listener) throws NullPointerException;
}
