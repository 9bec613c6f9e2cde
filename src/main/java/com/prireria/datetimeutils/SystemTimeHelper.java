/*
 * Reads the current instant from the JVM system clock and the current zone from the JVM's default
 * time zone setting.
 */
package com.prireria.datetimeutils;

import com.prireria.logging.ILoggable;

import java.util.TimeZone;

public class SystemTimeHelper implements ITimeHelper, ILoggable {

    @Override
    public long currentTimeInMilliseconds() {
        trace();
        return System.currentTimeMillis();
    }

    @Override
    public TimeZone currentTimeZone() {
        trace();
        return TimeZone.getDefault();
    }
}
