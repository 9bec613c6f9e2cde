package com.prireria.touch.asynctools;

import android.os.Handler;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides an implementation of the {@link java.util.concurrent.Future} method that allows
 * futures to be posted to a defined handler.
 *
 * @param <T> Type of the future
 */
public class HandlerFuture<T> implements Future<T>, ILoggable {
    /**
     * Released exactly once by set. Both get methods wait on it.
     */
    private final CountDownLatch mCountDownLatch = new CountDownLatch(1);
    private T mValue = null;
    private AtomicBoolean mDone;

    /**
     * Creates an instance of a HandlerFuture that implements the {@link java.util.concurrent.Future} interface.
     * This allows futures to be posted to a defined handler.
     *
     * @param handler The handler to post the future to
     * @param futureSupplier the supplier that will generate the value of the future
     */
    public HandlerFuture(Handler handler, FutureSupplier<T> futureSupplier) {
        Assert.notNull(handler, futureSupplier);
        mDone = new AtomicBoolean(false);
        // The supplier runs on the handler's thread. Calling get() on that same thread before the
        // post has run blocks forever, because the posted block can then never run.
        handler.post(() -> {
            // The value is set before mDone, so isDone() returning true implies the value has
            // already been assigned.
            HandlerFuture.this.set(futureSupplier.get());
            HandlerFuture.this.mDone.set(true);
        });
    }

    @SuppressWarnings("checkstyle:HiddenField")
    private void set(T value) {
        trace();

        // The supplier is expected to return a non-null value. A null result fails this assertion.
        Assert.notNull(value);
        mValue = value;
        // Counting down after assigning mValue makes the value visible to threads released from
        // await.
        mCountDownLatch.countDown();
    }

    /**
     * Method not supported by future. Does nothing always returns {@code false}
     *
     * @return {@code false}
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        trace();

        return false;
    }

    /**
     * Method not supported by future. Always returns {@code false}
     *
     * @return {@code false}
     */
    @Override
    public boolean isCancelled() {
        trace();

        return false;
    }

    @Override
    public boolean isDone() {
        trace();

        return mDone.get();
    }

    /**
     * Synchronized, so concurrent get calls wait one after another.
     */
    @Override
    public synchronized T get() {
        trace();

        try {
            mCountDownLatch.await();
        } catch (InterruptedException e) {
            error(e);
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while waiting for the value", e);
        }

        return mValue;
    }

    @Override
    public synchronized T get(long timeout, TimeUnit unit) throws TimeoutException {
        trace();

        Assert.notNull(timeout);
        try {
            // This is false when the timeout elapses before set has run.
            boolean isReady = mCountDownLatch.await(timeout, unit);
            if (!isReady) {
                throw new TimeoutException("Timed out while waiting for the operation to be completed!");
            }
        } catch (InterruptedException e) {
            error(e);
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while waiting for the value", e);
        }

        return mValue;
    }

    // Supplies a value for the future implementation
    public interface FutureSupplier<T> {
        T get();
    }
}
