/*
 * Component that lets sync observers subscribe to and leave sync callbacks.
 */
package com.prireria.lively.remote.sync;

import com.prireria.component.IComponent;

public interface ISyncComponent extends IComponent
{
    void registerObserver(ISyncObserver observer);
    void unregisterObserver(ISyncObserver observer);
}
