/*
 * Stand-in for the core system service's number lists (content://com.cydatia.core.spam/spam and
 * content://com.cydatia.core.blocked/blocked): rows of phoneNumber and status, in memory. A query or a
 * delete takes the numbers as its arguments (no selection); no arguments means every row.
 */
package com.cydatia.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Rows live in a map sorted by number, so queries list them in number order; insert overwrites a
 * number's status and stores 0 when none is given, while update changes nothing and reports 0.
 */
public class CoreNumbersProvider extends ContentProvider {
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String STATUS = "status";

    /** phoneNumber -> status. */
    public final Map<String, Integer> numbers = new ConcurrentSkipListMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] { PHONE_NUMBER, STATUS });
        for (Map.Entry<String, Integer> row : numbers.entrySet()) {
            if (selectionArgs == null || Arrays.asList(selectionArgs).contains(row.getKey())) {
                cursor.addRow(new Object[] { row.getKey(), row.getValue() });
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String number = values.getAsString(PHONE_NUMBER);
        Integer status = values.getAsInteger(STATUS);
        numbers.put(number, status == null ? 0 : status);
        return Uri.withAppendedPath(uri, Uri.encode(number));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int before = numbers.size();
        if (selectionArgs == null) {
            numbers.clear();
        } else {
            numbers.keySet().removeAll(Arrays.asList(selectionArgs));
        }
        return before - numbers.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
