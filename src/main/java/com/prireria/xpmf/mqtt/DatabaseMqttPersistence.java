/*
 * Keeps MQTT subscriptions and queued messages in two tables reached through a database helper
 * built over the given IDatabase. Each method runs one transaction and blocks on get() for it;
 * readers fill a list inside the transaction and return it afterwards. createStorage has to
 * succeed before the other methods, as none of them makes the tables. Saving under a topic or
 * message id already stored replaces that row, since both are primary keys and inserts use INSERT
 * OR REPLACE.
 */
package com.prireria.xpmf.mqtt;

import com.prireria.database.helper.DatabaseHelperFactory;
import com.prireria.database.helper.ICursorHelper;
import com.prireria.database.helper.IDatabaseHelper;
import com.prireria.xpmf.database.IDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * MqttPersistence in a database: subscriptions by topic, in the order they were saved, and queued
 * messages by message id, lowest first (the client numbers them in the order it saves them). They
 * outlive the client, so a client made over the same database after the app's process has ended
 * finds them again.
 */
final class DatabaseMqttPersistence extends MqttPersistence {
    private static final String SUBSCRIPTIONS = "mqtt_subscriptions";
    private static final String MESSAGES = "mqtt_messages";

    private final IDatabaseHelper mStorage;

    /**
     * QoS is stored as its enum ordinal and rebuilt by indexing values(), so reordering
     * QualityOfService would change what stored rows mean.
     */
    private static final ICursorHelper<TopicDef> SUBSCRIPTION = row -> new TopicDef(row.getText("topic"),
            QualityOfService.values()[row.getInt("qos").intValue()]);

    /**
     * retain is stored as 1 or 0 and read back as true for any nonzero value.
     */
    private static final ICursorHelper<QueuedMessage> MESSAGE = row -> new QueuedMessage(row.getText("topic"),
            QualityOfService.values()[row.getInt("qos").intValue()], row.getBlob("payload"),
            row.getInt("retain") != 0, row.getInt("msg_id").intValue());

    DatabaseMqttPersistence(IDatabase database) {
        mStorage = new DatabaseHelperFactory().create(database);
    }

    /**
     * Makes the storage's tables; false when they can't be made.
     */
    boolean createStorage() {
        // IF NOT EXISTS lets this run again on an existing database and keep its rows; the second
        // table is made only if the first statement succeeded.
        return mStorage.getTransactionExecutor().executeTransaction(helper ->
                helper.execute("CREATE TABLE IF NOT EXISTS " + SUBSCRIPTIONS + " (topic TEXT PRIMARY KEY,"
                        + " qos INTEGER NOT NULL)")
                        && helper.execute("CREATE TABLE IF NOT EXISTS " + MESSAGES + " (msg_id INTEGER PRIMARY KEY,"
                        + " topic TEXT NOT NULL, payload BLOB NOT NULL, retain INTEGER NOT NULL,"
                        + " qos INTEGER NOT NULL)")).get();
    }

    @Override
    public void saveSub(TopicDef subscription) {
        // INSERT OR REPLACE deletes the old row and inserts a new one with a new rowid, so
        // resubscribing to a topic moves it to the end of getCurrentSubs' order.
        mStorage.getTransactionExecutor().executeTransaction(helper ->
                helper.executeWithParameters("INSERT OR REPLACE INTO " + SUBSCRIPTIONS + " (topic, qos) VALUES (?, ?)",
                        helper.getParametersBuilder().put(subscription.getTopicName())
                                .put(subscription.getQos().ordinal()).build())).get();
    }

    @Override
    public void deleteSub(String topic) {
        // Removing a topic that is not stored deletes nothing and still counts as success, since
        // any count of zero or more passes.
        mStorage.getTransactionExecutor().executeTransaction(helper ->
                helper.removeWithParameters(SUBSCRIPTIONS, "topic = ?",
                        helper.getParametersBuilder().put(topic).build()) >= 0).get();
    }

    @Override
    public ArrayList<TopicDef> getCurrentSubs() {
        ArrayList<TopicDef> subscriptions = new ArrayList<>();
        mStorage.getTransactionExecutor().executeTransaction(helper -> {
            // rowid grows with each insert, which gives the save order.
            subscriptions.addAll(SUBSCRIPTION.getList(helper.query(
                    "topic, qos FROM " + SUBSCRIPTIONS + " ORDER BY rowid", new ArrayList<>())));
            return true;
        }).get();
        return subscriptions;
    }

    @Override
    public void saveMsg(String topic, byte[] payload, int msg_id, boolean retain, QualityOfService qos) {
        mStorage.getTransactionExecutor().executeTransaction(helper ->
                helper.executeWithParameters("INSERT OR REPLACE INTO " + MESSAGES
                        + " (msg_id, topic, payload, retain, qos) VALUES (?, ?, ?, ?, ?)",
                        helper.getParametersBuilder().put(msg_id).put(topic).put(payload).put(retain ? 1 : 0)
                                .put(qos.ordinal()).build())).get();
    }

    @Override
    public void eraseMsg(int msg_id) {
        mStorage.getTransactionExecutor().executeTransaction(helper ->
                helper.removeWithParameters(MESSAGES, "msg_id = ?",
                        helper.getParametersBuilder().put(msg_id).build()) >= 0).get();
    }

    @Override
    public QueuedMessage getMsg(int msg_id) {
        List<QueuedMessage> messages = new ArrayList<>();
        mStorage.getTransactionExecutor().executeTransaction(helper -> {
            messages.addAll(MESSAGE.getList(helper.queryWithParameters(
                    "msg_id, topic, payload, retain, qos FROM " + MESSAGES + " WHERE msg_id = ?",
                    helper.getParametersBuilder().put(msg_id).build())));
            return true;
        }).get();
        // msg_id is the primary key, so at most one row matches; none gives null.
        return messages.isEmpty() ? null : messages.get(0);
    }

    @Override
    public MsgIterator getPendingMsgIter() {
        List<QueuedMessage> pending = new ArrayList<>();
        mStorage.getTransactionExecutor().executeTransaction(helper -> {
            pending.addAll(MESSAGE.getList(helper.query(
                    "msg_id, topic, payload, retain, qos FROM " + MESSAGES + " ORDER BY msg_id", new ArrayList<>())));
            return true;
        }).get();
        // The iterator walks a list loaded in full beforehand, so saves or erases made while
        // iterating do not change it.
        return MemoryMqttPersistence.iterate(pending.iterator());
    }

    @Override
    public void onDestroy() {
    }
}
