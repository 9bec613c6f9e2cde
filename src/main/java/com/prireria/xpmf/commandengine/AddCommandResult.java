/*
 * Outcome of ICommandEngine.add: ADDED, or the reason the command was refused.
 */
package com.prireria.xpmf.commandengine;

public enum AddCommandResult {
    ADDED,
    MALFORMED_COMMAND,
    EXPIRED_COMMAND,
    NO_SLOT_AVAILABLE,
    STORAGE_FAILURE,
    UNKNOWN_COMMAND,
    UNKNOWN_TRANSPORT
}
