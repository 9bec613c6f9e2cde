/*
 * Copies every row of the legacy main database's events table into the current events table, then
 * deletes the legacy file. The copy runs as one transaction over a cursor iterator that closes its
 * cursor when iteration ends. Listeners of event data are notified, and the file is deleted, only
 * when the transaction reports success. A failed copy leaves the legacy file in place, so a later
 * run of migrate tries again.
 */
package com.prireria.lively.remote.database.migration.migrators;

import android.content.Context;
import android.database.Cursor;

import com.prireria.database.helper.IDatabaseHelper;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.event.Event;
import com.prireria.lively.event.EventType;
import com.prireria.lively.remote.database.DatabaseConstants;
import com.prireria.lively.remote.database.events.IEventStorage;
import com.prireria.xpmf.database.IRow;

class MainDatabaseMigrator extends DatabaseMigrator {

    private final IDatabaseHelper mDatabaseHelper;
    private final IDataUpdateDispatcher mDataUpdateDispatcher;

    MainDatabaseMigrator(Context context, IDatabaseHelper databaseHelper, IDataUpdateDispatcher dataUpdateDispatcher) {
        super(context, LegacyDatabaseConstants.Databases.Main.NAME, LegacyDatabaseConstants.Databases.Main.VERSION);

        mDatabaseHelper = databaseHelper;
        mDataUpdateDispatcher = dataUpdateDispatcher;
    }

    @Override
    public void migrate() {
        trace();
        // With no legacy file nothing is opened, so no empty database is created.
        if (exists()) {
            info("Migrating main database.");
            ICursorIterator<Event> oldItems = getEventsFromOldDatabase();
            // The legacy file is deleted only after the copy succeeds.
            if (addEventsToNewDatabase(oldItems)) {
                info("Deleting main database.");
                delete();
            }
        }
    }

    private ICursorIterator<Event> getEventsFromOldDatabase() {
        trace();
        // The events table is queried at this point, so the cursor is already open when the
        // iterator is returned; forEach closes it in a finally block.
        return new CursorIterator<Event>(getItemsFromTable(LegacyDatabaseConstants.Databases.Main.Tables.Events.NAME)) {
            @Override
            protected Event getItemFromCursor(Cursor item) {
                return getEventFromCursor(item);
            }
        };
    }

    private Event getEventFromCursor(Cursor cursor) {
        trace();
        // Column positions are looked up by name on each row, so the legacy column order does not
        // matter.
        long timestamp = cursor.getLong(cursor.getColumnIndex(LegacyDatabaseConstants.Databases.Main.Tables.Events.Columns.TIMESTAMP));
        int type = cursor.getInt(cursor.getColumnIndex(LegacyDatabaseConstants.Databases.Main.Tables.Events.Columns.TYPE));
        int data = cursor.getInt(cursor.getColumnIndex(LegacyDatabaseConstants.Databases.Main.Tables.Events.Columns.DATA));

        // The int type is narrowed to a byte before lookup. A stored type of 3 stays 3, but 300
        // becomes 44, because only the low 8 bits are kept.
        return new Event(EventType.fromByte((byte) type), timestamp, data);
    }

    private boolean addEventsToNewDatabase(ICursorIterator<Event> oldEvents) {
        trace();
        // Each row is inserted inside the single transaction as it is read from the cursor, so
        // rows are never collected into a list first.
        boolean isSuccessful = mDatabaseHelper.getTransactionExecutor().executeTransaction(helper -> {
            trace();
            oldEvents.forEach(event -> {
                IRow row = helper.getRowBuilder()
                        .put("timestamp", event.getTimestamp())
                        .put("type", event.getType().getIntValue())
                        .put("data", event.getData())
                        .build();
                helper.insert(DatabaseConstants.Databases.Lively.Tables.Events.NAME, row);
            });
            return true;
        }).get();

        // Listeners of event data are notified only after a successful copy, so they can reload
        // the newly inserted rows.
        if (isSuccessful) {
            mDataUpdateDispatcher.notifyOfDataChanged(IEventStorage.EVENT_DATA);
        }

        return isSuccessful;
    }
}
