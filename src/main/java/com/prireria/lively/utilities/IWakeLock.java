package com.prireria.lively.utilities;

/**
 * A wake lock that keeps the CPU on while work runs.
 */
public interface IWakeLock
{
    void acquire(long timeout);

    void release();
}
