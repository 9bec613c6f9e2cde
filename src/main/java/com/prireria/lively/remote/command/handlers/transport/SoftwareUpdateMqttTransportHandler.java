/*
 * Extends the MQTT handler for software update commands. On start it also sends an update-started
 * message carrying the command id. On finish it builds its own return data instead of calling the
 * parent's onFinish. A successful result's JSON context is parsed into the update command's Config
 * model and sent under the "Config" key. Any other result reuses the parent's getReturnData for
 * its error details.
 */
package com.prireria.lively.remote.command.handlers.transport;

import com.prireria.commandengine.command.CommandStatus;
import com.prireria.commandengine.command.ICommand;
import com.prireria.commandengine.helpers.IErrorContextHelper;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.jsontools.JsonConverterException;
import com.prireria.lively.remote.command.handlers.command.softwareupdate.SoftwareUpdateCommand;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.xpmf.commandengine.CommandResult;
import com.prireria.xpmf.commandengine.CommandResultStatus;

import java.util.HashMap;
import java.util.Map;

class SoftwareUpdateMqttTransportHandler extends MqttTransportHandler
{
    private static final String ARGS_CONFIG = "Config";

    /**
     * Kept here because the parent's converter field is private.
     */
    private final IJsonConverter mJsonConverter;

    SoftwareUpdateMqttTransportHandler(final IMessageSender messageSender,
                                        final IJsonConverter jsonConverter,
                                    final IErrorContextHelper errorContextHelper)
    {
        super(messageSender, jsonConverter, errorContextHelper);
        mJsonConverter = jsonConverter;
    }

    /*
     * Inherits "onReceive()" since the inherited behavior
     * is the desired behavior for both MQTT and SoftwareUpdateMqtt
     */

    @Override
    public void onStart(final ICommand command)
    {
        trace();
        super.onStart(command);
        info("Sending Update Started message.");
        mMessageSender.sendUpdateStartedMessage(command.getId());
    }

    @Override
    public void onFinish(final ICommand command, final CommandResult commandResult)
    {
        trace();

        final CommandResultStatus commandResultStatus = commandResult.getStatus();
        final CommandStatus status = CommandStatus.fromCommandResultStatus(commandResultStatus);
        final String contextJson = commandResult.getContext();
        // Starts as an empty map, so the status message gets non-null data even when parsing fails
        // or the parent returns null.
        final Map<String, Object> returnData = new HashMap<>();

        if (CommandResultStatus.SUCCESS == commandResultStatus)
        {
            try
            {
                // Attempt to parse the command result context into an update config model.
                final SoftwareUpdateCommand.Body.Config config =
                    mJsonConverter.fromJson(contextJson, SoftwareUpdateCommand.Body.Config.class);
                // Example: on SUCCESS with a parseable context, the status message data is a
                // single entry, "Config" mapped to the parsed config.
                returnData.put(ARGS_CONFIG, config);
            }
            catch (JsonConverterException ex)
            {
                // A parse failure is logged and reported but does not change the status. The
                // command still reports success, with empty data.
                error("Could not deserialize command result!", ex);
                ExceptionReporter.logException(ex);
            }
        }
        else
        {
            final Map<String, Object> errorData = getReturnData(commandResult);
            if (errorData != null)
            {
                returnData.putAll(errorData);
            }
        }

        mMessageSender.sendCommandStatusMessage(command, status, returnData);
    }

}
