/*
 * Future whose value is fixed at construction, so it is always done, never cancelled, and get
 * returns at once without blocking; the timeout is not used beyond a null check on its unit. A
 * ready listener is called back immediately, on the calling thread, from inside setReadyListener.
 */
package com.prireria.persistentstorage.futures;

import com.prireria.logging.ILoggable;
import com.prireria.persistentstorage.database.IDatabaseFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BaseFuture<V> implements IDatabaseFuture<V>, ILoggable {
    private final V mValue;
    private IResolveListener<V> mListener;

    public BaseFuture(V value) {
        mValue = value;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        this.trace();
        // Cancelling is refused outright because there is no pending work to stop.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isCancelled() {
        this.trace();
        return false;
    }

    @Override
    public boolean isDone() {
        this.trace();
        return true;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        this.trace();
        return mValue;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        this.trace();
        if (unit == null) {
            throw new NullPointerException();
        }
        return mValue;
    }

    @Override
    public void setReadyListener(IResolveListener<V> listener) throws NullPointerException {
        this.trace();
        if (listener == null) {
            throw new NullPointerException();
        }
        mListener = listener;
        // The listener runs before setReadyListener returns, so it must not expect to be called
        // later or on another thread.
        mListener.onCompleted(this);
    }
}
