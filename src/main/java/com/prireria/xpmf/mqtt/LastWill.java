package com.prireria.xpmf.mqtt;

import javax.annotation.Nonnull;

public final class LastWill {
    /** Quality of service level for publishing the last will message. */
    final QualityOfService mQos;

    /** True to have the last will message retained. */
    final boolean mRetainMessage;

    /** Topic to which to publish the last will message. */
    final String mTopic;

    /** Payload to publish for the last will message. */
    final byte[] mPayload;

    /**
     * The payload array is stored by reference, not copied, so later writes to the caller's array
     * show through getPayload.
     */
    public LastWill(@Nonnull QualityOfService qos, boolean retainMessage, @Nonnull String topic, @Nonnull byte[] payload) {
        mQos = qos;
        mRetainMessage = retainMessage;
        mTopic = topic;
        mPayload = payload;
    }

    @Nonnull
    public QualityOfService getQos() {
        return mQos;
    }

    public boolean getRetainMessage() {
        return mRetainMessage;
    }

    @Nonnull
    public String getTopic() {
        return mTopic;
    }

    @Nonnull
    public byte[] getPayload() {
        return mPayload;
    }

    @Override
    public String toString() {
        // Concatenating mPayload prints the array's type and identity hash, not its bytes.
        return "LastWill{" +
                "mQos=" + mQos +
                ",mRetainMessage=" + mRetainMessage +
                ",mTopic=" + mTopic +
                ",mPayload=" + mPayload +
                "}";
    }
}
