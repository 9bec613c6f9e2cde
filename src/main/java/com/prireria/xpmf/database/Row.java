/*
 * Backs IRow with one insertion-ordered map from column name to value, which SqliteDatabase fills
 * from query results and reads back for inserts and updates. Each typed getter reads the map and
 * returns the value only when its Java type matches, so a caller need not check typeOf first.
 */
package com.prireria.xpmf.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The Java IRow: column values by name, in the order they were put. Integers are held as Long,
 * reals as Double, text as String and blobs as byte[]; a stored null is a key mapped to null.
 */
final class Row extends IRow {
    final LinkedHashMap<String, Object> mValues = new LinkedHashMap<>();

    @Override
    public byte[] getBlob(String key) {
        Object value = mValues.get(key);
        // A missing key and a value of another type both give null; for example, a column put with
        // putInt reads as null through getBlob.
        return value instanceof byte[] ? (byte[]) value : null;
    }

    @Override
    public short getColumnCount() {
        // The map's size is narrowed to short, so the count is exact only up to 32767 columns.
        return (short) mValues.size();
    }

    @Override
    public Long getInt(String key) {
        Object value = mValues.get(key);
        return value instanceof Long ? (Long) value : null;
    }

    @Override
    public ArrayList<String> getKeys() {
        return new ArrayList<>(mValues.keySet());
    }

    @Override
    public Double getReal(String key) {
        Object value = mValues.get(key);
        return value instanceof Double ? (Double) value : null;
    }

    @Override
    public String getText(String key) {
        Object value = mValues.get(key);
        return value instanceof String ? (String) value : null;
    }

    @Override
    public boolean isNull(String key) {
        // True both for a key put with putNull and for a key that was never put.
        return mValues.get(key) == null;
    }

    @Override
    public void putBlob(String key, byte[] value) {
        mValues.put(key, value);
    }

    @Override
    public void putInt(String key, long value) {
        mValues.put(key, value);
    }

    @Override
    public void putNull(String key) {
        mValues.put(key, null);
    }

    @Override
    public void putReal(String key, double value) {
        mValues.put(key, value);
    }

    @Override
    public void putText(String key, String value) {
        mValues.put(key, value);
    }

    @Override
    public void remove(String key) {
        mValues.remove(key);
    }

    @Override
    public DatabaseType typeOf(String key) {
        return typeOf(mValues.get(key));
    }

    static DatabaseType typeOf(Object value) {
        if (value instanceof Long) return DatabaseType.INTEGER;
        if (value instanceof Double) return DatabaseType.REAL;
        if (value instanceof String) return DatabaseType.TEXT;
        if (value instanceof byte[]) return DatabaseType.BLOB;
        return DatabaseType.NULL;
    }
}
