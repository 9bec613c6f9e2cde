package com.prireria.lively.event.parser;

import com.prireria.lively.event.Event;

import java.util.List;

/**
 * This interface defines the capabilities of the event file parser.
 */
public interface IEventFileParser
{
	/**
	 * Parses the provided event file bytes into a list of events.
	 *
	 * @param eventFileBytes to be parsed
	 * @return a list of events in the file, if file is malformed then null is returned
	 */
	List<Event> parseEventFile(byte[] eventFileBytes);
}
