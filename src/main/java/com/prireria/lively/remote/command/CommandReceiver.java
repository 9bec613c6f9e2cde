/*
 * Turns each incoming MQTT message into a command through the command factory and queues it on the
 * command engine component. A message that fails JSON conversion is logged and dropped. Other
 * exceptions from the factory pass to the caller.
 */
package com.prireria.lively.remote.command;

import com.prireria.assertions.Assert;
import com.prireria.commandengine.command.ICommand;
import com.prireria.commandengine.command.ICommandFactory;
import com.prireria.jsontools.JsonConverterException;
import com.prireria.lively.remote.mqtt.IMessageObserver;
import com.prireria.logging.ILoggable;
import com.prireria.mqttinterface.IMqttMessage;

class CommandReceiver implements IMessageObserver, ILoggable
{
    private final ICommandFactory mCommandFactory;
    private final ICommandEngineComponent mCommandEngine;

    CommandReceiver(ICommandEngineComponent commandEngine, ICommandFactory commandFactory)
    {
        Assert.notNull(commandEngine, commandFactory);
        mCommandFactory = commandFactory;
        mCommandEngine = commandEngine;
    }

    @Override
    public void onMessageReceived(IMqttMessage message)
    {
        trace();
        try
        {
            ICommand command = mCommandFactory.createFromMqttMessage(message);
            // addCommand catches the engine's own exception, so only conversion errors need
            // handling here.
            mCommandEngine.addCommand(command);
        }
        catch (JsonConverterException jce)
        {
            error(jce);
        }
    }
}
