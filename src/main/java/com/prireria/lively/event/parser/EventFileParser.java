package com.prireria.lively.event.parser;

import com.prireria.lively.event.Event;
import com.prireria.lively.event.EventType;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.logging.ILoggable;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * This class is responsible for taking in event file bytes and parsing them into event objects.
 */
class EventFileParser implements IEventFileParser, ILoggable
{
	private IEventParserFactory mEventParserFactory;

	/**
	 * Constructs EventFileParser object.
	 *
	 * @param eventParserFactory to use
	 */
	EventFileParser(IEventParserFactory eventParserFactory)
	{
		trace();
		mEventParserFactory = eventParserFactory;
	}

	/**
	 * Parses the provided file bytes into event objects.
	 *
	 * @param eventFileBytes to be parsed
	 * @return a list of all the events in the file, null if the file is malformed.
	 */
	@Override
	public List<Event> parseEventFile(byte[] eventFileBytes)
	{
		trace();

		// A null input returns null, the same result as a malformed file.
		if (eventFileBytes != null)
		{
			info("Parsing event file with size: " + eventFileBytes.length);

			EventParserContext context = new EventParserContext(eventFileBytes);
			boolean error = false;
			boolean endOfFileFound = false;

			// Parsing stops at the end of the bytes, at the first error, or at EndOfFile. Running
			// out of bytes without an EndOfFile entry still returns the events parsed so far.
			while (context.getIndex() < context.getBytes().length && !error && !endOfFileFound)
			{
				try
				{
					EventType eventType = EventType.fromByte(context.getCurrentByte());
					debug("Parsing event type: " + eventType);

					if (eventType == EventType.Invalid)
					{
						error = true;
						error("Found invalid event while parsing event file.");
					}
					// every event other than the session start needs the session's reference time
					else if (eventType == EventType.BeginSession || context.isReferenceTimeValid())
					{
						// EndOfFile is honoured only after a session has started. The index is
						// left in place because the loop ends here.
						if (eventType == EventType.EndOfFile)
						{
							endOfFileFound = true;
						}
						else
						{
							// Each parser must move the context index forward. One that leaves it
							// unchanged would make this loop reread the same byte forever.
							mEventParserFactory.getEventParser(eventType).parseEventsAt(context);
						}
					}
					else
					{
						error = true;
						error("Unexpected event before session.");
					}
				}
				catch (ArrayIndexOutOfBoundsException | NoSuchElementException | NullPointerException exception)
				{
					error = true;
					error("Caught exception while parsing event file.");
					exception.printStackTrace();
					ExceptionReporter.logException(exception);
				}
			}

			if (!error)
			{
				return context.getEvents();
			}
		}

		return null;
	}
}
