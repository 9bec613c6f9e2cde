package com.prireria.lively.remote.command.handlers.command

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope

import com.prireria.commandengine.CommandEngineException
import com.prireria.commandengine.command.ICommand
import com.prireria.commandengine.command.ICommandHandler
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.fivestar.IFiveStarComponent
import com.prireria.xpmf.commandengine.CommandResult
import com.prireria.xpmf.commandengine.CommandResultStatus
import com.prireria.xpmf.commandengine.IProcessCommandCompletionHandler

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Base command handler that persists the command being processed, so that it
 * can be finished after the app has been restarted.
 */
abstract class RebootingCommandHandler(
    private val lifecycleOwner: LifecycleOwner,
    private val storage: IPreferenceStorage,
    fiveStarComponent: IFiveStarComponent
) : ICommandHandler {

    companion object {
        private fun warn(message: String?) {
            Timber.tag("RebootCommandHandler").d(message ?: "")
        }

        private fun error(message: String?) {
            Timber.tag("RebootCommandHandler").e(message ?: "")
        }

        /**
         * False until this process handles its first command: a command flagged by the process before
         * comes back first after the restart, or not at all when it expired meanwhile.
         */
        @Volatile
        private var handledSinceStart = false
    }

    private val appBusyUtility: AppBusyUtility by lazy {
        AppBusyUtility(fiveStarComponent, storage)
    }

    override fun onProcessCommand(
        command: ICommand,
        completionHandler: IProcessCommandCompletionHandler
    ) {
        lifecycleOwner.lifecycle.coroutineScope.launch {
            if (appBusyUtility.isAppBusy()) {
                warn("Received '${command.id}' while busy, command will be aborted")
                // Another command's reboot flag is left for that command to finish
                if (storage.getProcessingCommand() == command.id) {
                    finish(completionHandler, CommandResultStatus.FAILED)
                } else {
                    completionHandler.onFinish(CommandResult(CommandResultStatus.FAILED, null))
                }
                return@launch
            }

            // A flag whose command did not come back after the restart (it expired) is stale
            val firstSinceStart = !handledSinceStart
            handledSinceStart = true
            if (firstSinceStart && storage.getProcessingCommand()?.let { it != command.id } == true) {
                warn("'${storage.getProcessingCommand()}' did not come back after the restart")
                storage.clearProcessingCommand()
            }

            // We already have a reboot command flagged
            if (storage.getProcessingCommand() != null) {
                if (command.id != storage.getProcessingCommand()) {
                    warn("Tried to handle '${command.id}' while '${storage.getProcessingCommand()}' was still processing")
                    completionHandler.onFinish(CommandResult(CommandResultStatus.FAILED, null))
                    return@launch
                }

                // Now handle command after reboot and finalize status
                onProcessCommandAfterRestart(command)?.let {
                    finish(completionHandler, it)
                }
                return@launch
            }

            // Set reboot flag and then handle command status
            storage.setProcessingCommand(command.id)
            onProcessCommand(command)?.let {
                finish(completionHandler, it)
            }
        }
    }

    override fun onProcessTimeout(command: ICommand) {
        warn("Command ${command.type} timed-out")
        if (storage.getProcessingCommand() == command.id) {
            storage.clearProcessingCommand()
        }
    }

    override fun onError(exception: CommandEngineException) {
        error(exception.message)
    }

    protected abstract suspend fun onProcessCommand(command: ICommand): CommandResultStatus?

    protected abstract suspend fun onProcessCommandAfterRestart(command: ICommand): CommandResultStatus?

    private fun finish(
        completionHandler: IProcessCommandCompletionHandler,
        status: CommandResultStatus
    ) {
        completionHandler.onFinish(
            CommandResult(
                status,
                null
            )
        )

        // Clear reboot flag
        storage.clearProcessingCommand()
    }
}
