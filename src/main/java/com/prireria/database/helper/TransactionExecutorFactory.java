/*
 * Supplies a new TransactionExecutor for each create call, bound to the given database helper,
 * which must not be null.
 */
package com.prireria.database.helper;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

class TransactionExecutorFactory implements ITransactionExecutorFactory, ILoggable {

    @Override
    public ITransactionExecutor create(IDatabaseHelper databaseHelper) {

        trace();
        Assert.notNull(databaseHelper);

        return new TransactionExecutor(databaseHelper);
    }
}
