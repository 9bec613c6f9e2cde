/*
 * Failure kind reported to ICommandEngineObserver.onFailure together with an error message.
 */
package com.prireria.xpmf.commandengine;

public enum CommandEngineFailure {
    NONE,
    STORAGE_FAILURE
}
