/*
 * Hands out a sequence number by reading the stored next value, storing its successor, and
 * returning the value it read.
 */
package com.prireria.lively.remote.mqtt;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.mqttapplicationclient.ISequenceNumberDataSource;
import com.prireria.mqttapplicationclient.ISequenceNumberProvider;

/**
 * A concrete implementation of the ISequenceNumberProvider
 */

public class SequenceNumberProvider implements ISequenceNumberProvider, ILoggable
{
    private final ISequenceNumberDataSource mSequenceNumberDataSource;

    SequenceNumberProvider(final ISequenceNumberDataSource sequenceNumberDataSource)
    {
        Assert.notNull(sequenceNumberDataSource);
        mSequenceNumberDataSource = sequenceNumberDataSource;
    }

    @Override
    public long getNextSequenceNumber()
    {
        long sequenceNumber = mSequenceNumberDataSource.getNextSequenceNumber();
        // The modulo wraps the counter into 0..MAX_VALUE-1. For example, a stored MAX_VALUE-1 is
        // returned and 0 is stored, because MAX_VALUE % MAX_VALUE is 0.
        mSequenceNumberDataSource.setNextSequenceNumber((sequenceNumber + 1) % Long.MAX_VALUE);
        return sequenceNumber;
    }
}
