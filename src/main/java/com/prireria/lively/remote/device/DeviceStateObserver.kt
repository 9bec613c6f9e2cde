/*
 * Turns device events into watchdog service calls: attaching or connecting starts it, detaching
 * stops it, and a disconnect leaves it running.
 */
package com.prireria.lively.remote.device

import android.content.Context
import com.prireria.lively.remote.watchdog.WatchdogService

/**
 * The context is kept only to start and stop the service.
 */
class DeviceStateObserver(private val context: Context) : IDeviceStateObserver
{
    override fun onDeviceAttached()
    {
        WatchdogService.start(context)
    }

    override fun onDeviceDetached()
    {
        WatchdogService.stop(context)
    }

    override fun onDeviceConnected()
    {
        WatchdogService.start(context)
    }

    override fun onDeviceDisconnected()
    {
    }
}
