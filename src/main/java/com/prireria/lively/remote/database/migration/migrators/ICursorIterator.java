package com.prireria.lively.remote.database.migration.migrators;

import com.prireria.database.DatabaseException;

/**
 * Interface for all classes that provide functionality for going through all items in a cursor.
 */
interface ICursorIterator<T> {
    /**
     * Visits every item in the cursor once.
     */
    void forEach(Consumer<? super T> consumer) throws DatabaseException;

    /**
     * Declared here because java.util.function.Consumer cannot throw the checked
     * DatabaseException.
     */
    @FunctionalInterface
    interface Consumer<T> {
        /**
         * @param item generic type to iterate over.
         * @throws DatabaseException
         */
        public void accept(T item) throws DatabaseException;
    }
}
