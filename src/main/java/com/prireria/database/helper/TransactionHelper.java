/*
 * Wraps one ITransaction so that each database operation reports failure by exception. Every
 * delegating method first forwards its arguments to the transaction, then calls checkForErrors.
 * That method throws DatabaseException built from the transaction's error when the transaction
 * reports one; otherwise the transaction's result is returned. List arguments are copied into
 * fresh ArrayLists before forwarding. Row and parameter builders come from the two injected
 * factories, while empty rows and parameters come from static ITransaction methods.
 */
package com.prireria.database.helper;

import com.prireria.assertions.Assert;
import com.prireria.database.DatabaseException;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.IDatabaseCursor;
import com.prireria.xpmf.database.IParameters;
import com.prireria.xpmf.database.IRow;
import com.prireria.xpmf.database.ITransaction;

import java.util.ArrayList;
import java.util.List;

public class TransactionHelper implements ITransactionHelper, ILoggable {

    /**
     * The one transaction all calls delegate to and whose error state checkForErrors reads; it is
     * fixed for this helper's life.
     */
    private final ITransaction mTransaction;
    private final IRowBuilderFactory mRowBuilderFactory;
    private final IParametersBuilderFactory mParametersBuilderFactory;

    /**
     * Package-private, so instances are made by TransactionHelperFactory or other code in this
     * package; all three collaborators must be non-null.
     */
    TransactionHelper(ITransaction transaction,
                      IRowBuilderFactory rowBuilderFactory,
                      IParametersBuilderFactory parametersBuilderFactory) {

        Assert.notNull(transaction, rowBuilderFactory, parametersBuilderFactory);

        mTransaction = transaction;
        mRowBuilderFactory = rowBuilderFactory;
        mParametersBuilderFactory = parametersBuilderFactory;
    }

    @Override
    public ITransaction getTransaction() {
        trace();
        return mTransaction;
    }

    @Override
    public boolean commit() throws DatabaseException {
        trace();
        // The transaction's boolean is returned only when no error is recorded; a recorded error
        // throws even if the result is true.
        boolean result = mTransaction.commit();
        checkForErrors();
        return result;
    }

    @Override
    public boolean rollback() throws DatabaseException {
        trace();
        boolean result = mTransaction.rollback();
        checkForErrors();
        return result;
    }

    @Override
    public ITransaction beginTransaction() throws DatabaseException {
        trace();
        // Returns whatever transaction the wrapped one begins; this helper keeps wrapping
        // mTransaction, not the returned transaction.
        ITransaction result = mTransaction.beginTransaction();
        checkForErrors();

        return result;
    }

    @Override
    public boolean createTable(String tableName, IRow columns) throws DatabaseException {
        trace();
        Assert.notNull(tableName);
        boolean result = mTransaction.createTable(tableName, columns);
        checkForErrors();

        return result;
    }

    @Override
    public boolean execute(String statement) throws DatabaseException {
        trace();
        Assert.notNull(statement);

        boolean result = mTransaction.execute(statement);
        checkForErrors();

        return result;
    }

    @Override
    public boolean executeWithArguments(String statement, List<String> arguments) throws DatabaseException {
        trace();
        Assert.notNull(statement, arguments);

        // A copy is passed, so the transaction never holds the caller's list, and later changes to
        // that list cannot reach the transaction.
        boolean result = mTransaction.executeWithArguments(statement, new ArrayList<>(arguments));
        checkForErrors();

        return result;
    }

    @Override
    public boolean executeWithParameters(String statement, IParameters parameters) throws DatabaseException {
        trace();
        Assert.notNull(statement);

        // Only statement is checked here; a null parameters object goes to the transaction as
        // given.
        boolean result = mTransaction.executeWithParameters(statement, parameters);
        checkForErrors();

        return result;
    }

    @Override
    public IDatabaseCursor query(String statement, List<String> arguments) throws DatabaseException {
        trace();
        Assert.notNull(statement, arguments);

        // The cursor is returned only after the error check, so a query that records an error
        // throws instead of returning its cursor.
        IDatabaseCursor result = mTransaction.query(statement, new ArrayList<>(arguments));
        checkForErrors();

        return result;
    }

    @Override
    public IDatabaseCursor queryWithParameters(String statement, IParameters parameters) throws DatabaseException {
        trace();
        Assert.notNull(statement);

        IDatabaseCursor result = mTransaction.queryWithParameters(statement, parameters);
        checkForErrors();

        return result;
    }

    @Override
    public long insert(String tableName, IRow values) throws DatabaseException {
        trace();
        Assert.notNull(tableName);

        // The long result is the transaction's own value, returned unchanged when no error is
        // recorded.
        long result = mTransaction.insert(tableName, values);
        checkForErrors();

        return result;
    }

    @Override
    public int update(String tableName, List<String> values, List<String> whereArguments) throws DatabaseException {
        trace();
        Assert.notNull(tableName, values, whereArguments);

        int result = mTransaction.update(tableName, new ArrayList<>(values), new ArrayList<>(whereArguments));
        checkForErrors();

        return result;
    }

    @Override
    public int updateWithArguments(String tableName,
                                   List<String> values,
                                   List<String> valueArguments,
                                   String whereClause,
                                   List<String> whereArguments) throws DatabaseException {
        trace();
        // Every argument, including whereClause, must be non-null, unlike updateWithParameters,
        // which checks only tableName and whereClause.
        Assert.notNull(tableName, values, valueArguments, whereClause, whereArguments);

        int result = mTransaction.updateWithArguments(tableName,
                new ArrayList<>(values),
                new ArrayList<>(valueArguments),
                whereClause,
                new ArrayList<>(whereArguments));

        checkForErrors();

        return result;
    }

    @Override
    public int updateWithParameters(String tableName, IRow values, String whereClause, IParameters parameters) throws DatabaseException {
        trace();
        Assert.notNull(tableName, whereClause);

        int result = mTransaction.updateWithParameters(tableName, values, whereClause, parameters);
        checkForErrors();

        return result;
    }

    @Override
    public int remove(String tableName, String whereClause, List<String> whereArguments) throws DatabaseException {
        trace();
        Assert.notNull(tableName, whereClause, whereArguments);

        int result = mTransaction.remove(tableName, whereClause, new ArrayList<>(whereArguments));
        checkForErrors();

        return result;
    }

    @Override
    public int removeWithParameters(String tableName, String whereClause, IParameters parameters) throws DatabaseException {
        trace();
        Assert.notNull(tableName, whereClause);

        int result = mTransaction.removeWithParameters(tableName, whereClause, parameters);
        checkForErrors();

        return result;
    }

    @Override
    public IRow getEmptyRow() {
        trace();
        // Comes from a static ITransaction method, so it does not depend on the wrapped
        // transaction or its error state.
        return ITransaction.getRowObject();
    }

    @Override
    public IRowBuilder getRowBuilder() {
        trace();
        // Each call asks the factory again; the helper keeps no builder of its own.
        return mRowBuilderFactory.create();
    }

    @Override
    public IParameters getEmptyParameters() {
        trace();
        return ITransaction.getParametersObject();
    }

    @Override
    public IParametersBuilder getParametersBuilder() {
        trace();
        return mParametersBuilderFactory.create();
    }

    /**
     * Runs after every delegated operation; the text from getError is handed to the
     * DatabaseException constructor.
     */
    private void checkForErrors() throws DatabaseException {
        trace();
        if (mTransaction.hasError()) {
            throw new DatabaseException(mTransaction.getError());
        }
    }
}
