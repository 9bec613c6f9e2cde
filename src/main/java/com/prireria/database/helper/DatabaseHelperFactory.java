/*
 * Builds IDatabaseHelper instances for a given database. The one-argument create supplies default
 * observers and passes them on to the full create. The full create wires one row builder factory
 * and one parameters builder factory into both the transaction helper factory and the helper. It
 * also adds a new transaction executor factory.
 */
package com.prireria.database.helper;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;
import com.prireria.xpmf.database.IDatabase;

import java.util.Locale;

/**
 * <summary>
 * The class responsible for creating instances of IDatabaseHelper.
 * </summary>
 */
public class DatabaseHelperFactory implements IDatabaseHelperFactory, ILoggable {
  @Override
  public IDatabaseHelper create(IDatabase database) {
    trace();
    Assert.notNull(database);

    // The default error observer logs the error at warn level in the same bracketed form as the
    // other database logs. The default cancel observer logs at info level.
    return create(database, error -> {
      Locale locale = Locale.US;
      Log.warn(DatabaseHelper.class, String.format(locale,
          "Transaction error: [%s] %s (%d)",
          error.getCategory(), error.getMessage(), error.getValue()));
      // Both defaults return false. RunnableTransaction's onError and onCancel hand that value
      // back to the database.
      return false;
    }, () -> {
      Log.info(DatabaseHelper.class, "Transaction cancelled.");
      return false;
    });
  }

  @Override
  public IDatabaseHelper create(IDatabase database,
                                IDatabaseHelper.ITransactionErrorObserver transactionErrorObserver,
                                IDatabaseHelper.ITransactionCancelledObserver
                                    transactionCancelledObserver) {
    trace();
    Assert.notNull(database, transactionErrorObserver, transactionCancelledObserver);

    // The same two factory instances are shared by the transaction helper factory and the helper.
    // Rows and parameters built inside or outside a transaction therefore come from one pair of
    // factories.
    RowBuilderFactory rowBuilderFactory = new RowBuilderFactory();
    ParametersBuilderFactory parametersBuilderFactory = new ParametersBuilderFactory();
    ITransactionExecutorFactory transactionExecutorFactory = new TransactionExecutorFactory();

    return new DatabaseHelper(database,
        new TransactionHelperFactory(rowBuilderFactory, parametersBuilderFactory),
        transactionErrorObserver, transactionCancelledObserver, rowBuilderFactory,
        parametersBuilderFactory, transactionExecutorFactory);
  }
}
