package com.prireria.datetimeutils;

import java.util.TimeZone;

/**
 * Source of the current instant and zone, read through PrireriaTimestampHelper.
 */
public interface ITimeHelper {

    long currentTimeInMilliseconds();

    TimeZone currentTimeZone();
}
