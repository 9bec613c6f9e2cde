package com.prireria.lively.utilities;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

/**
 * Holds an object and allows the object to be accessed/swapped. Intended to make entire contents
 * editable (as opposed to having individual methods for each member variable or trying to make
 * parameters editable which really just makes them local variables).
 *
 * @param <T> Type of object in the container.
 */
public class Container<T> implements ILoggable {

    /**
     * Null means empty. Only the default constructor or set(null) can leave it so.
     */
    private T mValue;

    public Container() {
    }

    /**
     * Rejects null, so a container built this way starts non-empty.
     */
    public Container(T value) {
        Assert.notNull(value);
        mValue = value;
    }

    public synchronized T get() {
        return mValue;
    }

    public synchronized void set(T value) {
        mValue = value;
    }

    /**
     * Reads the value under the same lock that get and set take.
     */
    public synchronized boolean isEmpty() {
        return mValue == null;
    }
}
