/*
 * Checks that LinearBackoff starts its wait at the minimum, grows it by a fixed step on each
 * backOff until it reaches the maximum, and returns it to the minimum on reset.
 */
package com.prireria.xpmf.backoff;

import static org.junit.Assert.assertEquals;

import com.prireria.xpmf.logger.LogLevel;

import org.junit.Test;

import java.util.Arrays;

public class LinearBackoffTest
{
    @Test
    public void theWaitGrowsByStepsUpToTheMaximumAndResetsToTheMinimum()
    {
        LinearBackoff backoff = LinearBackoff.createLinearBackoff(256, 1024, 256, -5, 60000, null, LogLevel.TRACE);

        assertEquals(256, backoff.getWaitTime());
        int[] waits = new int[4];
        for (int i = 0; i < waits.length; i++)
        {
            backoff.backOff();
            waits[i] = backoff.getWaitTime();
        }
        // Starting from 256, each backOff adds the step of 256, which gives 512, 768 and then
        // 1024. The fourth call stays at 1024, the maximum given as the second argument.
        assertEquals("[512, 768, 1024, 1024]", Arrays.toString(waits));

        backoff.reset();
        assertEquals(256, backoff.getWaitTime());
    }
}
