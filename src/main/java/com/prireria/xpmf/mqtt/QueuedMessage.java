/*
 * Immutable holder for one stored outgoing MQTT message: topic, QoS, payload bytes, retain flag
 * and packet id, set once in the constructor and read through getters.
 */
package com.prireria.xpmf.mqtt;

import javax.annotation.Nonnull;

public final class QueuedMessage {
    public QueuedMessage(
            @Nonnull String topic,
            @Nonnull QualityOfService qos,
            @Nonnull byte[] payload,
            boolean retain_message,
            int packet_id)
    {
        this.mTopic = topic;
        this.mQos = qos;
        // Keeps the caller's array itself, and getPayload hands out that same array, so changes to
        // it show in the message.
        this.mPayload = payload;
        this.mRetainMessage = retain_message;
        this.mPacketId = packet_id;
    }

    @Nonnull
    final String mTopic;

    @Nonnull
    final QualityOfService mQos;

    @Nonnull
    final byte[] mPayload;

    final boolean mRetainMessage;

    final int mPacketId;

    @Nonnull
    public String getTopic() { return mTopic; }

    @Nonnull
    public QualityOfService getQos() { return mQos; }

    @Nonnull
    public byte[] getPayload() { return mPayload; }

    public boolean getRetainMessage() { return mRetainMessage; }

    public int getPacketId() { return mPacketId; }

    @Override
    public String toString() {
        // The payload is concatenated as an array, so it prints as its type and identity hash, not
        // its bytes.
        return "QueuedMessage{" +
                "mTopic=" + mTopic +
                "," + "mQos=" + mQos +
                "," + "mPayload=" + mPayload +
                "," + "mRetainMessage=" + mRetainMessage +
                "," + "mPacketId=" + mPacketId +
                "}";
    }
}
