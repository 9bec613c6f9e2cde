/*
 * Answers a network-report request command by asking the network component to send a report, then
 * telling the command engine the command succeeded. Timeouts and engine errors are only logged and
 * trigger no further action.
 */
package com.prireria.lively.remote.command.handlers.command.requestnetworkreport

import com.prireria.commandengine.CommandEngineException
import com.prireria.commandengine.command.ICommand
import com.prireria.commandengine.command.ICommandHandler
import com.prireria.lively.remote.network.NetworkComponent
import com.prireria.logging.ILoggable
import com.prireria.xpmf.commandengine.CommandResult
import com.prireria.xpmf.commandengine.CommandResultStatus
import com.prireria.xpmf.commandengine.IProcessCommandCompletionHandler
import timber.log.Timber

/**
 * Handler for processing a request network report command.
 */
internal class RequestNetworkReportHandler(
    private val networkComponent: NetworkComponent?
) : ICommandHandler,
    ILoggable
{
    override fun onProcessCommand(command: ICommand, processCommandCompletionHandler: IProcessCommandCompletionHandler) {
        // With a null networkComponent no report is sent, yet the command is still finished as
        // SUCCESS below.
        networkComponent?.sendNetworkReport(true)
        // SUCCESS with a null payload is reported as soon as sendNetworkReport returns; the engine
        // only misses it if that call throws.
        processCommandCompletionHandler.onFinish(CommandResult(CommandResultStatus.SUCCESS, null))
    }

    override fun onProcessTimeout(command: ICommand) {
        // A timeout is logged at info level only; no result is sent to the engine from here.
        Timber.i("Request Network Report command timeout!")
    }

    override fun onError(exception: CommandEngineException) {
        // The exception is passed to Timber so its stack trace is logged along with the message.
        Timber.e(exception, "Request Network Report command exception!")
    }
}
