package com.prireria.lively.event.parser;

import com.prireria.lively.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains all the necessary data for the parsers to parse their corresponding events.
 */
public class EventParserContext
{
	private final byte[] mBytes;
	private int mIndex;
	private long mReferenceTime;
	private long mStepTime;
	private List<Event> mEvents;

	/**
	 * Constructs the event parsing context.
	 *
	 * @param bytes to be parsed by the parsers
	 */
	public EventParserContext(byte[] bytes)
	{
		mBytes = bytes;
		mIndex = 0;
		// -1 means no session has been parsed yet, and isReferenceTimeValid depends on this. A
		// session whose timestamp decodes to -1 would still count as not started.
		mReferenceTime = -1;
		// BeginSession sets this value. Each step bucket then moves it forward one minute, so it
		// carries over from one step entry to the next.
		mStepTime = -1;
		mEvents = new ArrayList<>();
	}

	/**
	 * Gets the byte at the current event bytes index.
	 *
	 * @return byte at the current index
	 * @throws ArrayIndexOutOfBoundsException if current index is out of range of the event byte buffer
	 */
	public byte getCurrentByte() throws ArrayIndexOutOfBoundsException
	{
		return getByte(mIndex);
	}

	/**
	 * Gets the byte at the provided index.
	 *
	 * @param index to get the byte from
	 * @return byte at the provided index
	 * @throws ArrayIndexOutOfBoundsException if provided index is out of range of the event byte buffer
	 */
	public byte getByte(int index) throws ArrayIndexOutOfBoundsException
	{
		// Negative and past-end indexes both throw the exception type the file parser catches,
		// with the same message.
		if (index < 0 || mBytes.length <= index)
		{
			throw new ArrayIndexOutOfBoundsException("Index is out of range of the buffer");
		}

		return mBytes[index];
	}

	/**
	 * Checks to see if the reference time which is the start time is valid. Reference time should always be the first
	 * time in the events.
	 *
	 * @return true if the reference time is valid.
	 */
	public boolean isReferenceTimeValid()
	{
		return mReferenceTime != -1;
	}

	/**
	 * Gets the index of the byte in the event buffer being parsed.
	 *
	 * @return the index of the current byte being parsed in the buffer.
	 */
	public int getIndex()
	{
		return mIndex;
	}

	/**
	 * Sets the current byte index being parsed in the event buffer.
	 *
	 * @param index the index of the current byte being parsed.
	 */
	public void setIndex(int index)
	{
		// No bounds check here. An index at or past the end ends the file loop; it doesn't fail at
		// this point.
		mIndex = index;
	}

	/**
	 * Gets the raw byte array of the event buffer.
	 *
	 * @return the byte array representing the raw event buffer of the file.
	 */
	public byte[] getBytes()
	{
		// Returns the context's own array, not a copy.
		return mBytes;
	}

	/**
	 * Gets the reference time stored in the context, which is used to calculate time for all the events.
	 *
	 * @return the reference time.
	 */
	public long getReferenceTime()
	{
		return mReferenceTime;
	}

	/**
	 * Sets the reference time.
	 *
	 * @param referenceTime to be used to calculate other events time.
	 */
	public void setReferenceTime(long referenceTime)
	{
		mReferenceTime = referenceTime;
	}

	/**
	 * Gets the step time.
	 *
	 * @return the step time which is the time used to keep track of when steps stop happening in the step buckets.
	 */
	public long getStepTime()
	{
		return mStepTime;
	}

	/**
	 * Sets the step time.
	 *
	 * @param stepTime to be used to calculate step events time.
	 */
	public void setStepTime(long stepTime)
	{
		mStepTime = stepTime;
	}

	/**
	 * Gets list of resultant events.
	 *
	 * @return all the events that have been parsed.
	 */
	public List<Event> getEvents()
	{
		// The live list. Parsers append to it directly, and the file parser returns it as is.
		return mEvents;
	}
}
