/*
 * Read-only view of a command: identity, type, raw body, transport, expiry, timeout and string
 * extras.
 */
package com.prireria.commandengine.command;

import java.util.Date;
import java.util.Map;

public interface ICommand {

	String getId();

	String getType();

	String getBody();

	String getTransport();

	Date getExpiration();

	long getTimeout();

	Map<String, String> getExtras();

	String getExtra(String key);
}
