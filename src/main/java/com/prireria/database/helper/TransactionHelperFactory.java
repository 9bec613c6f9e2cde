/*
 * Builds a TransactionHelper around each transaction passed to create, giving every helper the
 * same row builder and parameters builder factories supplied at construction. Both factories and
 * each transaction must be non-null, and the factory holds no other state.
 */
package com.prireria.database.helper;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.ITransaction;

public class TransactionHelperFactory implements ITransactionHelperFactory, ILoggable {

    private final IRowBuilderFactory mRowBuilderFactory;
    private final IParametersBuilderFactory mParametersBuilderFactory;

    TransactionHelperFactory(IRowBuilderFactory rowBuilderFactory, IParametersBuilderFactory parametersBuilderFactory) {

        Assert.notNull(rowBuilderFactory, parametersBuilderFactory);

        mRowBuilderFactory = rowBuilderFactory;
        mParametersBuilderFactory = parametersBuilderFactory;
    }

    @Override
    public ITransactionHelper create(ITransaction transaction) {

        trace();
        Assert.notNull(transaction);

        return new TransactionHelper(transaction, mRowBuilderFactory, mParametersBuilderFactory);
    }
}
