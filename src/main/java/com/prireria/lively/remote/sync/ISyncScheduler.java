/*
 * Runs an observer repeatedly at a given interval until cancelled.
 */
package com.prireria.lively.remote.sync;

interface ISyncScheduler
{
    void schedule(ISyncObserver observer, long intervalMillis);

    void cancel();
}
