/*
 * Keeps subscriptions and queued messages in two insertion-ordered maps, with every read and write
 * holding the object's monitor. Saving under an existing topic name or message id replaces that
 * entry. Readers get snapshots, so later saves or erases leave an iteration already under way
 * unchanged.
 */
package com.prireria.xpmf.mqtt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * MqttPersistence in memory: subscriptions by topic, queued messages by message id, in the order
 * they were saved.
 */
final class MemoryMqttPersistence extends MqttPersistence {
    private final Map<String, TopicDef> mSubscriptions = new LinkedHashMap<>();
    private final Map<Integer, QueuedMessage> mMessages = new LinkedHashMap<>();

    @Override
    public synchronized void saveSub(TopicDef subscription) {
        mSubscriptions.put(subscription.getTopicName(), subscription);
    }

    @Override
    public synchronized void deleteSub(String topic) {
        mSubscriptions.remove(topic);
    }

    @Override
    public synchronized ArrayList<TopicDef> getCurrentSubs() {
        return new ArrayList<>(mSubscriptions.values());
    }

    @Override
    public synchronized void saveMsg(String topic, byte[] payload, int msg_id, boolean retain, QualityOfService qos) {
        // Saving again under an id already present replaces the message but keeps the id's
        // original place in the order.
        mMessages.put(msg_id, new QueuedMessage(topic, qos, payload, retain, msg_id));
    }

    @Override
    public synchronized void eraseMsg(int msg_id) {
        mMessages.remove(msg_id);
    }

    @Override
    public synchronized QueuedMessage getMsg(int msg_id) {
        return mMessages.get(msg_id);
    }

    @Override
    public synchronized MsgIterator getPendingMsgIter() {
        // The iterator walks a copy of the values, so eraseMsg can run while a caller is still
        // working through the pending messages.
        return iterate(new ArrayList<>(mMessages.values()).iterator());
    }

    /**
     * The messages as a MsgIterator.
     */
    static MsgIterator iterate(final Iterator<QueuedMessage> messages) {
        // getNextMsg past the end throws NoSuchElementException from the wrapped iterator, so
        // callers check hasMore first.
        return new MsgIterator() {
            @Override
            public QueuedMessage getNextMsg() {
                return messages.next();
            }

            @Override
            public boolean hasMore() {
                return messages.hasNext();
            }
        };
    }

    @Override
    public void onDestroy() {
    }
}
