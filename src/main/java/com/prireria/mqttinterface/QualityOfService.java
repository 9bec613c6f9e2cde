/*
 * MQTT quality of service levels, parcelled as the ordinal, so the order of the constants is part
 * of the parcel format.
 */
package com.prireria.mqttinterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * MQTT quality of service levels 0, 1 and 2, in that order. Parcelled as the ordinal.
 */
public enum QualityOfService implements Parcelable
{
    AtMostOnce,
    AtLeastOnce,
    ExactlyOnce;

    public static final Creator<QualityOfService> CREATOR = new Creator<QualityOfService>()
    {
        @Override
        public QualityOfService createFromParcel(Parcel in)
        {
            // Indexes values() with the parcelled ordinal, so 1 reads back as AtLeastOnce; an int
            // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public QualityOfService[] newArray(int size)
        {
            return new QualityOfService[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(ordinal());
    }
}
