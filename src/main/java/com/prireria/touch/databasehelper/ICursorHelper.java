/*
 * Turns every row of an Android Cursor into an item by calling the implementer's per-row mapper,
 * and closes the cursor whether or not it had rows.
 */
package com.prireria.touch.databasehelper;

import android.database.Cursor;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.List;

public interface ICursorHelper<T> extends ILoggable {
    default List<T> getItemsFromCursor(Cursor cursor){
        Assert.notNull(cursor);

        List<T> items = new ArrayList<>();

        if (cursor.moveToFirst())
        {
            try{
                do
                {
                    items.add(this.getItemFromCursor(cursor));
                }while(cursor.moveToNext());
            }finally{
                cursor.close();
            }
        }
        else
        {
            cursor.close();
        }

        return items;
    }

    T getItemFromCursor(Cursor cursor);

}
