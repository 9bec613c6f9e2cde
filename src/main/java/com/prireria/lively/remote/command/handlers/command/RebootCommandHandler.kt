/*
 * Reboots the device through the core service and reports the command's result only once the app
 * runs again after the restart. The base handler stores the command id before calling
 * onProcessCommand. A non-null status from that call finishes the command and clears the stored
 * id, while null leaves the id in place. After the restart, the same command id arrives again,
 * matches the stored id and is routed to onProcessCommandAfterRestart.
 */
package com.prireria.lively.remote.command.handlers.command

import android.content.Context
import android.os.IBinder

import androidx.lifecycle.LifecycleOwner

import com.cydatia.core.client.CommandHandler
import com.cydatia.core.client.ServiceResolver
import com.cydatia.core.client.SystemUtilities
import com.cydatia.core.client.detail.CoreInterface
import com.prireria.commandengine.command.ICommand
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.fivestar.IFiveStarComponent
import com.prireria.xpmf.commandengine.CommandResultStatus

import kotlinx.coroutines.CompletableDeferred

import timber.log.Timber

class RebootCommandHandler(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    storage: IPreferenceStorage,
    fiveStarComponent: IFiveStarComponent
) : RebootingCommandHandler(lifecycleOwner, storage, fiveStarComponent) {

    companion object {
        @JvmStatic
        fun create(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            fiveStarComponent: IFiveStarComponent
        ): RebootCommandHandler {
            val storage = DatabaseComponentFactory.getPreferenceStorage()
            return RebootCommandHandler(context, lifecycleOwner, storage, fiveStarComponent)
        }
    }

    override suspend fun onProcessCommand(command: ICommand): CommandResultStatus? {
        // The use block evaluates to the result of system?.reboot(), so rebooted is null whenever
        // no SystemUtilities could be obtained.
        val rebooted = ServiceResolver(context).use { resolver ->
            // Bind to the core service and wait for its binder
            val deferred = CompletableDeferred<IBinder?>()
            val connection = ServiceResolver.Connection { binder -> deferred.complete(binder) }
            var system: SystemUtilities? = null
            // When binding fails, the deferred is never awaited, because no binder would ever
            // complete it.
            if (ServiceResolver.Dependencies.bindService(resolver.context, connection)) {
                val binder = deferred.await()
                if (binder != null) {
                    resolver.connections.add(connection)
                    val handler = CommandHandler.Stub.asInterface(binder)
                    if (handler != null) {
                        system = CoreInterface.creator(SystemUtilities::class, handler) as SystemUtilities
                    }
                }
            }
            if (system == null) {
                Timber.w("Unable to connect to core service")
            }
            system?.reboot()
        }
        // On success no status is reported here; it is reported after the restart
        return if (rebooted == null) CommandResultStatus.FAILED else null
    }

    /**
     * Returning SUCCESS here makes the base handler finish the command and clear the stored id.
     */
    override suspend fun onProcessCommandAfterRestart(command: ICommand): CommandResultStatus? {
        return CommandResultStatus.SUCCESS
    }
}
