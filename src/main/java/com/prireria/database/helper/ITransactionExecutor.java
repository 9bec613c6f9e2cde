package com.prireria.database.helper;

import com.prireria.database.DatabaseException;
import com.prireria.xpmf.database.IBooleanFuture;

/**
 * <summary>
 * Runs a transaction and then commits it depending upon the result.
 * </summary>
 */
public interface ITransactionExecutor {
  /**
   * <summary>
   * Execute the input transaction observer.
   * </summary>
   *
   * @param observer transaction observer
   *
   * @return a future indicating transaction success/failure
   */
  IBooleanFuture executeTransaction(ITransactionObserver observer);

  /**
   * Only true leads TransactionExecutor to commit. Returning false or throwing DatabaseException
   * both skip the commit and report false.
   */
  @FunctionalInterface
  interface ITransactionObserver {
    /**
     * <summary>
     * Notify the caller that they can execute work, expecting to commit that work.
     * </summary>
     * <p> Throw a DatabaseException if there is an issue that prevents a commit </p>
     *
     * @param transactionHelper helper to ensure the transaction is executed with the same thread
     * as the associated database
     *
     * @return true if the transaction should be committed
     *
     * @throws DatabaseException if there is an issue that prevents a commit
     */
    boolean onTransaction(ITransactionHelper transactionHelper) throws DatabaseException;
  }

}
