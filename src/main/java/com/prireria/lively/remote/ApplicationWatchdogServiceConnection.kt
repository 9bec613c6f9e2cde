package com.prireria.lively.remote

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.prireria.lively.remote.watchdog.Watchdog
import com.prireria.lively.remote.watchdog.WatchdogService
import com.prireria.logging.Log

/**
 * Registers the given binder with the watchdog once the watchdog service is connected.
 */
class ApplicationWatchdogServiceConnection(private val service: IBinder) : ServiceConnection {
    val flags = 73  // BIND_AUTO_CREATE | BIND_ABOVE_CLIENT | BIND_IMPORTANT
    /**
     * An explicit component, so only WatchdogService in the com.prireria.lively package is bound.
     */
    val intent: Intent = Intent().setClassName("com.prireria.lively", WatchdogService::class.java.name)

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        // Registers the remote service's binder with the watchdog under the remote service's
        // component, which the watchdog starts again when that binder dies.
        Watchdog.Stub.asInterface(binder).register(ComponentName(name.packageName, RemoteService::class.java.name), service)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // This only logs, and nothing is re-registered here.
        Log.wtf(RemoteServiceInitializer::class.java, "Watchdog disconnected?!")
    }
}
