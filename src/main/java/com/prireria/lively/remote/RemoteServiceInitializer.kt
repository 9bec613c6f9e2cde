/*
 * Launches an IO coroutine that, when the core check passes, binds to the core service, wraps its
 * binder as SystemUtilities and, if isSimPrireRia reports true, grants this app
 * SYSTEM_ALERT_WINDOW. Exceptions from that stage are logged and swallowed, so starting
 * RemoteService and initializing the connection provider always follow.
 */
package com.prireria.lively.remote

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.os.IBinder
import com.cydatia.core.client.CommandHandler
import com.cydatia.core.client.ServiceResolver
import com.cydatia.core.client.SystemUtilities
import com.cydatia.core.client.detail.CoreInterface
import com.prireria.assertions.Assert
import com.prireria.lively.application.RemoteServiceConnectionProvider
import com.prireria.lively.core.CoreValidator
import com.prireria.logging.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

object RemoteServiceInitializer {

    @SuppressLint("LogTimber")
    @JvmStatic
    fun initialize(application: Application) {
        // initialize returns at once and the scope is not kept, so callers cannot await or cancel
        // this work.
        CoroutineScope(Dispatchers.IO).launch {

            try {
                when (CoreValidator.isCoreAvailable()) {
                    true -> {
                        // use closes the resolver when the block ends, even on exception, so it
                        // stays open only until the permission grant is done.
                        ServiceResolver(application).use { resolver ->
                            // Bind to the core service and wait for its binder
                            val binderDeferred = CompletableDeferred<IBinder?>()
                            // Only the first callback completes the deferred; later completions
                            // are ignored.
                            val connection = ServiceResolver.Connection { binder ->
                                binderDeferred.complete(binder)
                            }

                            // Null when binding is refused, the binder arrives null, or
                            // asInterface yields null.
                            val coreService: SystemUtilities? =
                                if (ServiceResolver.Dependencies.bindService(resolver.context, connection)) {
                                    // Suspends until the connection callback fires; if it never
                                    // does, this coroutine waits indefinitely and the startup
                                    // steps below never run.
                                    binderDeferred.await()?.let { binder ->
                                        resolver.connections.add(connection)
                                        CommandHandler.Stub.asInterface(binder)?.let { handler ->
                                            CoreInterface.creator(SystemUtilities::class, handler) as SystemUtilities
                                        }
                                    }
                                } else {
                                    null
                                }

                            if (coreService == null) {
                                Timber.w("Unable to connect to core service")
                            }

                            // Null and false both fall to else, so no grant happens without a
                            // connected service.
                            when (coreService?.isSimPrireRia()) {
                                true -> {
                                    val packageName = application.packageName

                                    coreService?.grantRuntimePermission(
                                        packageName,
                                        Manifest.permission.SYSTEM_ALERT_WINDOW
                                    )
                                }
                                else -> Unit
                            }
                        }
                    }
                    else -> Unit
                }
            } catch (exception: Exception) {
                Timber.e(exception)
            }

            // Outside the try, these steps run whether the core branch succeeded, was skipped or
            // threw.
            Log.trace(RemoteServiceInitializer::class.java)
            Assert.notNull(application)
            RemoteService.startService(application)
            RemoteServiceConnectionProvider.initialize(application)
        }
    }
}
