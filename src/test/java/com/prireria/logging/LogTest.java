/*
 * Logs an error with its exception after setting up the error collector, then dumps the collector
 * and checks that both the message and the exception text appear; tearDown removes the Log
 * instance after each test.
 */
package com.prireria.logging;

import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class LogTest
{
    @After
    public void tearDown() { Log.tearDownInstance(); }

    @Test
    public void errorIsCollectedAndReadBackFromTheStore()
    {
        Log.createInstance("com.prireria.lively");
        Log.initErrorCollector(RuntimeEnvironment.getApplication(), "error-log");

        Log.error(LogTest.class, "pairing failed", new IllegalStateException("no wearable"));

        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Auto-flush is on, so the dump is in the buffer before it is read.
        Log.dumpErrorCollectorState(new PrintStream(out, true));
        final String dump = out.toString();
        assertTrue(dump, dump.contains("pairing failed"));
        assertTrue(dump, dump.contains("no wearable"));
    }
}
