/*
 * Handles a remote command that asks for a whole list of contacts to be synced at once. The
 * command body is parsed into a SyncAllCommand, and its contacts go to
 * ContactManager.syncAllContacts. The completion handler then gets a result from that call's
 * callback. A parse failure finishes at once as FAILED and never starts a sync. Timeouts and
 * engine errors are only logged.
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

class SyncAllCommandHandler(private val contactManager: ContactManager) : ICommandHandler {

    override fun onProcessCommand(
        command: ICommand,
        commandHandler: IProcessCommandCompletionHandler) {
        val commandBody = command.body
        val syncCommand = SyncAllCommand.fromJson(commandBody)

        // A null here means the body could not be parsed, and the raw body text is put into the
        // failure message.
        if (syncCommand == null) {
            commandHandler.onFinish(CommandResult(
                CommandResultStatus.FAILED,
                "Cannot parse JSON: ${command.body}"))

            // This return also lets the compiler treat syncCommand as non-null below.
            return
        }

        val remoteContacts = syncCommand.body.args.remoteContacts

        contactManager.syncAllContacts(remoteContacts) { syncResult ->
            val result = when (syncResult) {
                true -> {
                    // with makes the Args companion the receiver so its toJson extension can be
                    // called; on success the reply is the same contacts that were sent, serialized
                    // as Args.
                    val responseContent = with (SyncAllCommand.Body.Args) {
                        SyncAllCommand.Body.Args(remoteContacts).toJson()
                    }

                    CommandResult(CommandResultStatus.SUCCESS, responseContent)
                }

                false -> CommandResult(
                    CommandResultStatus.FAILED,
                    "Unable to sync all contacts.")
            }

            commandHandler.onFinish(result)
        }
    }

    /**
     * Only logs; no result goes to any completion handler from here.
     */
    override fun onProcessTimeout(command: ICommand) {
        Timber.w("Timed out processing contact sync command")
    }

    override fun onError(exception: CommandEngineException) {
        Timber.e(exception)
    }

}
