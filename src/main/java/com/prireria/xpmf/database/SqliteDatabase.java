/*
 * Carries out IDatabase on Android's SQLiteDatabase, running each transaction synchronously inside
 * TransactionFuture.then on the caller's thread and returning an already completed BooleanFuture.
 * Every Transaction call goes through run, which turns a RuntimeException into a DatabaseError
 * that is logged, kept in mError and passed to the error observer, and then returns a fixed
 * failure value instead. Parameters and Row hold values as Long, Double, String, byte[] or null,
 * and bind maps those onto SQLite's one-based wildcards. Query results are copied into Row objects
 * at once, so the returned cursor keeps no SQLite cursor open.
 */
package com.prireria.xpmf.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.prireria.xpmf.logger.ILogger;
import com.prireria.xpmf.logger.LogLevel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The IDatabase on Android's SQLite. A transaction runs on the calling thread, inside then():
 * SQLite's own lock keeps the transactions of different threads apart, and a transaction begun
 * inside another one on the same thread nests in it (its rollback fails the outer one too).
 */
final class SqliteDatabase extends IDatabase {
    private static final String CATEGORY = "sqlite";
    /**
     * Nonzero, so an error built by toError differs from the zero value getError reports when
     * nothing has failed.
     */
    private static final int SQLITE_ERROR = 1;

    private final SQLiteDatabase mDatabase;
    private final IDatabaseErrorObserver mErrorObserver;
    private final ILogger mLogger;
    private final LogLevel mLogLevel;

    private SqliteDatabase(SQLiteDatabase database, IDatabaseErrorObserver errorObserver,
                           ILogger logger, LogLevel logLevel) {
        mDatabase = database;
        mErrorObserver = errorObserver;
        mLogger = logger;
        mLogLevel = logLevel;
    }

