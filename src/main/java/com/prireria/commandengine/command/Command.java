/*
 * Concrete command that passes every field unchanged to CommandBase, which validates and stores
 * them.
 */
package com.prireria.commandengine.command;

import java.util.Date;
import java.util.Map;

public class Command extends CommandBase {

	public Command(
		String id,
		String type,
		String body,
		String transport,
		Date expiration,
		long timeout,
		Map<String, String> extras) {

		super(id, type, body, transport, expiration, timeout, extras);
	}
}
