/*
 * Parcelable MQTT message that carries an id, a payload, a quality of service and the retain and
 * duplicate flags between processes. writeToParcel and CREATOR must handle the fields in the same
 * order: id, payload, quality of service as its ordinal, then retain and duplicate as ints.
 */
package com.prireria.mqttinterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An MQTT message: id, payload, quality of service and the retain and duplicate flags.
 */
public class MqttMessage implements IMqttMessage
{
    private final int mId;
    /**
     * Kept as the array passed in and returned by getPayload as the same array, so a caller that
     * changes it changes the message.
     */
    private final byte[] mPayload;
    private final QualityOfService mQualityOfService;
    private final boolean mRetain;
    private final boolean mDuplicate;

    public MqttMessage(int id, byte[] payload, QualityOfService qualityOfService, boolean retain, boolean duplicate)
    {
        mId = id;
        mPayload = payload;
        mQualityOfService = qualityOfService;
        mRetain = retain;
        mDuplicate = duplicate;
    }

    public static final Creator<MqttMessage> CREATOR = new Creator<MqttMessage>()
    {
        @Override
        public MqttMessage createFromParcel(Parcel in)
        {
            // Read in the order writeToParcel writes.
            final int id = in.readInt();
            // createByteArray reads the length, then the bytes written by writeByteArray; a null
            // payload comes back as null.
            final byte[] payload = in.createByteArray();
            final QualityOfService qualityOfService = QualityOfService.CREATOR.createFromParcel(in);
            // Booleans travel as ints: 1 for true and 0 for false, and any non-zero value reads as
            // true.
            final boolean retain = in.readInt() != 0;
            final boolean duplicate = in.readInt() != 0;
            return new MqttMessage(id, payload, qualityOfService, retain, duplicate);
        }

        @Override
        public MqttMessage[] newArray(int size)
        {
            return new MqttMessage[size];
        }
    };

    @Override
    public byte[] getPayload()
    {
        return mPayload;
    }

    @Override
    public QualityOfService getQualityOfService()
    {
        return mQualityOfService;
    }

    @Override
    public boolean isDuplicate()
    {
        return mDuplicate;
    }

    @Override
    public boolean isRetain()
    {
        return mRetain;
    }

    @Override
    public int getId()
    {
        return mId;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Changing this order requires the same change in CREATOR.createFromParcel.
        dest.writeInt(mId);
        dest.writeByteArray(mPayload);
        mQualityOfService.writeToParcel(dest, flags);
        dest.writeInt(mRetain ? 1 : 0);
        dest.writeInt(mDuplicate ? 1 : 0);
    }
}
