/*
 * Checks the timestamp format for a given instant and zone: local time with three millisecond
 * digits, then the zone's offset as sign, hours and minutes with no colon, here -0500.
 */
package com.prireria.datetimeutils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.TimeZone;

public class PrireriaTimestampHelperTest
{
    @Test
    public void aTimeIsWrittenWithMillisecondsAndItsZoneOffset()
    {
        PrireriaTimestampHelper helper = new PrireriaTimestampHelper(new SystemTimeHelper());
        assertEquals("2024-03-01T07:05:09.042-0500",
            helper.getTimestamp(1709294709042L, TimeZone.getTimeZone("America/New_York")));
    }
}
