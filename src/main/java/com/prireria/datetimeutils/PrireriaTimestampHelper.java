/*
 * Each overload resolves one missing input and passes on. The no-argument form reads the current
 * instant, the one-argument form reads the current zone, and the three-argument form does the
 * formatting.
 */
package com.prireria.datetimeutils;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats instants with PRIRERIA_TIMESTAMP_FORMAT. The shorter overloads fill in the current time
 * and zone from ITimeHelper.
 */
public class PrireriaTimestampHelper implements ITimestampHelper, ILoggable {

    private final ITimeHelper mTimeHelper;

    public PrireriaTimestampHelper(ITimeHelper timeHelper) {
        Assert.notNull(timeHelper);
        mTimeHelper = timeHelper;
    }

    @Override
    public String getTimestamp() {
        trace();

        // The instant and the zone are read by two separate calls to the time helper.
        long timeInMilliseconds = mTimeHelper.currentTimeInMilliseconds();
        String timestamp = getTimestamp(timeInMilliseconds);

        return timestamp;
    }

    @Override
    public String getTimestamp(long timeInMilliseconds) {
        trace();

        TimeZone timeZone = mTimeHelper.currentTimeZone();
        String result = getTimestamp(timeInMilliseconds, timeZone);

        return result;
    }

    @Override
    public String getTimestamp(long timeInMilliseconds, TimeZone timeZone) {
        trace();
        Assert.notNull(timeZone);

        String format = TimeConstants.PRIRERIA_TIMESTAMP_FORMAT;
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared across threads.
        SimpleDateFormat iso8601Format = new SimpleDateFormat(format, Locale.getDefault());
        iso8601Format.setTimeZone(timeZone);

        Date date = new Date(timeInMilliseconds);
        // For 0 ms in UTC under an English default locale this yields
        // 1970-01-01T00:00:00.000+0000, with the Z pattern letter giving the offset.
        String result = iso8601Format.format(date);

        return result;
    }
}
