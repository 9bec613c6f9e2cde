/*
 * Pairs a topic definition with whether subscribing to it succeeded; both values are set in the
 * constructor and never change.
 */
package com.prireria.xpmf.mqtt;

import javax.annotation.Nonnull;

public final class SubscriptionResult {
    public SubscriptionResult(
            @Nonnull TopicDef topic_def,
            boolean success)
    {
        // The TopicDef is kept by reference; it has only final fields and no setters.
        this.mTopicDef = topic_def;
        this.mSuccess = success;
    }

    @Nonnull
    final TopicDef mTopicDef;

    final boolean mSuccess;

    @Nonnull
    public TopicDef getTopicDef() { return mTopicDef; }

    public boolean getSuccess() { return mSuccess; }

    @Override
    public String toString() {
        return "SubscriptionResult{" +
                "mTopicDef=" + mTopicDef +
                "," + "mSuccess=" + mSuccess +
                "}";
    }
}
