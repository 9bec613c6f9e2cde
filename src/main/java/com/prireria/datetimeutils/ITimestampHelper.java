/*
 * Formats an instant as text, with overloads that default the instant and the zone.
 */
package com.prireria.datetimeutils;

import java.util.TimeZone;

public interface ITimestampHelper {

    String getTimestamp();

    String getTimestamp(long timeInMilliseconds);

    String getTimestamp(long timeInMilliseconds, TimeZone timeZone);
}
