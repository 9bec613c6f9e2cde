package com.prireria.mqttinterface;

import android.os.RemoteException;

import com.prireria.logging.ILoggable;
import com.prireria.persistentstorage.futures.IBooleanFuture;
import com.prireria.persistentstorage.futures.IReadyListener;

/**
 * A boolean future whose work runs when it is run (futures are posted to a Handler). The work
 * ends by calling completeWork on the resolver it is given; work that ends without setting a
 * result succeeds.
 */
public abstract class CompletableBooleanFuture extends IBooleanFuture.Stub implements Runnable, ILoggable
{
    private boolean mResult;
    private boolean mIsDone;
    private IReadyListener mReadyListener;

    /**
     * Does the work, and calls resolver.completeWork() when it has ended.
     */
    public abstract void startWork(ICompletableFutureResolver resolver);

    @Override
    public void run()
    {
        trace();
        startWork(() -> {
            synchronized (this)
            {
                if (!mIsDone)
                {
                    setResult(true);
                    setIsDone(true);
                }
            }
        });
    }

    protected synchronized void setResult(boolean result)
    {
        mResult = result;
    }

    protected synchronized void setIsDone(boolean isDone)
    {
        mIsDone = isDone;
        if (!isDone)
        {
            return;
        }
        notifyAll();
        if (mReadyListener != null)
        {
            notifyReady(mReadyListener);
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning)
    {
        // Work handed to the broker cannot be called back.
        return false;
    }

    @Override
    public boolean isCancelled()
    {
        return false;
    }

    @Override
    public synchronized boolean isDone()
    {
        return mIsDone;
    }

    @Override
    public synchronized boolean get()
    {
        while (!mIsDone)
        {
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return mResult;
    }

    /**
     * Waits at most timeout milliseconds; false when the work has not ended by then.
     */
    @Override
    public synchronized boolean getWithTimeout(long timeout)
    {
        final long end = System.currentTimeMillis() + timeout;
        long left = timeout;
        while (!mIsDone && left > 0)
        {
            try
            {
                wait(left);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                return false;
            }
            left = end - System.currentTimeMillis();
        }
        return mIsDone && mResult;
    }

    @Override
    public synchronized void setReadyListener(IReadyListener listener)
    {
        mReadyListener = listener;
        if (mIsDone && listener != null)
        {
            notifyReady(listener);
        }
    }

    private void notifyReady(IReadyListener listener)
    {
        try
        {
            listener.onCompleted();
        }
        catch (RemoteException e)
        {
            error(e);
        }
    }
}
