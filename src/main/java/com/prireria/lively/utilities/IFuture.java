package com.prireria.lively.utilities;

import java.util.function.Consumer;

/**
 * A value that is set once, later; readers wait for it or are told when it is set.
 */
public interface IFuture<T>
{
    /** Waits until the value is set and returns it. */
    T get();

    /** Calls the observer with the value once it is set: at once when it already is. */
    void registerCompletionObserver(Consumer<T> observer);
}
