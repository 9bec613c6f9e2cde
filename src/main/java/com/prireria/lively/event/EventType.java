/*
 * Maps single-byte codes to event types and back. Event writes getByteValue into its parcel and
 * reads it back through fromByte, which looks the byte up in a table built when the enum loads and
 * returns Invalid for any unlisted byte.
 */
package com.prireria.lively.event;

import com.prireria.lively.utilities.ByteParserUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * All of the different event types detectable and reportable by the watch.
 */
public enum EventType
{
    BeginSession((byte)0xFF),
    EndOfFile((byte)0xFE),
    Step((byte)0xFD),
    SensorStep((byte)0xFC),
    Orientation((byte)0xEE),
    Compliance((byte)0xED),
    Fall((byte)0xEC),
    PanicButton((byte)0xEB),
    ButtonRelease((byte)0xEA),
    Battery((byte)0xE9),
    ConnectionLost((byte)0xE8),
    AdvertisingBackoff((byte)0xE7),
    BatteryVoltage((byte)0xE6),
    FallDetectionStatus((byte)0xE5),
    Invalid((byte)0x00);

    private static final Map<Byte, EventType> mEventTypeValues = new HashMap<>();

    static
    {
        for(EventType type : EventType.values())
        {
            mEventTypeValues.put(type.mByteValue, type);
        }
    }

    private byte mByteValue;

    EventType(byte value)
    {
        mByteValue = value;
    }

    public static EventType fromByte(byte value)
    {
        EventType events = mEventTypeValues.get(value);
        return events == null ? Invalid : events;
    }

    public byte getByteValue()
    {
        return mByteValue;
    }

    /**
     * Reads the code as unsigned, so Step's byte 0xFD gives 253 here while getByteValue returns
     * -3.
     */
    public int getIntValue()
    {
        return ByteParserUtil.getIntFromUnsignedByte(mByteValue);
    }
}
