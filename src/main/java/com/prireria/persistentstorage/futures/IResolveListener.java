package com.prireria.persistentstorage.futures;

import com.prireria.persistentstorage.database.IDatabaseFuture;

/**
 * Called when the value of an IDatabaseFuture is ready.
 *
 * @param <V> The type of the future's value.
 */
public interface IResolveListener<V> {
    void onCompleted(IDatabaseFuture<V> future);
}
