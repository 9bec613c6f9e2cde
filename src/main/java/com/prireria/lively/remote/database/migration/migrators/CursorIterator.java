package com.prireria.lively.remote.database.migration.migrators;

import android.database.Cursor;

import com.prireria.assertions.Assert;
import com.prireria.database.DatabaseException;
import com.prireria.logging.ILoggable;

/**
 * Base class for cursor that supplies interface for iterating all rows in a cursor.
 */
abstract class CursorIterator<T> implements ICursorIterator<T>, ILoggable {
    private final Cursor mCursor;

    /**
     * The cursor is owned by this iterator from here on and is closed by forEach.
     */
    CursorIterator(Cursor cursor) {
        Assert.notNull(cursor);
        mCursor = cursor;
    }

    /**
     * Calls the consumer for every row in the cursor, then closes the cursor.
     * @param consumer
     * @throws DatabaseException
     */
    @Override
    public void forEach(Consumer<? super T> consumer) throws DatabaseException {
        trace();
        // A fresh cursor starts before its first row, so moveToNext visits every row; an empty
        // cursor calls the consumer zero times.
        try {
            while (mCursor.moveToNext()) {
                consumer.accept(getItemFromCursor(mCursor));
            }
        } finally {
            mCursor.close();
        }
    }

    /**
     * Converts the current cursor row into an item.
     * @param cursor
     * @return
     */
    protected abstract T getItemFromCursor(Cursor cursor);
}
