/*
 * Asks a core service to set the voicemail app, doing all the work on a background IO coroutine so
 * setVoicemailApp returns at once. The coroutine stops early if the core is unavailable or the
 * context is null. Otherwise it binds through ServiceResolver, suspends until the binder arrives,
 * wraps it as a SelectVoicemailApp and calls it. The resolver is closed when the block ends, and
 * any exception is logged.
 */
package com.prireria.lively.remote.command.handlers.command.softwareupdate

import android.content.Context
import android.os.IBinder
import com.cydatia.core.client.CommandHandler
import com.cydatia.core.client.SelectVoicemailApp
import com.cydatia.core.client.ServiceResolver
import com.cydatia.core.client.detail.CoreInterface
import com.prireria.lively.core.CoreValidator
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class EnableVoicemail {

    fun setVoicemailApp(context: Context?) {
        // The scope is tied to no lifecycle and the Job is discarded, so callers cannot cancel or
        // await the request.
        CoroutineScope(Dispatchers.IO).launch {
            if(!CoreValidator.isCoreAvailable()) return@launch

            try {
                // A null context ends the coroutine quietly; use closes the resolver on normal
                // exit or on an exception.
                ServiceResolver(context ?: return@launch).use { serviceResolver ->
                    // Bind to the core service and wait for its binder
                    val binderDeferred = CompletableDeferred<IBinder?>()
                    // The callback passes whatever binder it receives, including null, to the
                    // waiting deferred.
                    val connection = ServiceResolver.Connection { binder: IBinder? -> binderDeferred.complete(binder) }
                    val coreInterface: SelectVoicemailApp? =
                        if (ServiceResolver.Dependencies.bindService(serviceResolver.context, connection)) {
                            // There is no timeout: the coroutine stays suspended until the
                            // connection callback completes the deferred.
                            val binder = binderDeferred.await()
                            if (binder != null) {
                                // The connection is recorded on the resolver only after a non-null
                                // binder arrives.
                                serviceResolver.connections.add(connection)
                                CommandHandler.Stub.asInterface(binder)?.let { handler ->
                                    CoreInterface.creator(SelectVoicemailApp::class, handler) as SelectVoicemailApp
                                }
                            } else null
                        } else null

                    // A refused bind, a null binder and a null asInterface result all end here
                    // with coreInterface null.
                    if (coreInterface == null) {
                        Timber.w("Unable to connect to core service")
                    }
                    coreInterface?.setVoicemailApp()
                }
            }
            catch (ex: Exception) {
                // Exceptions from binding, casting or setVoicemailApp are logged and not rethrown.
                Timber.e(ex)
            }
        }
    }

}
