package com.prireria.lively.event.parser;

/**
 * This interface is responsible for parsing events from an event file byte array.
 */
public interface IEventParser
{
	/**
	 * Parses events from the provided context and depending on the implementation it may add multiple events to the
	 * resultant event list.
	 *
	 * @param eventParserContext object which contains all the necessary data to parse the event
	 * @throws NullPointerException          if anything in the context is null
	 * @throws ArrayIndexOutOfBoundsException if the index is out of range of the buffer
	 */
	void parseEventsAt(EventParserContext eventParserContext) throws ArrayIndexOutOfBoundsException, NullPointerException;
}
