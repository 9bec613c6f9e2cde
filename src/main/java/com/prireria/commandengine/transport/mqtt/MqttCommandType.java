package com.prireria.commandengine.transport.mqtt;

import com.prireria.commandengine.command.CommandType;

/**
 * Concrete implementation of CommandType to specifically handle MQTT transport
 */
public class MqttCommandType extends CommandType<String>
{
    /**
     * Constructor
     * @param ident the command type identifier
     */
    public MqttCommandType(final String ident)
    {
        // Command types on this transport use a String identifier, passed unchanged to
        // CommandType.
        super(ident);
    }
}
