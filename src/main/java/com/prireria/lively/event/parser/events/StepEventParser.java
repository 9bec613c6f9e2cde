package com.prireria.lively.event.parser.events;

import com.prireria.lively.event.Event;
import com.prireria.lively.event.EventType;
import com.prireria.lively.event.parser.EventParserContext;
import com.prireria.lively.event.parser.IEventParser;
import com.prireria.lively.utilities.ByteParserUtil;
import com.prireria.logging.ILoggable;

import java.util.concurrent.TimeUnit;

import static com.prireria.lively.event.parser.EventParserConstants.EVENT_TYPE_SIZE_IN_BYTES;

/**
 * This implementation of {@link IEventParser} is responsible for parsing the {@link EventType#Step} event from the
 * event data.
 */
public class StepEventParser implements IEventParser, ILoggable
{
	private static final long MILLISECONDS_IN_A_MINUTE = TimeUnit.MINUTES.toMillis(1);
	/**
	 * Counts 0 to 228 are step values. Any higher byte ends the run of counts.
	 */
	private static final int MAX_STEPS = ByteParserUtil.getIntFromUnsignedByte((byte) 0xE4); //228 steps in a minute

	/**
	 * Parses step events at the provided index. It uses one minute time steps to determine when the step count stops
	 * occurring.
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

		// Only the type byte is required. A step entry may hold no count bytes and then just moves
		// the index by 1.
		ByteParserUtil.validateBufferSize(context.getBytes(), context.getIndex(), EVENT_TYPE_SIZE_IN_BYTES);

		boolean maxStepsFound = false;

		//start offset at one because we need to skip over event type byte
		int offset = EVENT_TYPE_SIZE_IN_BYTES;

		//a value above the maximum is the next event's type byte, so it is not consumed
		while (!maxStepsFound && context.getIndex() + offset < context.getBytes().length)
		{
			// Each byte is one minute's count, read unsigned as 0 to 255.
			int numberOfSteps = ByteParserUtil.getIntFromUnsignedByte(context.getByte(context.getIndex() + offset));

			if (numberOfSteps > MAX_STEPS)
			{
				maxStepsFound = true;
			}
			else
			{
				// Example: with step time T, counts 5, 0, 12 produce events at T, T+60000 and
				// T+120000. Step time ends at T+180000 for the next step entry.
				context.getEvents().add(new Event(EventType.Step, context.getStepTime(), numberOfSteps));
				offset++;
				context.setStepTime(context.getStepTime() + MILLISECONDS_IN_A_MINUTE);
			}
		}

		// Moves past the type byte and the counts consumed; three counts move the index by 4.
		context.setIndex(context.getIndex() + offset);
	}
}
