/*
 * Builds database-backed preferences either from a database or from an open transaction, and hands
 * them out only after their table has been created. The nested CppProxy only owns a native handle,
 * freed at most once.
 */
package com.prireria.xpmf.sharedpreferences;

import com.prireria.xpmf.database.IDatabase;
import com.prireria.xpmf.database.ITransaction;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class ISharedPreferencesFactory {
    @CheckForNull
    public static ISharedPreferences get(@Nonnull String remote_id, @CheckForNull IDatabase database) {
        // Without a database it returns null; otherwise the store is built with the database and
        // no transaction.
        return database != null ? create(new DatabaseSharedPreferences(remote_id, database, null)) : null;
    }

    @CheckForNull
    public static ISharedPreferences getWithTransaction(@Nonnull String remote_id, @CheckForNull ITransaction transaction) {
        // The mirror case: the store is given only the transaction, with a null database.
        return transaction != null ? create(new DatabaseSharedPreferences(remote_id, null, transaction)) : null;
    }

    /**
     * Makes sure the table of the preferences exists; null when it can't be made.
     */
    @CheckForNull
    private static ISharedPreferences create(DatabaseSharedPreferences preferences) {
        // run may yield null, so the Boolean is tested for null before unboxing. A null or false
        // result both mean no table, and the caller gets null.
        Boolean created = preferences.run(transaction -> transaction.execute(DatabaseSharedPreferences.CREATE_TABLE));
        return created != null && created ? preferences : null;
    }

    private static final class CppProxy extends ISharedPreferencesFactory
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
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);

    }
}
