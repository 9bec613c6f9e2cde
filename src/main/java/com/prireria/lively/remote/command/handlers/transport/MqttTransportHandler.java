/*
 * Reports a command's lifecycle back over MQTT. On receipt it sends an acknowledgement, and on
 * start it only logs. On finish it maps the engine's result status to a command status and sends a
 * status message with optional return data. getReturnData builds that data by parsing the result's
 * JSON context into a map. For a non-success result whose map has no error context yet, it adds an
 * UnexpectedFailure entry whose text comes from getErrorMessage. The software-update subclass
 * reuses getReturnData and the message sender.
 */
package com.prireria.lively.remote.command.handlers.transport;

import com.google.gson.reflect.TypeToken;
import com.prireria.assertions.Assert;
import com.prireria.commandengine.CommandEngineException;
import com.prireria.commandengine.command.CommandErrorCode;
import com.prireria.commandengine.command.CommandStatus;
import com.prireria.commandengine.command.ICommand;
import com.prireria.commandengine.helpers.IErrorContextHelper;
import com.prireria.commandengine.transport.ITransportHandler;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.jsontools.JsonConverterException;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.commandengine.AddCommandResult;
import com.prireria.xpmf.commandengine.CommandResult;
import com.prireria.xpmf.commandengine.CommandResultStatus;

import java.util.Map;

class MqttTransportHandler implements ITransportHandler, ILoggable
{
    /**
     * Protected so the software-update subclass can send its own messages through the same sender.
     */
    protected final IMessageSender mMessageSender;

    private final IJsonConverter mJsonConverter;

    private final IErrorContextHelper mErrorContextHelper;

    MqttTransportHandler(final IMessageSender messageSender,
                         final IJsonConverter jsonConverter,
                         final IErrorContextHelper errorContextHelper)
    {
        trace();
        // All three collaborators are required, because the callbacks below use them without
        // further null checks.
        Assert.notNull(messageSender, jsonConverter, errorContextHelper);

        mMessageSender = messageSender;
        mJsonConverter = jsonConverter;
        mErrorContextHelper = errorContextHelper;
    }

    @Override
    public void onReceive(final ICommand command, final AddCommandResult result)
    {
        trace();
        info("Received command: " + command.getType());
        debug("Add result: " + result);
        // The acknowledgement is sent for every received command, whatever the add result; the
        // result is only logged.
        mMessageSender.sendCommandAcknowledgementMessage(command);
    }

    @Override
    public void onStart(final ICommand command)
    {
        trace();
        info("Started command: " + command.getType());
    }

    @Override
    public void onFinish(final ICommand command, final CommandResult commandResult)
    {
        trace();
        final CommandResultStatus commandResultStatus = commandResult.getStatus();
        final CommandStatus status = CommandStatus.fromCommandResultStatus(commandResultStatus);
        final Map<String, Object> returnData = getReturnData(commandResult);

        info("Finished command \"" + command.getType() + "\" with status: " + commandResultStatus.toString());

        // returnData may be null here when the result has no context or its context fails to
        // parse.
        mMessageSender.sendCommandStatusMessage(command, status, returnData);
    }

    @Override
    public void onError(final CommandEngineException commandEngineException)
    {
        trace();
        error("Transport handler received command engine exception: " + commandEngineException.getMessage());
        commandEngineException.printStackTrace();
    }

    /**
     * Returns null when the context is null or cannot be parsed; otherwise it returns the parsed
     * map, possibly with error context added. Example: a FAILED result with context {} becomes a
     * map holding an UnexpectedFailure error with "Unable to process command.", while a SUCCESS
     * result with the same context stays {}.
     */
    Map<String, Object> getReturnData(final CommandResult commandResult)
    {
        trace();
        final CommandResultStatus commandResultStatus = commandResult.getStatus();
        final String context = commandResult.getContext();
        Map<String, Object> returnData = null;

        if (context != null)
        {
            try
            {
                // SUPPRESS CHECKSTYLE:OFF RightCurly
                returnData = mJsonConverter.fromJson(context,
                    new TypeToken<Map<String, Object>>()
                    {
                    }.getType());
                // SUPPRESS CHECKSTYLE:ON RightCurly
            }
            catch (JsonConverterException e)
            {
                error("Unable to parse returnData!", e);
                ExceptionReporter.logException(e);
            }

            // Error context already supplied by the command handler is kept, not overwritten. A
            // null context skips this whole block, so such failures carry no error data.
            if (commandResultStatus != CommandResultStatus.SUCCESS && returnData != null && !mErrorContextHelper.hasErrorContext(
                returnData))
            {
                mErrorContextHelper.addErrorContext(returnData,
                    CommandErrorCode.UnexpectedFailure,
                    getErrorMessage(commandResultStatus));
            }
        }

        return returnData;
    }

    /**
     * getReturnData calls this only for non-success statuses. The SUCCESS branch still returns a
     * text but also logs through wtf. The default branch covers any other status value.
     */
    private String getErrorMessage(final CommandResultStatus commandResultStatus)
    {
        trace();
        final String errorMessage;

        switch (commandResultStatus)
        {
            case SUCCESS:
                errorMessage = "Should not be returning error message for successful command.";
                wtf(errorMessage);
                break;
            case FAILED:
                errorMessage = "Unable to process command.";
                break;
            case EXPIRED:
                errorMessage = "Unable to process command, command expired.";
                break;
            case REMOVED:
                errorMessage = "Unable to process command, command was removed.";
                break;
            case TIMED_OUT:
                errorMessage = "Unable to process command, timed out during processing.";
                break;
            default:
                errorMessage = "Unable to process command, unknown status";
                break;
        }

        return errorMessage;
    }
}
