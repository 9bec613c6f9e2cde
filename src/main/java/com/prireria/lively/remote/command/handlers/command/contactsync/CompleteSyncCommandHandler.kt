/*
 * Handles a complete-sync command. The raw command body is parsed into CompleteSync, and the
 * RemoteContact it carries is passed to ContactManager.updateRevisionNumber. When a parsed command
 * succeeds, the result reaches the completion handler only from inside that update callback, so
 * completion waits on the callback. A body that fails to parse is reported as FAILED at once.
 * Timeouts and engine errors are only logged.
 */
package com.prireria.lively.remote.command.handlers.command.contactsync

import com.prireria.commandengine.CommandEngineException
import com.prireria.commandengine.command.ICommand
import com.prireria.commandengine.command.ICommandHandler
import com.prireria.lively.contactsync.ContactManager
import com.prireria.xpmf.commandengine.CommandResult
import com.prireria.xpmf.commandengine.CommandResultStatus
import com.prireria.xpmf.commandengine.IProcessCommandCompletionHandler

import timber.log.Timber

class CompleteSyncCommandHandler(
    private val contactManager: ContactManager
) : ICommandHandler {
    override fun onProcessCommand(
        command: ICommand,
        commandHandler: IProcessCommandCompletionHandler
    ) {
        val json = command.body
        CompleteSync.fromJson(json)?.let {
            // Args has one component, so this destructuring yields just the RemoteContact.
            val (remoteContact) = it.body.args

            contactManager.updateRevisionNumber(remoteContact) { success ->
                if (success) {
                    commandHandler.onFinish(CommandResult(CommandResultStatus.SUCCESS, null))
                } else {
                    val result = CommandResult(CommandResultStatus.FAILED, "Unable to update revision number.")
                    commandHandler.onFinish(result)
                }
            }
        } ?: commandHandler.onFinish(CommandResult(CommandResultStatus.FAILED, null))
    }

    override fun onProcessTimeout(
        command: ICommand
    ) {
        // Only logs; no result is reported to the engine from here.
        Timber.w("Completed command timed-out")
    }

    override fun onError(
        exception: CommandEngineException
    ) {
        Timber.e(exception)
    }
}
