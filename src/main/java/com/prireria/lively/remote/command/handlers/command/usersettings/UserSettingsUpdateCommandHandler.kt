/*
 * Processes a settings update command. It parses the body, stores the two button flags, reads them
 * back from the application status and replies SUCCESS with a new Args whose Version is one
 * higher. Anything that does not parse yields FAILED with no payload. Each command ends with
 * exactly one onFinish call.
 */
package com.prireria.lively.remote.command.handlers.command.usersettings

import com.prireria.commandengine.CommandEngineException
import com.prireria.commandengine.command.ICommand
import com.prireria.commandengine.command.ICommandHandler
import com.prireria.lively.core.CoreValidator
import com.prireria.lively.remote.command.handlers.command.usersettings.UserSettingsUpdateCommand.Body.Args.Companion.toJson
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.mqtt.IMessageSender
import com.prireria.xpmf.commandengine.CommandResult
import com.prireria.xpmf.commandengine.CommandResultStatus
import com.prireria.xpmf.commandengine.IProcessCommandCompletionHandler
import timber.log.Timber

/**
 * Command handler for user settings update commands
 *
 * @param messageSender is used to signal readiness for user settings sync when Core is available
 */
class UserSettingsUpdateCommandHandler(
    private val preferenceStorage: IPreferenceStorage,
    messageSender: IMessageSender
) : ICommandHandler {

    init {
        // Runs only once, when the handler is constructed, and does nothing if Core is unavailable
        // at that moment.
        if (CoreValidator.isCoreAvailable()) {
            messageSender.sendReadyForUserSettingsSync()
        }
    }

    override fun onProcessCommand(command: ICommand, commandHandler: IProcessCommandCompletionHandler) {
        val existingUserSettings =
                try {
                    // Any exception, including malformed JSON or a missing required key, is logged
                    // and treated the same as a null parse result.
                    UserSettingsUpdateCommand.fromJson(command.body)
                } catch (e: Exception) {
                    Timber.w(e)
                    null
                }

        existingUserSettings?.let { existingSettings ->
            (existingSettings.body.args.settings).apply {
                preferenceStorage.setExternalUrgentResponseButtonEnabled(
                    this.fiveStarButtonEnabled
                )
                // A missing E911 flag is stored as false.
                preferenceStorage.setExternalUrgentResponseButtonE911Enabled(
                    this.e911Enabled ?: false
                )
                // The reply reports the values read back from storage, not the values in the
                // incoming command.
                preferenceStorage.getApplicationStatus().let {
                    val newsettings = UserSettingsUpdateCommand.Body.Args.Settings(
                        it.isExternalUrgentResponseButtonEnabled,
                        it.isExternalUrgentResponseButtonE911Enabled
                    )

                    Timber.i("New user settings: $newsettings")
                    // For example, an incoming Version 3 produces a reply with Version 4 and the
                    // stored Settings, serialized without the Body wrapper.
                    commandHandler.onFinish(CommandResult(
                        CommandResultStatus.SUCCESS,
                        UserSettingsUpdateCommand.Body.Args(
                            existingSettings.body.args.version + 1,
                            newsettings).toJson()))
                }
            }
        } ?: commandHandler.onFinish(CommandResult(CommandResultStatus.FAILED, null))
    }

    /**
     * This only logs and does not call onFinish.
     */
    override fun onProcessTimeout(command: ICommand) {
        Timber.w("Timed out processing command: ${command.type}")
    }

    override fun onError(exception: CommandEngineException) {
        Timber.e(exception)
    }
}
