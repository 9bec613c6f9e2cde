/*
 * Declares the operations available on a database transaction and a proxy that forwards them to
 * native code. Statements take arguments in one of two styles: plain lists of strings, or
 * IParameters objects obtained from getParametersObject. Rows for inserts, table creation and
 * row-based updates come from getRowObject. Results come back as booleans for statements, commit
 * and rollback, as int for update and remove, and as long for insert, while hasError and getError
 * expose error state. beginTransaction returns another ITransaction or null.
 */
package com.prireria.xpmf.database;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class ITransaction
{
    @CheckForNull
    public abstract ITransaction beginTransaction();

    /**
     * The outcome comes back only as a boolean, so callers must check it.
     */
    public abstract boolean commit();

    public abstract boolean createTable(@Nonnull String tableName, @CheckForNull IRow attributes);

    /**
     * Takes only the SQL text, with no arguments.
     */
    public abstract boolean execute(@Nonnull String sql);

    /**
     * Arguments travel as a list of strings in element order; executeWithParameters takes an
     * IParameters object instead, which may be null.
     */
    public abstract boolean executeWithArguments(@Nonnull String sql, @Nonnull ArrayList<String> arguments);

    public abstract boolean executeWithParameters(@Nonnull String sql, @CheckForNull IParameters parameters);

    @Nonnull
    public abstract DatabaseError getError();

    /**
     * Each call constructs a new Parameters, so two callers never share one, and since new cannot
     * yield null the result is never null.
     */
    @CheckForNull
    public static IParameters getParametersObject() {
        return new Parameters();
    }

    @CheckForNull
    public static IRow getRowObject() {
        // Same pattern for rows: a new Row per call, ready to be filled with put methods and
        // passed to insert, createTable or updateWithParameters.
        return new Row();
    }

    public abstract boolean hasError();

    /**
     * The values row may be null per its annotation, unlike the list-based methods, whose
     * arguments are all non-null.
     */
    public abstract long insert(@Nonnull String table, @CheckForNull IRow values);

    @CheckForNull
    public abstract IDatabaseCursor query(@Nonnull String sql, @Nonnull ArrayList<String> arguments);

    @CheckForNull
    public abstract IDatabaseCursor queryWithParameters(@Nonnull String sql, @CheckForNull IParameters parameters);

    /**
     * The where arguments go as a string list; removeWithParameters takes an IParameters object,
     * which may be null.
     */
    public abstract int remove(@Nonnull String table, @Nonnull String whereClause, @Nonnull ArrayList<String> whereArguments);

    public abstract int removeWithParameters(@Nonnull String table, @Nonnull String whereClause, @CheckForNull IParameters parameters);

    public abstract boolean rollback();

    /**
     * Unlike updateWithArguments, this form takes no where clause or where arguments, and both
     * lists go to the native side as given.
     */
    public abstract int update(@Nonnull String table, @Nonnull ArrayList<String> setColumns, @Nonnull ArrayList<String> setArguments);

    public abstract int updateWithArguments(@Nonnull String table, @Nonnull ArrayList<String> setColumns, @Nonnull ArrayList<String> setArguments, @Nonnull String whereClause, @Nonnull ArrayList<String> whereArguments);

    /**
     * The row-based form: new values come as an IRow keyed by column instead of string lists.
     */
    public abstract int updateWithParameters(@Nonnull String table, @CheckForNull IRow row, @Nonnull String whereClause, @CheckForNull IParameters parameters);

    /**
     * Proxy for a native transaction; as in the other proxies, the handle must be nonzero and
     * destroy releases it at most once.
     */
    private static final class CppProxy extends com.prireria.xpmf.database.ITransaction
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public boolean commit()
        {
            return native_commit(this.nativeRef);
        }
        private native boolean native_commit(long _nativeRef);

        @Override
        public boolean rollback()
        {
            return native_rollback(this.nativeRef);
        }
        private native boolean native_rollback(long _nativeRef);

        @Override
        public ITransaction beginTransaction()
        {
            // Returns whatever the native side yields, including null.
            return native_beginTransaction(this.nativeRef);
        }
        private native ITransaction native_beginTransaction(long _nativeRef);

        @Override
        public boolean createTable(String table, IRow attributes)
        {
            return native_createTable(this.nativeRef, table, attributes);
        }
        private native boolean native_createTable(long _nativeRef, String table, IRow attributes);

        @Override
        public boolean execute(String sql)
        {
            return native_execute(this.nativeRef, sql);
        }
        private native boolean native_execute(long _nativeRef, String sql);

        @Override
        public boolean executeWithArguments(String sql, ArrayList<String> arguments)
        {
            return native_executeWithArguments(this.nativeRef, sql, arguments);
        }
        private native boolean native_executeWithArguments(long _nativeRef, String sql, ArrayList<String> arguments);

        @Override
        public boolean executeWithParameters(String sql, IParameters parameters)
        {
            return native_executeWithParameters(this.nativeRef, sql, parameters);
        }
        private native boolean native_executeWithParameters(long _nativeRef, String sql, IParameters parameters);

        @Override
        public IDatabaseCursor query(String sql, ArrayList<String> arguments)
        {
            return native_query(this.nativeRef, sql, arguments);
        }
        private native IDatabaseCursor native_query(long _nativeRef, String sql, ArrayList<String> arguments);

        @Override
        public IDatabaseCursor queryWithParameters(String sql, IParameters parameters)
        {
            return native_queryWithParameters(this.nativeRef, sql, parameters);
        }
        private native IDatabaseCursor native_queryWithParameters(long _nativeRef, String sql, IParameters parameters);

        @Override
        public long insert(String table, IRow values)
        {
            return native_insert(this.nativeRef, table, values);
        }
        private native long native_insert(long _nativeRef, String table, IRow values);

        @Override
        public int update(String table, ArrayList<String> columns, ArrayList<String> arguments)
        {
            // The proxy's parameter names differ from the abstract ones, but the lists keep the
            // same order: columns first, then arguments.
            return native_update(this.nativeRef, table, columns, arguments);
        }
        private native int native_update(long _nativeRef, String table, ArrayList<String> columns, ArrayList<String> arguments);

        @Override
        public int updateWithParameters(String table, IRow row, String whereClause, IParameters parameters)
        {
            return native_updateWithParameters(this.nativeRef, table, row, whereClause, parameters);
        }
        private native int native_updateWithParameters(long _nativeRef, String table, IRow row, String whereClause, IParameters parameters);

        @Override
        public int updateWithArguments(String table, ArrayList<String> columns, ArrayList<String> arguments, String whereClause, ArrayList<String> whereArguments)
        {
            return native_updateWithArguments(this.nativeRef, table, columns, arguments, whereClause, whereArguments);
        }
        private native int native_updateWithArguments(long _nativeRef, String table, ArrayList<String> columns, ArrayList<String> arguments, String whereClause, ArrayList<String> whereArguments);

        @Override
        public int remove(String table, String whereClause, ArrayList<String> whereArguments)
        {
            return native_remove(this.nativeRef, table, whereClause, whereArguments);
        }
        private native int native_remove(long _nativeRef, String table, String whereClause, ArrayList<String> whereArguments);

        @Override
        public int removeWithParameters(String table, String whereClause, IParameters parameters)
        {
            return native_removeWithParameters(this.nativeRef, table, whereClause, parameters);
        }
        private native int native_removeWithParameters(long _nativeRef, String table, String whereClause, IParameters parameters);

        @Override
        public boolean hasError()
        {
            // hasError and getError ask the native side on every call; the proxy caches nothing
            // but the handle.
            return native_hasError(this.nativeRef);
        }
        private native boolean native_hasError(long _nativeRef);

        @Override
        public DatabaseError getError()
        {
            return native_getError(this.nativeRef);
        }
        private native DatabaseError native_getError(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
