/*
 * Maps an instant to the bounds of its day in a given time zone.
 */
package com.prireria.datetimeutils;

import java.util.TimeZone;

public interface IDateHelper {

    long startOfDay(long timeInMilliseconds, TimeZone timeZone);

    long endOfDay(long timeInMilliseconds, TimeZone timeZone);
}
