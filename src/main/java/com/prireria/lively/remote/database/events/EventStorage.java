/*
 * Stores device events in the Lively events table and raw event logs in the blobs table, and reads
 * events back as step totals and battery voltage samples. Each operation runs in a transaction
 * from the database helper's transaction executor. Queries come from the query factory, and the
 * inner cursor helper turns rows back into Event objects. Only addEvents calls get() on the
 * transaction result and, when it is true, notifies the data update dispatcher with EVENT_DATA;
 * addNewEvents and addEventLog call neither.
 */
package com.prireria.lively.remote.database.events;

import com.prireria.assertions.Assert;
import com.prireria.database.DatabaseException;
import com.prireria.database.helper.ICursorHelper;
import com.prireria.database.helper.IDatabaseHelper;
import com.prireria.database.helper.ITransactionHelper;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.event.Event;
import com.prireria.lively.event.EventType;
import com.prireria.lively.remote.database.DatabaseConstants;
import com.prireria.lively.remote.database.queries.IQuery;
import com.prireria.lively.remote.database.queries.IQueryFactory;
import com.prireria.lively.utilities.Container;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.IDatabaseCursor;
import com.prireria.xpmf.database.IRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage for events.
 */
public class EventStorage implements IEventStorage, ILoggable {

    /**
     * Turns rows of the events table into Event objects; it is built in the constructor, not
     * injected.
     */
    private final ICursorHelper<Event> mEventCursorHelper;
    private final IDatabaseHelper mDatabaseHelper;
    private final IQueryFactory mQueryFactory;
    private final IDataUpdateDispatcher mDataUpdateDispatcher;

    /**
     * Instantiate a new instance of this class.
     *
     * @param databaseHelper The database helper.
     * @param queryFactory The query factory.
     * @param dataUpdateDispatcher The data update dispatcher.
     */
    public EventStorage(IDatabaseHelper databaseHelper, IQueryFactory queryFactory,
            IDataUpdateDispatcher dataUpdateDispatcher) {

        mEventCursorHelper = new EventCursorHelper();

        Assert.notNull(databaseHelper, queryFactory, dataUpdateDispatcher);

        mDatabaseHelper = databaseHelper;
        mQueryFactory = queryFactory;
        mDataUpdateDispatcher = dataUpdateDispatcher;
    }

    @Override
    public void addEvents(final List<Event> events) {
        trace();

        // Each event becomes one row of timestamp, integer type code and data; get() yields the
        // lambda's boolean, and only a true result sends EVENT_DATA, so listeners hear of a whole
        // batch once rather than of each event.
        boolean result = mDatabaseHelper.getTransactionExecutor().executeTransaction(
                helper -> {
                    trace();

                    for (Event event : events) {

                        IRow row =
                                helper.getRowBuilder().put("timestamp", event.getTimestamp()).put(
                                        "type", event.getType().getIntValue()).put(
                                        "data", event.getData()).build();

                        helper.insert(DatabaseConstants.Databases.Lively.Tables.Events.NAME, row);
                    }

                    return true;

                }).get();

        if (result) {
            mDataUpdateDispatcher.notifyOfDataChanged(EVENT_DATA);
        }
    }

    @Override
    public void addNewEvents(final List<Event> events) {
        trace();

        mDatabaseHelper.getTransactionExecutor().executeTransaction(
                helper -> {
                    trace();
                    // The latest stored event is read once, before any insert in this transaction,
                    // so events added by this loop never move the cutoff.
                    Event latestEvent = getLatestEvent(helper);

                    for (Event event : events) {

                        // Example: with a stored latest timestamp of 100, incoming events at 90
                        // and 100 are skipped and one at 101 is inserted; events at 105 then 101
                        // are both inserted, since the cutoff stays 100. A null latest event, as
                        // on an empty result, lets every event through.
                        if (latestEvent != null && latestEvent.getTimestamp() >= event
                                .getTimestamp()) {
                            continue;
                        }

                        IRow row =
                                helper.getRowBuilder().put("timestamp", event.getTimestamp()).put(
                                        "type", event.getType().getIntValue()).put(
                                        "data", event.getData()).build();

                        helper.insert(DatabaseConstants.Databases.Lively.Tables.Events.NAME, row);
                    }

                    return true;

                });
    }

