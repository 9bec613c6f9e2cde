package com.prireria.lively.event.parser;

/**
 * Contains constants used extensively in the event parser algorithm.
 */
public final class EventParserConstants
{
	/**
	 * Size of the byte used to represent event type within the event file.
	 */
	public static final int EVENT_TYPE_SIZE_IN_BYTES = 1;

	/**
	 * Size of the timestamp offset that is used to determine when an event occurred.
	 */
	public static final int TIMESTAMP_OFFSET_SIZE_IN_BYTES = 2;

	/**
	 * Size of the bytes used to capture the timestamp of the start of the session, which is used as the
	 * reference point to calculate every other event timestamp.
	 */
	public static final int TIMESTAMP_SIZE_IN_BYTES = 8;

	/**
	 * Never instantiated. Parsers add these sizes to get entry lengths, e.g. type 1 + offset 2 = 3
	 * bytes before any payload.
	 */
	private EventParserConstants()
	{
	}
}
