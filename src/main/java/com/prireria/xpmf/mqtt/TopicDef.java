/*
 * Immutable pairing of a topic name with the QoS to subscribe at; MqttPersistence saves these and
 * lists them back as current subscriptions.
 */
package com.prireria.xpmf.mqtt;

import javax.annotation.Nonnull;

public final class TopicDef {
    public TopicDef(
            @Nonnull String topic_name,
            @Nonnull QualityOfService qos)
    {
        // The name is stored as given, with no checks.
        this.mTopicName = topic_name;
        this.mQos = qos;
    }

    @Nonnull
    final String mTopicName;

    @Nonnull
    final QualityOfService mQos;

    @Nonnull
    public String getTopicName() { return mTopicName; }

    @Nonnull
    public QualityOfService getQos() { return mQos; }

    @Override
    public String toString() {
        return "TopicDef{" +
                "mTopicName=" + mTopicName +
                "," + "mQos=" + mQos +
                "}";
    }
}
