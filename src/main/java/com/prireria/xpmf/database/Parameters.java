package com.prireria.xpmf.database;

import java.util.ArrayList;

/**
 * The Java IParameters: the values in the order they were put, held like Row's values.
 */
final class Parameters extends IParameters {
    final ArrayList<Object> mValues = new ArrayList<>();

    @Override
    public void putNull() {
        mValues.add(null);
    }

    @Override
    public void putInt(long value) {
        mValues.add(value);
    }

    @Override
    public void putReal(double value) {
        mValues.add(value);
    }

    @Override
    public void putText(String value) {
        mValues.add(value);
    }

    @Override
    public void putBlob(byte[] value) {
        mValues.add(value);
    }
}
