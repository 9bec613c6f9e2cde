package com.prireria.lively.event.parser;

import com.prireria.lively.event.EventType;

import java.util.NoSuchElementException;

/**
 * This interface is responsible for returning the object to perform event parsing.
 */
public interface IEventParserFactory
{
	/**
	 * Gets the event parser which is responsible for parsing the specific event type.
	 *
	 * @param eventType to parse
	 * @return parser for the provided event type
	 */
	IEventParser getEventParser(EventType eventType) throws NoSuchElementException;
}
