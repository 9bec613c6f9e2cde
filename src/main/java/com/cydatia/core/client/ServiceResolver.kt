package com.cydatia.core.client

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import java.io.Closeable
import java.util.Collections

/**
 * Binds the core service (package com.cydatia.core) whose binder is a [CommandHandler]. The
 * connections a caller records in [connections] are unbound on [close].
 */
class ServiceResolver(val context: Context) : Closeable {
    val connections: MutableList<Connection> = Collections.synchronizedList(mutableListOf())

    /**
     * Hands the binder to callback when the service connects, and null when the bind gives no
     * binder.
     */
    class Connection(private val callback: (IBinder?) -> Unit) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) = callback(service)

        override fun onNullBinding(name: ComponentName?) = callback(null)

        override fun onServiceDisconnected(name: ComponentName?) = Unit
    }

    object Dependencies {
        const val CORE_PACKAGE = "com.cydatia.core"
        const val ACTION_COMMAND_HANDLER = "com.cydatia.core.client.CommandHandler"

        fun bindService(context: Context, connection: ServiceConnection): Boolean =
            context.bindService(
                Intent(ACTION_COMMAND_HANDLER).setPackage(CORE_PACKAGE),
                connection,
                Context.BIND_AUTO_CREATE
            )
    }

    override fun close() {
        synchronized(connections) {
            connections.forEach { context.unbindService(it) }
            connections.clear()
        }
    }
}