    @Override
    public void addEventLog(final long timestamp, final byte[] data) {
        trace();

        // The timestamp and raw bytes go to the blobs table, not the events table, and no data
        // change is dispatched.
        mDatabaseHelper.getTransactionExecutor().executeTransaction(
                helper -> {
                    trace();

                    IRow row =
                            helper.getRowBuilder().put("timestamp", timestamp).put("data", data)
                                    .build();

                    helper.insert(DatabaseConstants.Databases.Lively.Tables.Blobs.NAME, row);

                    return true;
                });
    }

    @Override
    public int getStepsBetween(long start, long end, EventType eventType) {
        trace();

        // The lambda can only capture effectively final locals, so the running sum lives in a
        // Container; it starts at 0, so no matching rows give 0.
        Container<Integer> stepsTaken = new Container<>(Integer.valueOf(0));

        boolean result = mDatabaseHelper.getTransactionExecutor().executeTransaction(
                helper -> {

                    trace();
                    IQuery stepsBetweenQuery = mQueryFactory.getEventsWithinTimeRangeQuery(
                            eventType, start,
                            end);
                    IDatabaseCursor cursor = helper.queryWithParameters(stepsBetweenQuery.getSql(),
                            stepsBetweenQuery.getParameters());

                    // Each matching event's data is added to the sum; for example, events with
                    // data 120, 80 and 0 give 200.
                    mEventCursorHelper.forEach(cursor, event ->
                            stepsTaken.set(stepsTaken.get() + event.getData()));

                    return true;

                }).get();

        // On a false result only a warning is logged; the sum reached so far, possibly 0, is still
        // returned.
        if (!result) {
            warn("Failed to get steps from storage.");
        }

        return stepsTaken.get();
    }

    @Override
    public List<Integer> getBatteryVoltages(final int samples) {
        trace();

        final List<Integer> batteryVoltages = new ArrayList<>();

        boolean result = mDatabaseHelper.getTransactionExecutor().executeTransaction(
                helper -> {

                    trace();
                    // The query is for the most recent BatteryVoltage events, bounded by samples;
                    // each event's data becomes one entry, in cursor order.
                    IQuery batteryVoltagesQuery = mQueryFactory.getRecentEventsQuery(
                            EventType.BatteryVoltage, samples);
                    IDatabaseCursor cursor = helper.queryWithParameters(batteryVoltagesQuery.getSql(),
                            batteryVoltagesQuery.getParameters());

                    mEventCursorHelper.forEach(cursor, event ->
                            batteryVoltages.add(event.getData()));

                    return true;

                }).get();

        // A failed transaction still returns the list, which may be empty.
        if (!result) {
            warn("Failed to get battery voltages from storage.");
        }

        return batteryVoltages;
    }

    /**
     * Needs the helper of an open transaction; it returns the first event of the latest-event
     * query, or null when that query yields no rows.
     */
    private Event getLatestEvent(ITransactionHelper helper) throws DatabaseException {
        trace();

        IQuery latestEventQuery = mQueryFactory.getLatestEventQuery();
        IDatabaseCursor cursor = helper.queryWithParameters(latestEventQuery.getSql(),
                latestEventQuery.getParameters());
        List<Event> latestEvent = mEventCursorHelper.getList(cursor);
        return latestEvent.size() > 0 ? latestEvent.get(0) : null;

    }

    private final class EventCursorHelper implements ICursorHelper<Event>, ILoggable {

        @Override
        public Event getItemFromRow(IRow row) {

            // Columns are read with getInt and widened to long; the type is then cast to byte for
            // EventType.fromByte and data narrowed back to int for the Event constructor.
            long timestamp = row.getInt("timestamp");
            long eventType = row.getInt("type");
            long data = row.getInt("data");

            return new Event(EventType.fromByte((byte) eventType), timestamp, (int) data);
        }
    }
}
