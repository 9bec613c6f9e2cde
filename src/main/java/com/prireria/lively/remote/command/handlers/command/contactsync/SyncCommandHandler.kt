/*
 * Handles a remote command that syncs one modified contact. The command body is parsed with
 * SyncCommand.fromJson, and the contact goes to ContactManager.syncModifiedContact. The completion
 * handler then gets a SUCCESS or FAILED result from that call's callback. An unparsable body
 * finishes at once as FAILED with no message. Timeouts and engine errors are only logged.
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

class SyncCommandHandler(private val contactManager: ContactManager) : ICommandHandler {

    override fun onProcessCommand(
        command: ICommand,
        commandHandler: IProcessCommandCompletionHandler) {
        val syncCommand = SyncCommand.fromJson(command.body)

        if (syncCommand == null) {
            // The result content is null here, unlike the parse failure in the sync-all handler.
            commandHandler.onFinish(CommandResult(CommandResultStatus.FAILED, null))

            return
        }

        val remoteContact = syncCommand.body.args.remoteContact

        // After a successful parse, onFinish is reached only through this callback, so completion
        // depends on ContactManager invoking it.
        contactManager.syncModifiedContact(remoteContact) { syncResult ->
            val result = when (syncResult) {
                true -> {
                    // On success the reply is just the Args part, {"Contact": ...}, holding the
                    // contact that was sent, not the whole command.
                    val responseContent = with (SyncCommand.Body.Args) {
                        SyncCommand.Body.Args(remoteContact).toJson()
                    }

                    CommandResult(CommandResultStatus.SUCCESS, responseContent)
                }

                false -> CommandResult(CommandResultStatus.FAILED, "Unable to sync contact.")
            }

            commandHandler.onFinish(result)
        }
    }

    /**
     * Only logs; no result is sent from here.
     */
    override fun onProcessTimeout(command: ICommand) {
        Timber.w("Contact sync command timed-out.")
    }

    override fun onError(exception: CommandEngineException) {
        Timber.e(exception)
    }

}
