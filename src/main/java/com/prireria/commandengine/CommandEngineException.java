/*
 * Checked exception declared by ICommandEngine.add, built from a message or from another
 * exception.
 */
package com.prireria.commandengine;

public class CommandEngineException extends Exception
{
    public CommandEngineException(final String message)
    {
        super(message);
    }

    public CommandEngineException(final Exception error)
    {
        // Copies the message and stack trace of the given exception and sets that exception's own
        // cause as the cause.
        super(error.getMessage());
        super.setStackTrace(error.getStackTrace());
        super.initCause(error.getCause());
    }
}
