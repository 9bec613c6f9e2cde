/*
 * Callback interface that is notified when a sync happens.
 */
package com.prireria.lively.remote.sync;

public interface ISyncObserver
{
    void onSync();
}
