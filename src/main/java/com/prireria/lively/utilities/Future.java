/*
 * Holds one value that is set once: set stores it, opens a one-count latch and runs the observers
 * queued before then, get blocks on the latch, and registerCompletionObserver either queues the
 * observer or runs it at once. The lock on this guards the value and the observer list.
 */
package com.prireria.lively.utilities;

import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;
import java.util.function.IntFunction;

/**
 * An IFuture completed by set. The latch comes from the given factory, so tests can hand in their
 * own.
 */
public class Future<T> implements IFuture<T>, ILoggable
{
    private final CountDownLatch mLatch;
    private final List<Consumer<T>> mObservers = new ArrayList<>();
    private T mValue;

    public Future(IntFunction<CountDownLatch> latchFactory)
    {
        mLatch = latchFactory.apply(1);
    }

    /**
     * Sets the value, wakes the waiting readers and calls the registered observers.
     */
    public void set(T value)
    {
        trace();
        List<Consumer<T>> observers;
        synchronized (this)
        {
            mValue = value;
            mLatch.countDown();
            // The list is copied and cleared under the lock but the observers run after it is
            // released, so observer code never runs inside this monitor.
            observers = new ArrayList<>(mObservers);
            mObservers.clear();
        }
        for (Consumer<T> observer : observers)
        {
            observer.accept(value);
        }
    }

    @Override
    public T get()
    {
        try
        {
            mLatch.await();
        }
        catch (InterruptedException exception)
        {
            // Restores the interrupt flag; the value read below is null if set has not run yet.
            Thread.currentThread().interrupt();
            error(exception);
        }
        synchronized (this)
        {
            return mValue;
        }
    }

    @Override
    public void registerCompletionObserver(Consumer<T> observer)
    {
        T value;
        synchronized (this)
        {
            // Checked under the same lock that set takes, so an observer is either queued before
            // set copies the list or finds the count at zero and runs here.
            if (mLatch.getCount() > 0)
            {
                mObservers.add(observer);
                return;
            }
            value = mValue;
        }
        observer.accept(value);
    }
}
