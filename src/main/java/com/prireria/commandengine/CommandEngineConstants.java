/*
 * Holds fixed values used across the command engine: the stored-command limit, the default command
 * timeout, the SQLite database file name and version, and transport names. The private constructor
 * prevents instances.
 */
package com.prireria.commandengine;

import java.util.concurrent.TimeUnit;

public class CommandEngineConstants
{
    // <editor-fold desc="Command Engine">
    public static final int    MAX_STORED_COMMANDS         = 1000;
    /**
     * Alias of MAX_STORED_COMMANDS; CommandEngineFactory uses it as the upper bound when it checks
     * maxStoredCommands, giving the range 1 to 1000.
     */
    public static final int MaxStoredCommands = MAX_STORED_COMMANDS;
    // </editor-fold>

    // <editor-fold desc="Command">
    public static class Command
    {
        /**
         * One hour in milliseconds, which is 3,600,000.
         */
        public static final long                    DEFAULT_TIMEOUT        = TimeUnit.HOURS.toMillis(1);
        public static final String                  TYPE_DELIMITER         = "-----";
    }
    // </editor-fold>

    // <editor-fold desc="Database">
    public static class Database
    {
        public static final String Name    = "command-engine.sqlite";
        public static final int    Version = 1;
    }
    // </editor-fold>

    // <editor-fold desc="Transports">
    public static class Transports
    {
        public static class SMS
        {
            public static final String Name = "SMS";
        }

        public static class BLE
        {
            public static final String Name = "BLE";
        }

        public static class NFC
        {
            public static final String Name = "NFC";
        }

        public static class MQTT
        {
            public static final String Name = "MQTT";
            public static final String RESOURCE = "Resource";
        }
    }
    // </editor-fold>

    private CommandEngineConstants() {};
}
