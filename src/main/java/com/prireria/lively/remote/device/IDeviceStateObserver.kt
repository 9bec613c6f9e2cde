/*
 * Callbacks for a device being attached, connected, detached or disconnected.
 */
package com.prireria.lively.remote.device

interface IDeviceStateObserver
{
    fun onDeviceAttached()

    fun onDeviceConnected()

    fun onDeviceDetached()

    fun onDeviceDisconnected()
}
