package com.prireria.database.helper;

import com.prireria.assertions.Assert;
import com.prireria.database.DatabaseException;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.IDatabaseCursor;
import com.prireria.xpmf.database.IRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementers supply only getItemFromRow. The default methods walk the cursor from its current
 * position until end(), without resetting it.
 */
@SuppressWarnings({"PMD.CommentDefaultAccessModifier", "unused"})
public interface ICursorHelper<T> extends ILoggable {
  /**
   * <summary>
   * Gets the list of items held by the cursor.
   * </summary>
   * <p>
   * This method iterates over the entire cursor.
   * </p>
   *
   * @param cursor A cursor of results of repeated usage
   *
   * @return A list of T objects.
   */
  default List<T> getList(IDatabaseCursor cursor) {
    // A null cursor yields an empty list, never null.
    trace();
    List<T> result = new ArrayList<>();

    if (cursor != null) {
      while (!cursor.end()) {
        result.add(getItemFromRow(cursor.getRow()));
        cursor.next();
      }
    }

    return result;
  }

  /**
   * <summary>
   * Applies an operation to each element of the cursor.
   * </summary>
   *
   * @param cursor A cursor of results of repeated usage
   * @param consumer an operation to be applied to each element
   *
   * @throws DatabaseException If unable to read from database
   */
  default void forEach(IDatabaseCursor cursor, Consumer<? super T> consumer) throws DatabaseException {
    // A null cursor is a no-op, while a null consumer fails the assertion.
    trace();
    Assert.notNull(consumer);

    if (cursor != null) {
      while (!cursor.end()) {
        // next() runs after accept, so an exception from the consumer stops the loop with the
        // cursor still on that row.
        consumer.accept(getItemFromRow(cursor.getRow()));
        cursor.next();
      }
    }
  }

  /**
   * <summary>
   * Gets single item from a given row.
   * </summary>
   *
   * @param row A row from the database
   *
   * @return A T object represented by the row.
   */
  T getItemFromRow(IRow row);

  /**
   * <summary>
   * Functional interface for operations that can throw a DatabaseException.
   * </summary>
   *
   * @param <T> The type of element for the operation.
   */
  @FunctionalInterface
  interface Consumer<T> {
    /**
     * Unlike java.util.function.Consumer, accept may throw DatabaseException.
     */
    void accept(T t) throws DatabaseException;
  }
}
