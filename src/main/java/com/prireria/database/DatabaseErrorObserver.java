/*
 * Turns each database error reported to it into a log line. onFailure logs at error level as
 * fatal, and onError logs at warn level as non-fatal.
 */
package com.prireria.database;

import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.DatabaseError;
import com.prireria.xpmf.database.IDatabaseErrorObserver;

import java.util.Locale;

/**
 * <summary>
 * Log errors that take place in database operations.
 * </summary>
 */
class DatabaseErrorObserver extends IDatabaseErrorObserver implements ILoggable {
  @Override
  public void onFailure(DatabaseError databaseError) {
    trace();
    // The text is the category in brackets, then the message, then the numeric value in
    // parentheses. Locale.US keeps the number format the same on every device.
    String databaseErrorInfo = String.format(Locale.US, "[%s] %s (%d)", databaseError.getCategory(),
        databaseError.getMessage(), databaseError.getValue());
    error(String.format(Locale.US, "Fatal database error: %s", databaseErrorInfo));
  }

  @Override
  public void onError(DatabaseError databaseError) {
    trace();
    String databaseErrorInfo = String.format(Locale.US, "[%s] %s (%d)", databaseError.getCategory(),
        databaseError.getMessage(), databaseError.getValue());
    warn(String.format(Locale.US, "Non-fatal database error: %s", databaseErrorInfo));
  }
}
