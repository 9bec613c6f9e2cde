package com.prireria.lively.event.parser.events;

import com.prireria.lively.event.Event;
import com.prireria.lively.event.EventType;
import com.prireria.lively.event.parser.EventParserContext;
import com.prireria.lively.event.parser.IEventParser;
import com.prireria.lively.utilities.ByteParserUtil;
import com.prireria.logging.ILoggable;

import static com.prireria.lively.event.parser.EventParserConstants.EVENT_TYPE_SIZE_IN_BYTES;

/**
 * This implementation of {@link IEventParser} is responsible for parsing the {@link EventType#BeginSession} event from
 * the event data.
 */
public class BeginSessionEventParser implements IEventParser, ILoggable
{
	private static final int EVENT_DATA_SIZE_IN_BYTES = 8; //uint64 timestamp
	/**
	 * 1 + 8 = 9 bytes per entry.
	 */
	private static final int EVENT_SIZE_IN_BYTES = EVENT_TYPE_SIZE_IN_BYTES + EVENT_DATA_SIZE_IN_BYTES;
	private static final int TIMESTAMP_OFFSET = 1; //skip over the byte that specifies event type

	/**
	 * Parses begin session event at the provided index.
	 *
	 * @throws NullPointerException          if the context is null.
	 * @throws ArrayIndexOutOfBoundsException if the index is out of range of the buffer.
	 */
	@Override
	public void parseEventsAt(EventParserContext context) throws ArrayIndexOutOfBoundsException, NullPointerException
	{
		trace();

		if (context == null || context.getBytes() == null || context.getEvents() == null)
		{
			throw new NullPointerException("Unable to parse events due to null context");
		}

		// Given the full 9-byte entry length, before any bytes are read.
		ByteParserUtil.validateBufferSize(context.getBytes(), context.getIndex(), EVENT_SIZE_IN_BYTES);

		long timestampInMillis = ByteParserUtil.getLongFromByteArray(context.getBytes(), context.getIndex() + TIMESTAMP_OFFSET);

		// A session start carries no payload, so 0 is stored.
		context.getEvents().add(new Event(EventType.BeginSession, timestampInMillis, 0));

		// Both times restart here. A later BeginSession in the same file becomes the new base for
		// offsets and step buckets.
		context.setReferenceTime(timestampInMillis);
		context.setStepTime(timestampInMillis);

		//move index past the entire entry
		context.setIndex(context.getIndex() + EVENT_SIZE_IN_BYTES);
	}
}
