/*
 * Handles the start-refurbish command by binding to the core service and asking it to refurbish
 * the device. It extends RebootingCommandHandler, which receives the lifecycle owner, preference
 * storage and five-star component, and this class supplies only the suspend steps.
 * onProcessCommand waits for the service binder, wraps it as SystemUtilities and turns the
 * refurbish result into a status. A restart after the command is reported as a failure.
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
import com.prireria.commandengine.command.ICommandHandler
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.fivestar.IFiveStarComponent
import com.prireria.xpmf.commandengine.CommandResultStatus

import kotlinx.coroutines.CompletableDeferred

import kotlin.jvm.JvmStatic

import timber.log.Timber

/**
 * The start refurb command handler
 */
class StartRefurbCommandHandler(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    storage: IPreferenceStorage,
    fiveStarComponent: IFiveStarComponent
) : RebootingCommandHandler(lifecycleOwner, storage, fiveStarComponent) {
    /**
     * Processes the command, and returns the result of the operation.
     *
     * @param command The command to process.
     */
    override suspend fun onProcessCommand(command: ICommand): CommandResultStatus {
        // use closes the resolver when the block ends, whether it returns a status or throws.
        return ServiceResolver(context).use { resolver ->
            // Bind to the core service and wait for its binder
            val binder = CompletableDeferred<IBinder?>()
            // The callback completes the deferred with whatever binder it is given, which may be
            // null; later completions of the same deferred have no effect.
            val connection = ServiceResolver.Connection { binder.complete(it) }
            // When binding cannot start, ci is null at once, so await is reached only after
            // bindService returned true.
            val ci = if (ServiceResolver.Dependencies.bindService(resolver.context, connection)) {
                // A null binder leaves the connection out of resolver.connections and gives a null
                // ci.
                binder.await()?.let { service ->
                    resolver.connections.add(connection)
                    CommandHandler.Stub.asInterface(service)?.let { handler ->
                        CoreInterface.creator(SystemUtilities::class, handler) as SystemUtilities
                    }
                }
            } else {
                null
            }
            if (ci == null) {
                Timber.w("Unable to connect to core service")
            }

            // A missing connection and a null return from refurbish both give FAILED.
            if (ci?.refurbish() == null) CommandResultStatus.FAILED else CommandResultStatus.SUCCESS
        }
    }

    /** Called if the app starts again after the refurbish command, which is not expected. */
    override suspend fun onProcessCommandAfterRestart(command: ICommand): CommandResultStatus {
        Timber.w("Unexpected start after refurbish")
        return CommandResultStatus.FAILED
    }

    companion object {
        @JvmStatic
        fun create(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            fiveStarComponent: IFiveStarComponent
        ): ICommandHandler {
            // create fetches the preference storage itself, so callers pass only the context,
            // owner and component.
            val preferenceStorage = DatabaseComponentFactory.getPreferenceStorage()
            return StartRefurbCommandHandler(
                context,
                lifecycleOwner,
                preferenceStorage,
                fiveStarComponent
            )
        }
    }
}
