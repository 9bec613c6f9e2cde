package com.prireria.database;

import com.prireria.assertions.Assert;
import com.prireria.asynctaskexecutor.SingleThreadedAsyncTaskExecutor;
import com.prireria.logger.LoggingService;
import com.prireria.logging.Log;
import com.prireria.xpmf.database.IDatabase;
import com.prireria.xpmf.database.IDatabaseProvider;
import com.prireria.xpmf.database.IDatabaseService;
import com.prireria.xpmf.logger.LogLevel;

/**
 * <summary>
 * This class is the main entry point for establishing the work with sqlite database.
 * It provides a single method for opening a database -- openDatabase(). openDatabase()
 * will block until either the open succeeds or fails.
 * <p>
 * When the open succeeds, openDatabase() will return an IDatabaseProvider. This provider
 * can then be used to open database cursors and read groups or individual rows from the database.
 * </p>
 * </summary>
 */
@SuppressWarnings("PMD.UseUtilityClass")
public final class DatabaseFactory {
  /**
   * Handed to the LoggingService that builds the logger given to the database.
   */
  private static final boolean TRACE = true;

  private DatabaseFactory() {
  }

  /**
   * <summary>
   * Open and return an instance of the Sqlite database specified by the absolute file location.
   * </summary>
   *
   * <param name="databaseLocation">Where to place the database.</param>
   * <param name="databasePassword">Password to use with the database.</param>
   * <param name="openTimeoutMs">
   * Maximum time allowed to wait for the database to finish opening the
   * database.
   * </param>
   *
   * @return Access to the database.
   *
   * @throws DatabaseException Unable to open the database.
   */
  public static IDatabaseProvider openDatabase(String databaseLocation,
          String databasePassword, int openTimeoutMs) throws DatabaseException {

    Log.trace(DatabaseFactory.class);
    Assert.notNull(databaseLocation, databasePassword);
    // A negative timeout fails the assertion; zero is accepted.
    Assert.withinRange(0, Integer.MAX_VALUE, openTimeoutMs);

    // Construct the observers that will return the IDatabaseProvider on database open.
    //
    DatabaseOpenObserver databaseOpenObserver = new DatabaseOpenObserver();
    // Each open gets its own observers, executor and logger; nothing is shared between calls.
    DatabaseErrorObserver databaseErrorObserver = new DatabaseErrorObserver();
    LoggingService loggingService = new LoggingService(TRACE);

    // Call the database open() method which validates it was able to properly
    // create the database.
    //
    IDatabaseService.open(databaseLocation, databasePassword, openTimeoutMs, databaseOpenObserver,
        databaseErrorObserver,
        new SingleThreadedAsyncTaskExecutor(),
        loggingService.createLogger(IDatabase.class), LogLevel.TRACE);

    // Blocks until the open observer hears success or failure. Its wait has its own fixed limit,
    // separate from openTimeoutMs, and a reported failure surfaces as DatabaseException.
    return databaseOpenObserver.getDatabaseProvider();
  }
}