    static SqliteDatabase open(String location, IDatabaseErrorObserver errorObserver,
                               ILogger logger, LogLevel logLevel) {
        File file = new File(location);
        File folder = file.getParentFile();
        // The parent folder is made only when it is missing; a failure to make it throws, and
        // IDatabaseService.open turns that exception into onFailure.
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IllegalStateException("Unable to create the folder of " + location);
        }
        SqliteDatabase database = new SqliteDatabase(SQLiteDatabase.openOrCreateDatabase(file, null),
                errorObserver, logger, logLevel);
        database.log(LogLevel.DEBUG, "Opened database " + location);
        return database;
    }

    static DatabaseError toError(RuntimeException exception) {
        String message = exception.getMessage();
        // Some exceptions carry no message, so their toString is used instead to keep the message
        // non-null.
        return new DatabaseError(CATEGORY, message != null ? message : exception.toString(), SQLITE_ERROR);
    }

    @Override
    public ITransactionFuture beginTransaction() {
        return new TransactionFuture();
    }

    @Override
    public boolean inTransaction() {
        return mDatabase.inTransaction();
    }

    private void log(LogLevel level, String message) {
        // Messages at a level that LogLevel declares before mLogLevel are dropped, as is
        // everything when no logger was given.
        if (mLogger == null || level.compareTo(mLogLevel) < 0) return;
        switch (level) {
            case TRACE: mLogger.trace(message); break;
            case DEBUG: mLogger.debug(message); break;
            case INFO: mLogger.log(message); break;
            case WARN: mLogger.warn(message); break;
            default: mLogger.error(message); break;
        }
    }

    /**
     * Binds the values, in order, to the wildcards from index 1.
     */
    private static void bind(SQLiteProgram program, List<Object> values) {
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            // Wildcards count from 1, so the value at list index 0 binds to index 1; any type
            // other than Long, Double or byte[] is bound as its toString text.
            if (value == null) program.bindNull(i + 1);
            else if (value instanceof Long) program.bindLong(i + 1, (Long) value);
            else if (value instanceof Double) program.bindDouble(i + 1, (Double) value);
            else if (value instanceof byte[]) program.bindBlob(i + 1, (byte[]) value);
            else program.bindString(i + 1, value.toString());
        }
    }

    private static List<Object> valuesOf(IParameters parameters) {
        // Expects the Parameters made by getParametersObject, whose list is read directly; null
        // binds no values.
        return parameters != null ? ((Parameters) parameters).mValues : new ArrayList<>();
    }

    private static String where(String whereClause) {
        // An empty clause adds no WHERE, so a DELETE or UPDATE then reaches every row of the
        // table.
        return whereClause.isEmpty() ? "" : " WHERE " + whereClause;
    }

    private static String set(List<String> columns) {
        StringBuilder set = new StringBuilder();
        for (String column : columns) {
            // For the columns a and b this builds " SET a = ?, b = ?", leaving the values to be
            // bound in that same order.
            set.append(set.length() == 0 ? " SET " : ", ").append(column).append(" = ?");
        }
        return set.toString();
    }

    private interface Operation<T> {
        T run();
    }

    /**
     * A completed IBooleanFuture: the transaction has already run when then() returns it.
     */
    private static final class BooleanFuture extends IBooleanFuture {
        private final boolean mResult;

        BooleanFuture(boolean result) {
            mResult = result;
        }

        @Override
        public boolean get() {
            return mResult;
        }
    }

    private final class TransactionFuture extends ITransactionFuture {
        private volatile boolean mCancelled;

        @Override
        public IBooleanFuture then(IRunnableTransaction callback) {
            // With no callback nothing runs; after cancel the callback's onCancel result is
            // returned without beginning a transaction.
            if (callback == null) return new BooleanFuture(false);
            if (mCancelled) return new BooleanFuture(callback.onCancel());

            Transaction transaction;
            try {
                // If SQLite cannot begin, the callback hears onError and never onTransaction, and
                // the future holds false.
                mDatabase.beginTransaction();
                transaction = new Transaction();
            } catch (RuntimeException e) {
                DatabaseError error = toError(e);
                log(LogLevel.ERROR, error.getMessage());
                callback.onError(error);
                return new BooleanFuture(false);
            }

            boolean result;
            try {
                result = callback.onTransaction(transaction);
            } catch (RuntimeException e) {
                // An exception thrown by the callback is recorded on the transaction and reported
                // through onError, and the future holds false.
                callback.onError(transaction.fail(e));
                result = false;
            } finally {
                // A transaction its callback left open is rolled back.
                transaction.end();
            }
            return new BooleanFuture(result);
        }

        /**
         * The transaction begins at once on the calling thread, as soon as SQLite's lock lets it;
         * no other wait is left for the milliseconds to bound.
         */
        @Override
        public IBooleanFuture thenWithTimeout(IRunnableTransaction callback, int milliseconds) {
            return then(callback);
        }

        @Override
        public void cancel() {
            mCancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return mCancelled;
        }

        @Override
        public boolean isReady() {
            // Ready only while the underlying SQLite database is still open.
            return mDatabase.isOpen();
        }
    }

    private static final class DatabaseCursor extends IDatabaseCursor {
        private final List<IRow> mRows;
        private int mPosition;

        DatabaseCursor(List<IRow> rows) {
            mRows = rows;
        }

        @Override
        public boolean end() {
            // True at once for a query that returned no rows, so a reader loops while end is
            // false.
            return mPosition >= mRows.size();
        }

        @Override
        public void next() {
            mPosition++;
        }

        @Override
        public IRow getRow() {
            // Past the last row there is no row to give, so null is returned rather than an index
            // error.
            return end() ? null : mRows.get(mPosition);
        }
    }

    /**
     * One transaction (or a transaction nested in one). An error stays set once a call has failed,
     * and every call after commit or rollback fails.
     */
    private final class Transaction extends ITransaction {
        private boolean mEnded;
        private DatabaseError mError;
        private final List<Transaction> mNested = new ArrayList<>();

        DatabaseError fail(RuntimeException exception) {
            mError = toError(exception);
            log(LogLevel.ERROR, mError.getMessage());
            if (mErrorObserver != null) mErrorObserver.onError(mError);
            return mError;
        }

        private <T> T run(T failed, Operation<T> operation) {
            try {
                // Thrown inside the try so that a call after commit or rollback is reported like
                // any other failure and returns the failure value.
                if (mEnded) throw new IllegalStateException("The transaction has already ended.");
                return operation.run();
            } catch (RuntimeException e) {
                fail(e);
                return failed;
            }
        }

        void end() {
            if (!mEnded) {
                // Nested transactions are ended latest first, before this one, because SQLite must
                // close an inner transaction before the outer one.
                for (int i = mNested.size() - 1; i >= 0; i--) mNested.get(i).end();
                mEnded = true;
                // Ending without setTransactionSuccessful rolls the transaction back, so this is
                // the path taken by rollback and by a callback that never committed.
                mDatabase.endTransaction();
            }
        }

        private int update(String sql, List<Object> values) {
            return run(0, () -> {
                try (SQLiteStatement statement = mDatabase.compileStatement(sql)) {
                    bind(statement, values);
                    // Returns the number of rows changed; a failure gives 0 through run.
                    return statement.executeUpdateDelete();
                }
            });
        }

        /**
         * Runs a query; a statement may leave out its leading SELECT, as the storages' queries do
         * (DatabaseConstants.Queries). The rows are read at once, so the cursor holds nothing open.
         */
        private IDatabaseCursor select(String sql, List<Object> values) {
            // For example "id FROM t" becomes "SELECT id FROM t", while a statement already
            // starting with select in any case is kept as given.
            String statement = sql.trim().toUpperCase(Locale.US).startsWith("SELECT") ? sql : "SELECT " + sql;
            return run(null, () -> {
                List<IRow> rows = new ArrayList<>();
                // The values are bound inside the cursor factory because the selection arguments
                // passed are null, so the factory is the only place the query's wildcards get
                // their values.
                try (Cursor cursor = mDatabase.rawQueryWithFactory((database, driver, table, query) -> {
                    bind(query, values);
                    return new SQLiteCursor(driver, table, query);
                }, statement, null, null)) {
                    while (cursor.moveToNext()) {
                        Row row = new Row();
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            String name = cursor.getColumnName(i);
                            // Each column keeps SQLite's storage type for this row;
                            // FIELD_TYPE_NULL and any other type become a stored null.
                            switch (cursor.getType(i)) {
                                case Cursor.FIELD_TYPE_INTEGER: row.putInt(name, cursor.getLong(i)); break;
                                case Cursor.FIELD_TYPE_FLOAT: row.putReal(name, cursor.getDouble(i)); break;
                                case Cursor.FIELD_TYPE_STRING: row.putText(name, cursor.getString(i)); break;
                                case Cursor.FIELD_TYPE_BLOB: row.putBlob(name, cursor.getBlob(i)); break;
                                default: row.putNull(name); break;
                            }
                        }
                        rows.add(row);
                    }
                }
                return new DatabaseCursor(rows);
            });
        }

        @Override
        public ITransaction beginTransaction() {
            return run(null, () -> {
                mDatabase.beginTransaction();
                Transaction nested = new Transaction();
                // Kept so that ending this transaction also ends the nested one if its caller left
                // it open.
                mNested.add(nested);
                return nested;
            });
        }

        @Override
        public boolean commit() {
            return run(false, () -> {
                // Marked ended before SQLite is told, so that even if setTransactionSuccessful
                // throws, end does not call endTransaction a second time.
                mEnded = true;
                try {
                    mDatabase.setTransactionSuccessful();
                } finally {
                    mDatabase.endTransaction();
                }
                return true;
            });
        }

        @Override
        public boolean rollback() {
            return run(false, () -> {
                // Ends any nested transactions first, then this one without marking it successful,
                // so SQLite discards its changes.
                end();
                return true;
            });
        }

        /**
         * Each attribute names a column, and its text (if any) is the column's definition.
         */
        @Override
        public boolean createTable(String tableName, IRow attributes) {
            StringBuilder columns = new StringBuilder();
            if (attributes != null) {
                for (String column : attributes.getKeys()) {
                    // A column whose attribute is not text gets no definition; for table t with id
                    // set to "TEXT PRIMARY KEY" and n set to null this runs "CREATE TABLE IF NOT
                    // EXISTS t (id TEXT PRIMARY KEY, n)".
                    String definition = attributes.getText(column);
                    columns.append(columns.length() == 0 ? "" : ", ").append(column)
                            .append(definition != null ? " " + definition : "");
                }
            }
            return execute("CREATE TABLE IF NOT EXISTS " + tableName + " (" + columns + ")");
        }

        @Override
        public boolean execute(String sql) {
            return run(false, () -> {
                mDatabase.execSQL(sql);
                return true;
            });
        }

        @Override
        public boolean executeWithArguments(String sql, ArrayList<String> arguments) {
            return run(false, () -> {
                // The arguments fill the statement's wildcards in list order, all as text.
                mDatabase.execSQL(sql, arguments.toArray());
                return true;
            });
        }

        @Override
        public boolean executeWithParameters(String sql, IParameters parameters) {
            return run(false, () -> {
                mDatabase.execSQL(sql, valuesOf(parameters).toArray());
                return true;
            });
        }

        @Override
        public DatabaseError getError() {
            // With nothing failed, a DatabaseError with value zero stands for no error, so callers
            // can read getError at any time.
            return mError != null ? mError : new DatabaseError(CATEGORY, "No error", 0);
        }

        @Override
        public boolean hasError() {
            return mError != null;
        }

        @Override
        public long insert(String table, IRow values) {
            return run(-1L, () -> {
                ContentValues contentValues = new ContentValues();
                if (values != null) {
                    // Expects the Row made by getRowObject and reads its map directly, keeping
                    // each value's type; a null row inserts with no columns given.
                    for (Map.Entry<String, Object> value : ((Row) values).mValues.entrySet()) {
                        Object data = value.getValue();
                        if (data == null) contentValues.putNull(value.getKey());
                        else if (data instanceof Long) contentValues.put(value.getKey(), (Long) data);
                        else if (data instanceof Double) contentValues.put(value.getKey(), (Double) data);
                        else if (data instanceof byte[]) contentValues.put(value.getKey(), (byte[]) data);
                        else contentValues.put(value.getKey(), (String) data);
                    }
                }
                // Returns the new row's rowid; a failure, including one from a constraint, gives
                // -1 through run.
                return mDatabase.insertOrThrow(table, null, contentValues);
            });
        }

        @Override
        public IDatabaseCursor query(String sql, ArrayList<String> arguments) {
            // The text arguments are copied into an Object list so that bind treats them like
            // parameter values, binding each as text.
            return select(sql, new ArrayList<>(arguments));
        }

        @Override
        public IDatabaseCursor queryWithParameters(String sql, IParameters parameters) {
            return select(sql, valuesOf(parameters));
        }

        @Override
        public int remove(String table, String whereClause, ArrayList<String> whereArguments) {
            return update("DELETE FROM " + table + where(whereClause), new ArrayList<>(whereArguments));
        }

        @Override
        public int removeWithParameters(String table, String whereClause, IParameters parameters) {
            return update("DELETE FROM " + table + where(whereClause), valuesOf(parameters));
        }

        @Override
        public int update(String table, ArrayList<String> setColumns, ArrayList<String> setArguments) {
            return update("UPDATE " + table + set(setColumns), new ArrayList<>(setArguments));
        }

        @Override
        public int updateWithArguments(String table, ArrayList<String> setColumns, ArrayList<String> setArguments,
                                       String whereClause, ArrayList<String> whereArguments) {
            List<Object> values = new ArrayList<>(setArguments);
            // The SET values come first and the WHERE values after them, matching the order of the
            // wildcards in the built statement.
            values.addAll(whereArguments);
            return update("UPDATE " + table + set(setColumns) + where(whereClause), values);
        }

        @Override
        public int updateWithParameters(String table, IRow row, String whereClause, IParameters parameters) {
            Map<String, Object> columns = row != null ? ((Row) row).mValues : new LinkedHashMap<>();
            // The row's values, in the order they were put, fill the SET wildcards before the
            // where parameters are added after them.
            List<Object> values = new ArrayList<>(columns.values());
            values.addAll(valuesOf(parameters));
            return update("UPDATE " + table + set(new ArrayList<>(columns.keySet())) + where(whereClause), values);
        }
    }
}
