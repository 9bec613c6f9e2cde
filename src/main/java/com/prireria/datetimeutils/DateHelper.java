package com.prireria.datetimeutils;

import com.prireria.logging.ILoggable;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The bounds of the calendar day holding a time, in the given zone.
 */
public class DateHelper implements IDateHelper, ILoggable {

    /** @return the first millisecond of the day (midnight). */
    @Override
    public long startOfDay(long timeInMilliseconds, TimeZone timeZone) {
        trace();
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** @return the last millisecond of the day. */
    @Override
    public long endOfDay(long timeInMilliseconds, TimeZone timeZone) {
        trace();
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(startOfDay(timeInMilliseconds, timeZone));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }
}
