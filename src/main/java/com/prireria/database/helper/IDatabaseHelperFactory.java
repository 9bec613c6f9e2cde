package com.prireria.database.helper;

import com.prireria.xpmf.database.IDatabase;

/**
 * <summary>
 * Factory that can create an IDatabaseHelper.
 * </summary>
 */
public interface IDatabaseHelperFactory {
  /**
   * <summary>
   * Create an IDatabaseHelper.
   * </summary>
   * <p> Will use default transaction error and cancelled observers </p>
   *
   * @param database input database
   *
   * @return an IDatabaseHelper
   */
  IDatabaseHelper create(IDatabase database);

  /**
   * <summary>
   * Create an IDatabaseHelper.
   * </summary>
   *
   * @param database input database
   * @param transactionErrorObserver observer for transaction errors
   * @param transactionCancelledObserver observer for transaction cancellations
   *
   * @return an IDatabaseHelper
   */
  IDatabaseHelper create(IDatabase database,
      IDatabaseHelper.ITransactionErrorObserver transactionErrorObserver,
      IDatabaseHelper.ITransactionCancelledObserver transactionCancelledObserver);
}
