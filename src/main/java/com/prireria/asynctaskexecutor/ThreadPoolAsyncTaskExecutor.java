package com.prireria.asynctaskexecutor;

import java.util.concurrent.Executors;

/** An ExecutorServiceAsyncTaskExecutor implementation that has an ExecutorService that uses fixed number of threads
 * execute tasks concurrently. */
public class ThreadPoolAsyncTaskExecutor extends ExecutorServiceAsyncTaskExecutor
{
    /**
     * Ten threads are created; tasks can run at the same time, so their order is not guaranteed.
     */
    private static final int CORE_POOL_SIZE = 10;

    /** Construct the ThreadPoolAsyncTaskExecutor */
    public ThreadPoolAsyncTaskExecutor()
    {
        super(Executors.newScheduledThreadPool(CORE_POOL_SIZE));
    }
}
