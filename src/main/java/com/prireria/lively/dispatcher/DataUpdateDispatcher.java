package com.prireria.lively.dispatcher;

import android.os.HandlerThread;

import com.prireria.lively.utilities.HandlerExecutor;
import com.prireria.logging.ILoggable;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/**
 * An implementation of IDataUpdateDispatcher.
 */
public class DataUpdateDispatcher implements IDataUpdateDispatcher, ILoggable
{
    private static DataUpdateDispatcher sInstance;
    private final Executor mDataUpdateExecutor;
    private final Map<String, Queue<IDataUpdateObserver>> mObservers;

    /**
     * Creates the dispatcher; use getInstance() instead of calling this directly.
     */
    DataUpdateDispatcher(Executor dataUpdateExecutor)
    {
        // Only the first construction succeeds; any later call throws, so instances come from
        // getInstance.
        if (sInstance != null)
        {
            throw new RuntimeException("Use getInstance() to get the instance of this class.");
        }
        mObservers = new ConcurrentHashMap<>();
        mDataUpdateExecutor = dataUpdateExecutor;
    }

    /**
     * Retrieves the instance of the dispatcher for this process.
     *
     * @return the singleton instance of the dispatcher.
     */
    public static IDataUpdateDispatcher getInstance()
    {
        // The outer check skips the lock once the instance exists; the inner check keeps two
        // threads from each starting a HandlerThread.
        if (sInstance == null)
        {
            synchronized (DataUpdateDispatcher.class)
            {
                if (sInstance == null)
                {
                    // The executor is instantiated here to minimize allocation when the instance
                    // already exists.
                    HandlerThread dataUpdateThread = new HandlerThread(
                            DataUpdateDispatcher.class.getName() + ".DataUpdateThread");
                    dataUpdateThread.start();
                    // The overload takes the same class lock again, which Java allows, and assigns
                    // sInstance there.
                    getInstance(new HandlerExecutor(dataUpdateThread.getLooper()));
                }
            }
        }
        return sInstance;
    }

    /**
     * Retrieves the instance of the dispatcher for this process.
     *
     * @return the singleton instance of the dispatcher.
     */
    public static IDataUpdateDispatcher getInstance(Executor dataUpdateExecutor)
    {
        // The executor is used only when no instance exists yet; otherwise it is ignored and the
        // existing instance is returned.
        synchronized (DataUpdateDispatcher.class)
        {
            if (sInstance == null)
            {
                sInstance = new DataUpdateDispatcher(dataUpdateExecutor);
            }
        }
        return sInstance;
    }

    @Override
    public synchronized void notifyOfDataChanged(String dataKey)
    {
        trace();

        // Each observer runs on the executor, not the caller's thread, in queue order. The key is
        // passed along so an observer registered under several keys can tell them apart.
        Queue<IDataUpdateObserver> observers = mObservers.get(dataKey);
        if (observers != null)
        {
            for (IDataUpdateObserver observer : observers)
            {
                mDataUpdateExecutor.execute(() -> {
                    observer.onDataUpdated(dataKey);
                });
            }
        }
    }

    @Override
    public synchronized void registerObserver(IDataUpdateObserver observer,
                                              String dataKey)
    {
        trace();

        // Add to collection and create appropriate parent collections if necessary
        Queue<IDataUpdateObserver> observers = mObservers.get(dataKey);
        if (observers == null)
        {
            observers = new ConcurrentLinkedQueue<>();
            mObservers.put(dataKey, observers);
        }

        // A second registration of the same observer for the same key is ignored, so it is
        // notified once per change.
        if (!observers.contains(observer))
        {
            observers.add(observer);
        }
    }

    @Override
    public synchronized void unregisterObserver(IDataUpdateObserver observer,
                                                String dataKey)
    {
        trace();

        // Remove from collection and remove parent if there are no observers
        Queue<IDataUpdateObserver> observers = mObservers.get(dataKey);
        if (observers != null)
        {
            observers.remove(observer);
            // Empty queues are dropped so the map holds only keys with observers; the next
            // registration recreates the queue.
            if (observers.isEmpty())
            {
                mObservers.remove(dataKey);
            }
        }
    }
}
