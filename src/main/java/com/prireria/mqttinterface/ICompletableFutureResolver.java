package com.prireria.mqttinterface;

/**
 * Handed to CompletableBooleanFuture.startWork; the work calls completeWork once it has ended.
 */
public interface ICompletableFutureResolver
{
    void completeWork();
}
