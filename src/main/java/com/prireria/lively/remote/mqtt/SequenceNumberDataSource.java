/*
 * Keeps the sequence number in preference storage. Reads come from the application status object
 * and writes go through setSequenceNumber. The provider reads the stored next value here and
 * writes back its successor.
 */
package com.prireria.lively.remote.mqtt;

import com.prireria.assertions.Assert;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.logging.ILoggable;
import com.prireria.mqttapplicationclient.ISequenceNumberDataSource;

/**
 * Responsible for reading and updating the sequence number in the preference storage
 */

public class SequenceNumberDataSource implements ISequenceNumberDataSource, ILoggable
{
    private final IPreferenceStorage mPreferenceStorage;

    SequenceNumberDataSource(final IPreferenceStorage preferenceStorage)
    {
        Assert.notNull(preferenceStorage);
        mPreferenceStorage = preferenceStorage;
    }

    @Override
    public long getNextSequenceNumber()
    {
        trace();
        // Returns the stored value unchanged; advancing it is the provider's job.
        return mPreferenceStorage.getApplicationStatus().getSequenceNumber();
    }

    @Override
    public void setNextSequenceNumber(final long nextSequenceNumber)
    {
        trace();
        // The value is stored as given; the provider has already applied the wrap-around.
        mPreferenceStorage.setSequenceNumber(nextSequenceNumber);
    }
}
