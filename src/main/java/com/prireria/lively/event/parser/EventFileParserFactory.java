package com.prireria.lively.event.parser;

/**
 * This class is responsible for returning the object to perform event file parsing.
 */
public final class EventFileParserFactory
{
	/**
	 * One instance is shared by all callers; the state for each file lives in the context that
	 * each parse creates.
	 */
	private static IEventFileParser sEventFileParser = new EventFileParser(new EventParserFactory());

	private EventFileParserFactory()
	{
	}

	public static IEventFileParser getEventFileParser()
	{
		return sEventFileParser;
	}
}
