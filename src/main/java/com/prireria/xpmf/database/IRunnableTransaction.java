/*
 * Declares a three-way callback for a transaction outcome: a transaction that may be null, an
 * error, or a cancellation, each answered with a boolean. The proxy forwards each of the three to
 * its own native method along with its stored handle, and it releases that handle at most once.
 */
package com.prireria.xpmf.database;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class IRunnableTransaction {
    /**
     * Only this callback may receive null, per its annotation, so implementations must check the
     * transaction before using it.
     */
    public abstract boolean onTransaction(@CheckForNull ITransaction transaction);
    public abstract boolean onError(@Nonnull DatabaseError error);
    public abstract boolean onCancel();

    private static final class CppProxy extends com.prireria.xpmf.database.IRunnableTransaction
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
        public boolean onTransaction(ITransaction transaction)
        {
            // The native side's boolean is handed back unchanged, so the caller sees that
            // callback's answer.
            return native_onTransaction(this.nativeRef, transaction);
        }
        private native boolean native_onTransaction(long _nativeRef, ITransaction transaction);

        @Override
        public boolean onError(DatabaseError error)
        {
            return native_onError(this.nativeRef, error);
        }
        private native boolean native_onError(long _nativeRef, DatabaseError error);

        @Override
        public boolean onCancel()
        {
            return native_onCancel(this.nativeRef);
        }
        private native boolean native_onCancel(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
