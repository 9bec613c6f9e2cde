/*
 * Describes a Parcelable message exposing payload bytes, quality of service, duplicate and retain
 * flags, and an id.
 */
package com.prireria.mqttinterface;

import android.os.Parcelable;

public interface IMqttMessage extends Parcelable
{
    public byte[] getPayload();

    public QualityOfService getQualityOfService();

    public boolean isDuplicate();

    public boolean isRetain();

    public int getId();
}
