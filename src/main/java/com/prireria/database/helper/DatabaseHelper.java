package com.prireria.database.helper;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.DatabaseError;
import com.prireria.xpmf.database.IBooleanFuture;
import com.prireria.xpmf.database.IDatabase;
import com.prireria.xpmf.database.IParameters;
import com.prireria.xpmf.database.IRow;
import com.prireria.xpmf.database.IRunnableTransaction;
import com.prireria.xpmf.database.ITransaction;
import com.prireria.xpmf.database.ITransactionFuture;

/**
 * <summary>
 * This class provides helper methods to make common access patterns of the database
 * simpler to use.
 * </summary>
 */
public class DatabaseHelper implements IDatabaseHelper, ILoggable {
  private final IDatabase mDatabase;
  private final ITransactionHelperFactory mTransactionHelperFactory;
  private final ITransactionErrorObserver mTransactionErrorObserver;
  private final ITransactionCancelledObserver mTransactionCancelledObserver;
  private final IRowBuilderFactory mRowBuilderFactory;
  private final IParametersBuilderFactory mParametersBuilderFactory;
  private final ITransactionExecutorFactory mTransactionExecutorFactory;

  /**
   * Package-private; DatabaseHelperFactory wires the collaborators, and every one of them must be
   * non-null.
   */
  DatabaseHelper(IDatabase database, ITransactionHelperFactory transactionHelperFactory,
      ITransactionErrorObserver transactionErrorObserver,
      ITransactionCancelledObserver transactionCancelledObserver,
      IRowBuilderFactory rowBuilderFactory, IParametersBuilderFactory parametersBuilderFactory,
      ITransactionExecutorFactory transactionExecutorFactory) {
    Assert.notNull(database, transactionHelperFactory, transactionErrorObserver,
        transactionCancelledObserver, rowBuilderFactory, parametersBuilderFactory,
        transactionExecutorFactory);

    mDatabase = database;
    mTransactionHelperFactory = transactionHelperFactory;
    mTransactionErrorObserver = transactionErrorObserver;
    mTransactionCancelledObserver = transactionCancelledObserver;
    mRowBuilderFactory = rowBuilderFactory;
    mParametersBuilderFactory = parametersBuilderFactory;
    mTransactionExecutorFactory = transactionExecutorFactory;
  }

  @Override
  public IDatabase getDatabase() {
    trace();
    return mDatabase;
  }

  @Override
  public IBooleanFuture beginTransaction(ITransactionReadyObserver transactionReadyObserver) {
    trace();
    Assert.notNull(transactionReadyObserver);
    // Falls back to the error and cancel observers given at construction.
    return beginTransaction(transactionReadyObserver,
        mTransactionErrorObserver, mTransactionCancelledObserver);
  }

  /**
   * If the database hands back no future, this returns null and no observer is ever called, so
   * callers must check for null.
   */
  @Override
  public IBooleanFuture beginTransaction(ITransactionReadyObserver transactionReadyObserver,
                                         ITransactionErrorObserver transactionErrorObserver,
                                         ITransactionCancelledObserver
                                             transactionCancelledObserver) {
    trace();
    Assert.notNull(transactionReadyObserver, transactionErrorObserver, transactionCancelledObserver);

    // Request a transaction; the database hands back a future for it.
    //
    ITransactionFuture future = mDatabase.beginTransaction();

    // Return a future that will run whatever transactionReadyObserver is referring to.
    //
    return future != null
        ? future.then(new RunnableTransaction(transactionReadyObserver,
        transactionErrorObserver, transactionCancelledObserver))
        : null;
  }

  @Override
  public IBooleanFuture beginTransactionWithTimeout(
      ITransactionReadyObserver transactionReadyObserver, int maxBeginMilliseconds) {
    trace();
    Assert.notNull(transactionReadyObserver);
    // Zero passes the check; only negative values fail the assertion.
    Assert.notNegative(maxBeginMilliseconds);

    return beginTransactionWithTimeout(transactionReadyObserver, mTransactionErrorObserver,
        mTransactionCancelledObserver, maxBeginMilliseconds);
  }

