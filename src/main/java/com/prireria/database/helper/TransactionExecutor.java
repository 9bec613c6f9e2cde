/*
 * Runs caller work inside a transaction and commits only when that work returns true. It uses the
 * helper's one-argument beginTransaction, so the helper's default error and cancel observers
 * apply.
 */
package com.prireria.database.helper;

import com.prireria.assertions.Assert;
import com.prireria.database.DatabaseException;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.IBooleanFuture;

class TransactionExecutor implements ITransactionExecutor, ILoggable {
  private final IDatabaseHelper mDatabaseHelper;


  TransactionExecutor(IDatabaseHelper databaseHelper) {
    Assert.notNull(databaseHelper);
    mDatabaseHelper = databaseHelper;
  }

  @Override
  public IBooleanFuture executeTransaction(ITransactionObserver observer) {
    trace();
    Assert.notNull(observer);

    return mDatabaseHelper.beginTransaction(transactionHelper -> {
      trace();

      boolean success;
      try {
        if (observer.onTransaction(transactionHelper)) {
          success = transactionHelper.commit();
        } else {
          warn("There was an issue with the transaction, not committing.");
          success = false;
        }
      } catch (DatabaseException e) {
        // A DatabaseException thrown by the work or by commit is logged, and the transaction
        // counts as failed.
        error("Unable to execute transaction.", e);
        success = false;
      }

      // This boolean goes back to the database as the ready observer's result.
      return success;
    });
  }
}
