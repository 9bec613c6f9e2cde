package com.prireria.lively.event.parser.events;

import com.prireria.lively.event.Event;
import com.prireria.lively.event.EventType;
import com.prireria.lively.event.parser.EventParserContext;
import com.prireria.lively.event.parser.IEventParser;
import com.prireria.lively.utilities.ByteParserUtil;
import com.prireria.logging.ILoggable;

import java.util.concurrent.TimeUnit;

import static com.prireria.lively.event.parser.EventParserConstants.EVENT_TYPE_SIZE_IN_BYTES;
import static com.prireria.lively.event.parser.EventParserConstants.TIMESTAMP_OFFSET_SIZE_IN_BYTES;

/**
 * This is the base implementation for {@link EventType} events that share the same structure in the parsing
 * algorithm.
 * <p/>
 * TimeOffsetEventParser is responsible for parsing all the events where the offset is based on known reference time
 * and no additional context is needed to determine the event data payload size.
 */
public class TimeOffsetEventParser implements IEventParser, ILoggable
{
	private static final int DATA_OFFSET = EVENT_TYPE_SIZE_IN_BYTES + TIMESTAMP_OFFSET_SIZE_IN_BYTES;
	private static final int TIMESTAMP_OFFSET = EVENT_TYPE_SIZE_IN_BYTES;
	private static final long MILLISECONDS_IN_A_MINUTE = TimeUnit.MINUTES.toMillis(1);

	private final int mDataSizeInBytes;
	private final int mEventSizeInBytes;

	/**
	 * Constructs event parser for the specified event using the provided event payload data size.
	 *
	 * @param dataSizeInBytes size of the event payload data
	 */
	public TimeOffsetEventParser(int dataSizeInBytes)
	{
		mDataSizeInBytes = dataSizeInBytes;
		// A zero or negative size gives a 3-byte entry with no payload bytes.
		if (mDataSizeInBytes > 0)
		{
			mEventSizeInBytes = mDataSizeInBytes + DATA_OFFSET;
		}
		else
		{
			mEventSizeInBytes = DATA_OFFSET;
		}
	}


	/**
	 * Parses event at the provided index.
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

		// Given the full entry length, payload included, before anything is read.
		ByteParserUtil.validateBufferSize(context.getBytes(), context.getIndex(), mEventSizeInBytes);

		// The type comes from the entry itself, so one instance can serve every type that shares
		// this payload size.
		EventType eventType = EventType.fromByte(context.getCurrentByte());
		short timeOffset = ByteParserUtil.getShortFromByteArray(context.getBytes(), context.getIndex() + TIMESTAMP_OFFSET);
		// The offset counts minutes from the session start and is a signed short (-32768 to
		// 32767). The product is a long, so it can't overflow. With offset 90 the timestamp is
		// reference + 5,400,000 ms.
		long timestampInMillis = context.getReferenceTime() + timeOffset * MILLISECONDS_IN_A_MINUTE;

		int payload = 0;
		if (mDataSizeInBytes > 0)
		{
			// A 1-byte payload is read unsigned (0 to 255), a 2-byte payload as a signed short.
			// With any other size the payload stays 0, but those bytes are still skipped.
			if (mDataSizeInBytes == 1)
			{
				payload = ByteParserUtil.getIntFromUnsignedByte(context.getByte(context.getIndex() + DATA_OFFSET));
			}
			else if (mDataSizeInBytes == 2)
			{
				payload = ByteParserUtil.getShortFromByteArray(context.getBytes(), context.getIndex() + DATA_OFFSET);
			}
		}

		context.getEvents().add(new Event(eventType, timestampInMillis, payload));

		//move index past the entire entry
		context.setIndex(context.getIndex() + mEventSizeInBytes);
	}
}
