package com.prireria.asynctaskexecutor;

import java.util.concurrent.Executors;

/** An ExecutorServiceAsyncTaskExecutor implementation that has an ExecutorService that uses
 * newSingleThreadScheduledExecutor() to produce the IAsyncTaskExecutor. */
public class SingleThreadedAsyncTaskExecutor extends ExecutorServiceAsyncTaskExecutor
{
    /** Constructor */
    public SingleThreadedAsyncTaskExecutor()
    {
        // A single worker thread runs tasks one at a time, in the order they become due.
        super(Executors.newSingleThreadScheduledExecutor());
    }
}