  /**
   * Same as beginTransaction, including the null result, but maxBeginMilliseconds is handed to
   * thenWithTimeout.
   */
  @Override
  public IBooleanFuture beginTransactionWithTimeout(
      ITransactionReadyObserver transactionReadyObserver,
      ITransactionErrorObserver transactionErrorObserver,
      ITransactionCancelledObserver transactionCancelledObserver, int maxBeginMilliseconds) {
    trace();
    Assert.notNull(transactionReadyObserver, transactionErrorObserver, transactionCancelledObserver);
    Assert.notNegative(maxBeginMilliseconds);

    // Request a transaction; the database hands back a future for it.
    //
    ITransactionFuture future = mDatabase.beginTransaction();

    // Return a future that will run whatever transactionReadyObserver is referring to.
    //
    return future != null
        ? future.thenWithTimeout(new RunnableTransaction(transactionReadyObserver,
        transactionErrorObserver, transactionCancelledObserver), maxBeginMilliseconds)
        : null;
  }

  @Override
  public boolean inTransaction() {
    trace();
    return mDatabase.inTransaction();
  }

  @Override
  public IRow getEmptyRow() {
    trace();
    // Comes straight from IDatabase, not from the row builder factory.
    return IDatabase.getRowObject();
  }

  @Override
  public IRowBuilder getRowBuilder() {
    trace();
    return mRowBuilderFactory.create();
  }

  @Override
  public IParameters getEmptyParameters() {
    trace();

    return IDatabase.getParametersObject();
  }

  @Override
  public IParametersBuilder getParametersBuilder() {
    trace();

    return mParametersBuilderFactory.create();
  }

  @Override
  public ITransactionExecutor getTransactionExecutor() {
    trace();
    // Each call builds a new executor bound to this helper, so it runs with this helper's default
    // error and cancel observers.
    return mTransactionExecutorFactory.create(this);
  }

  /**
   * <summary>
   * Bridge between an ITransaction and an IRunnableTransaction. When the database
   * determines that it can start a transaction this class will be used as a bridge between
   * the raw transaction and the transaction helper, and forwards errors and cancellations
   * to the matching observers.
   * </summary>
   */
  private class RunnableTransaction extends IRunnableTransaction implements ILoggable {
    /**
     * These observers, not the helper's defaults, receive this transaction's callbacks.
     */
    private final ITransactionReadyObserver mTransactionReadyObserver;
    private final ITransactionErrorObserver mTransactionErrorObserver;
    private final ITransactionCancelledObserver mTransactionCancelledObserver;

    RunnableTransaction(ITransactionReadyObserver transactionReadyObserver,
        ITransactionErrorObserver transactionErrorObserver,
        ITransactionCancelledObserver transactionCancelledObserver) {
      Assert.notNull(transactionReadyObserver, transactionErrorObserver,
          transactionCancelledObserver);
      mTransactionReadyObserver = transactionReadyObserver;
      mTransactionErrorObserver = transactionErrorObserver;
      mTransactionCancelledObserver = transactionCancelledObserver;
    }

    @Override
    public boolean onTransaction(ITransaction transaction) {
      trace();

      // Check to see if the database handed back something that is not null.
      //
      boolean result;
      // A null transaction yields false without the ready observer ever being called.
      if (transaction != null) {
        // Construct the transaction helper and pass it off to the project.
        // The result of the transaction ready observer is handed back to the database.
        //
        ITransactionHelper transactionHelper =
            mTransactionHelperFactory.create(transaction);

        // The ready observer's boolean goes back to the database unchanged.
        result = mTransactionReadyObserver.onTransactionReady(transactionHelper);
      } else {
        result = false;
      }

      return result;
    }

    @Override
    public boolean onError(DatabaseError error) {
      trace();
      return mTransactionErrorObserver.onTransactionError(error);
    }

    @Override
    public boolean onCancel() {
      // Unlike the other callbacks, cancellation is not traced.
      return mTransactionCancelledObserver.onTransactionCancelled();
    }
  }
}
