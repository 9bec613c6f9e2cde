package com.prireria.database;

import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.DatabaseError;
import com.prireria.xpmf.database.IDatabaseOpenObserver;
import com.prireria.xpmf.database.IDatabaseProvider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * <summary>
 * Construct an IDatabaseProvider when the database is successfully opened.
 * This class provides one method -- getDatabaseProvider() -- that
 * blocks until openDatabase is complete.
 * </summary>
 */
class DatabaseOpenObserver extends IDatabaseOpenObserver implements ILoggable {
  /**
   * Upper bound on how long getDatabaseProvider blocks, independent of the timeout passed to
   * openDatabase.
   */
  private static final long OPEN_TIMEOUT = 1L;
  private static final TimeUnit OPEN_TIMEOUT_UNIT = TimeUnit.MINUTES;

  /**
   * A count of one: whichever of onSuccess or onFailure runs first releases the waiting caller.
   */
  private final CountDownLatch mCountDownLatch = new CountDownLatch(1);
  private DatabaseError mDatabaseError;
  private IDatabaseProvider mDatabaseProvider;

  @Override
  public void onSuccess(IDatabaseProvider databaseProvider) {
    trace();
    mDatabaseProvider = databaseProvider;
    mCountDownLatch.countDown();
  }

  @Override
  public void onFailure(DatabaseError databaseError) {
    trace();
    mDatabaseError = databaseError;
    mCountDownLatch.countDown();
  }

  /**
   * <summary>
   * Block while waiting for the database to be open and return the open database.
   * </summary>
   *
   * @return The now-opened database.
   *
   * @throws DatabaseException If the database was not able to be opened.
   */
  IDatabaseProvider getDatabaseProvider() throws DatabaseException {
    trace();
    try {
      // The fields are written before countDown, so they are visible here once the count has
      // reached zero.
      if (!mCountDownLatch.await(OPEN_TIMEOUT, OPEN_TIMEOUT_UNIT)) {
        throw new DatabaseException("Database open timed out!");
      }
    } catch (InterruptedException ie) {
      ie.printStackTrace();
      throw new DatabaseException("Database open interrupted!");
    }

    // A stored error takes precedence over any provider.
    if (mDatabaseError != null) {
      throw new DatabaseException(mDatabaseError);
    }

    return mDatabaseProvider;
  }
}
