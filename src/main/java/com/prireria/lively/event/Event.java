package com.prireria.lively.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.prireria.logging.ILoggable;

/**
 * A class that combines an event type with timestamp data.
 */
public class Event implements Parcelable, ILoggable
{
    /**
     * Parcelable requires this static CREATOR to rebuild Event objects from a Parcel.
     */
    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>()
    {
        @Override
        public Event createFromParcel(Parcel source)
        {
            return new Event(source);
        }

        @Override
        public Event[] newArray(int size)
        {
            return new Event[size];
        }
    };

    private EventType mType;
    private long mTimestamp;
    private int mData;

    /**
     * The constructor for this object.
     * @param type The event type that this object holds relevant data for.
     * @param timestamp The timestamp associated with this event.
     * @param data The data associated with this event.
     */
    public Event(EventType type, long timestamp, int data)
    {
        mType = type;
        mTimestamp = timestamp;
        mData = data;
    }

    /**
     * The constructor for this object.
     * @param source The parcel that contains data about the event.
     */
    private Event(Parcel source)
    {
        // Read order must match writeToParcel: type byte, data int, then timestamp long. This
        // differs from the constructor's argument order, and changing either side alone corrupts
        // every event. An unknown type byte becomes EventType.Invalid.
        mType = EventType.fromByte(source.readByte());
        mData = source.readInt();
        mTimestamp = source.readLong();
    }

    /**
     * Provides the type of the event.
     * @return The type of the event.
     */
    public EventType getType()
    {
        return mType;
    }

    /**
     * Provides the timestamp of the event.
     * @return The timestamp of the event.
     */
    public long getTimestamp()
    {
        return mTimestamp;
    }

    /**
     * Provides the data of the event.
     * @return The data of the event.
     */
    public int getData()
    {
        return mData;
    }

    @Override
    public boolean equals(Object o)
    {
        trace();

        if (this == o)
        {
            return true;
        }
        // getClass rather than instanceof, so a subclass never equals an Event.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        Event event = (Event) o;

        // Equal only when timestamp, data and type all match.
        return mTimestamp == event.mTimestamp
               && mData == event.mData
               && mType == event.mType;
    }

    @Override
    public int hashCode()
    {
        trace();

        // Built from the same fields that equals compares.
        int result = (int) (mTimestamp ^ (mTimestamp >>> 32));
        result = 31 * result + mData;
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents()
    {
        trace();
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Write event data
     *
     * @param dest The parcel to write the event to.
     * @param flags Additional flags for writing; not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        trace();
        // mType must be non-null here; the type is written as its single byte.
        dest.writeByte(mType.getByteValue());
        dest.writeInt(mData);
        dest.writeLong(mTimestamp);
    }
}
