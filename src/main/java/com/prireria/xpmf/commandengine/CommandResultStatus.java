/*
 * Status held by CommandResult, which pairs it with an optional context string.
 */
package com.prireria.xpmf.commandengine;

public enum CommandResultStatus { UNKNOWN, SUCCESS, FAILED, EXPIRED, REMOVED, TIMED_OUT }
