package com.prireria.database.helper;

import com.prireria.xpmf.database.DatabaseError;
import com.prireria.xpmf.database.IBooleanFuture;
import com.prireria.xpmf.database.IDatabase;
import com.prireria.xpmf.database.IParameters;
import com.prireria.xpmf.database.IRow;

/**
 * <summary>
 * Provides common database access patterns.
 * </summary>
 */
@SuppressWarnings("PMD.CommentDefaultAccessModifier")
public interface IDatabaseHelper {
  /**
   * The returned boolean is handed back to the database as the transaction result. DatabaseHelper
   * never calls this when the database supplies a null transaction.
   */
  @FunctionalInterface
  interface ITransactionReadyObserver {
    /**
     * <summary>
     * Indicates that a database transaction should be used.
     * </summary>
     *
     * @param databaseTransaction Database transaction to run
     *
     * @return Whether the database transaction was successful or not
     */
    boolean onTransactionReady(ITransactionHelper databaseTransaction);
  }

  /**
   * The returned boolean is handed back to the database. The default observer logs at info level
   * and returns false.
   */
  @FunctionalInterface
  interface ITransactionCancelledObserver {
    /**
     * <summary>
     * Cancel the transaction.
     * </summary>
     *
     * @return a value representing the transaction's cancellation status
     */
    boolean onTransactionCancelled();
  }

  /**
   * Receives the database's error, and the returned boolean is handed back to the database. The
   * default observer logs a warning and returns false.
   */
  @FunctionalInterface
  interface ITransactionErrorObserver {
    /**
     * <summary>
     * Notify observers of a transaction error.
     * </summary>
     *
     * @param error Error received
     *
     * @return a value representing the transaction's error status
     */
    boolean onTransactionError(DatabaseError error);
  }

  /**
   * <summary>
   * Get the database associated with this database helper.
   * </summary>
   *
   * @return the associated database
   */
  IDatabase getDatabase();

  /**
   * <summary>
   * Open a transaction.
   * </summary>
   *
   * @param transactionReadyObserver observer to notify of transaction attempt
   * {@link ITransactionHelper}
   *
   * @return an asynchronous future transaction status representation
   */
  IBooleanFuture beginTransaction(ITransactionReadyObserver transactionReadyObserver);

  /**
   * <summary>
   * Open a transaction.
   * </summary>
   * <p>
   * Only 1 valid observer will be notified, in this order: 1) transactionReadyObserver, 2)
   * transactionErrorObserver, 3) transactionCancelledObserver
   * </p>
   *
   * @param transactionReadyObserver observer to notify of transaction attempt {@link
   * ITransactionHelper}
   * @param transactionErrorObserver observer to notify of a transaction error
   * @param transactionCancelledObserver observer to notify the user of a transaction cancel
   *
   * @return an asynchronous future transaction status representation
   */
  IBooleanFuture beginTransaction(ITransactionReadyObserver transactionReadyObserver,
      ITransactionErrorObserver transactionErrorObserver,
      ITransactionCancelledObserver transactionCancelledObserver);

  /**
   * <summary>
   * Open a transaction.
   * </summary>
   * <p>
   * Uses the default error and cancel observers.
   * </p>
   *
   * @param transactionReadyObserver observer to notify of transaction attempt {@link
   * ITransactionHelper}
   * @param maxBeginMilliseconds timeout to wait for transaction open
   *
   * @return an asynchronous future transaction status representation
   */
  IBooleanFuture beginTransactionWithTimeout(ITransactionReadyObserver transactionReadyObserver,
      int maxBeginMilliseconds);

  /**
   * <summary>
   * Open a transaction.
   * </summary>
   * <p>
   * Only 1 valid observer will be notified, in this order: 1) transactionReadyObserver, 2)
   * transactionErrorObserver, 3) transactionCancelledObserver
   * </p>
   *
   * @param transactionReadyObserver observer to notify of transaction attempt {@link
   * ITransactionHelper}
   * @param transactionErrorObserver observer to notify of a transaction error
   * @param transactionCancelledObserver observer to notify the user of a transaction cancel
   * @param maxBeginMilliseconds timeout to wait for transaction open
   *
   * @return an asynchronous future transaction status representation
   */
  IBooleanFuture beginTransactionWithTimeout(ITransactionReadyObserver transactionReadyObserver,
      ITransactionErrorObserver transactionErrorObserver,
      ITransactionCancelledObserver transactionCancelledObserver, int maxBeginMilliseconds);

  /**
   * <summary>
   * Get an executor that runs transactions through this helper.
   * </summary>
   * <p>
   * The executor commits the transaction when the work succeeds.
   * </p>
   *
   * @return a new ITransactionExecutor
   */
  ITransactionExecutor getTransactionExecutor();

  /**
   * <summary>
   * Indicates if the database is currently in a transaction.
   * </summary>
   *
   * @return true if database is in a transaction; false otherwise
   */
  boolean inTransaction();

  /**
   * <summary>
   * Get an empty row.
   * </summary>
   *
   * @return empty row
   */
  IRow getEmptyRow();

  /**
   * <summary>
   * Get an IRowBuilder for help with creation of an IRow.
   * </summary>
   *
   * @return a new IRowBuilder
   */
  IRowBuilder getRowBuilder();

  /**
   * <summary>
   * Get an empty parameters object.
   * </summary>
   *
   * @return empty parameters
   */
  IParameters getEmptyParameters();

  /**
   * <summary>
   * Get an IParametersBuilder for help with creation of an IParameters.
   * </summary>
   * <p> Sqlite column indexes start with 1 </p>
   *
   * @return a new IParametersBuilder
   */
  IParametersBuilder getParametersBuilder();
}
