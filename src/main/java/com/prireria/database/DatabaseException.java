package com.prireria.database;

import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.DatabaseError;

import java.util.Locale;

/**
 * <summary>
 * This class is thrown when the database experiences problems or was not started successfully.
 * </summary>
 */
public class DatabaseException extends Exception implements ILoggable {
  /**
   * Used for failures that carry no DatabaseError, such as an interrupted open.
   */
  DatabaseException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * <summary>
   * Create a DatabaseException with a message constructed from the DatabaseError.
   * </summary>
   *
   * @param error The DatabaseError to use to construct the error message.
   */
  public DatabaseException(DatabaseError error) {
    // Same "[category] message (value)" layout the error observer logs, so exception messages
    // match the log lines.
    super(String.format(Locale.US, "[%s] %s (%d)", error.getCategory(),
        error.getMessage(), error.getValue()));
  }
}
