/*
 * Maps event types to the parsers that know each entry's byte layout. The file parser asks for one
 * parser per entry, and any unmapped type throws NoSuchElementException, which that caller catches
 * to fail the whole file.
 */
package com.prireria.lively.event.parser;

import com.prireria.lively.event.EventType;
import com.prireria.lively.event.parser.events.BeginSessionEventParser;
import com.prireria.lively.event.parser.events.StepEventParser;
import com.prireria.lively.event.parser.events.TimeOffsetEventParser;
import com.prireria.logging.ILoggable;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * This class is responsible for returning the object to perform event parsing.
 */
class EventParserFactory implements IEventParserFactory, ILoggable
{
	/**
	 * Holds one parser instance per type, reused for every entry and file; per-file state lives in
	 * the context instead.
	 */
	private Map<EventType, IEventParser> mEventParsers;

	EventParserFactory()
	{
		mEventParsers = new HashMap<>();

		// The argument is the payload size after the type byte and the two-byte minute offset, so
		// 2 gives a 5-byte entry and 0 gives 3.
		mEventParsers.put(EventType.AdvertisingBackoff, new TimeOffsetEventParser(1));
		mEventParsers.put(EventType.Battery, new TimeOffsetEventParser(1));
		mEventParsers.put(EventType.BatteryVoltage, new TimeOffsetEventParser(2));
		mEventParsers.put(EventType.BeginSession, new BeginSessionEventParser());
		mEventParsers.put(EventType.ButtonRelease, new TimeOffsetEventParser(2));
		mEventParsers.put(EventType.Compliance, new TimeOffsetEventParser(1));
		mEventParsers.put(EventType.ConnectionLost, new TimeOffsetEventParser(0));
		mEventParsers.put(EventType.Fall, new TimeOffsetEventParser(0));
		mEventParsers.put(EventType.FallDetectionStatus, new TimeOffsetEventParser(1));
		mEventParsers.put(EventType.Orientation, new TimeOffsetEventParser(1));
		mEventParsers.put(EventType.PanicButton, new TimeOffsetEventParser(0));
		// Step entries have no fixed length: StepEventParser reads count bytes until one exceeds
		// 228.
		mEventParsers.put(EventType.Step, new StepEventParser());
	}

	/**
	 * Gets the parser for the specified event type.
	 *
	 * @param eventType to parse
	 * @return parser for the provided event type
	 */
	@Override
	public IEventParser getEventParser(EventType eventType) throws NoSuchElementException
	{
		trace();

		IEventParser eventParser = mEventParsers.get(eventType);

		// EndOfFile and Invalid have no entry because the file parser handles them before it asks.
		if (eventParser == null)
		{
			throw new NoSuchElementException("Could not find parser for event of type: " + eventType);
		}

		return eventParser;
	}
}
