/*
 * Declares a handle to a transaction that becomes available later. Callers attach an
 * IRunnableTransaction with then or thenWithTimeout and get back an IBooleanFuture, and they can
 * cancel or poll readiness and cancellation. The proxy forwards each call with its nonzero native
 * handle and releases that handle at most once.
 */
package com.prireria.xpmf.database;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;

public abstract class ITransactionFuture {

    @CheckForNull
    public abstract IBooleanFuture then(@CheckForNull IRunnableTransaction callback);

    /**
     * The timeout is an int count of milliseconds passed through unchanged, and the callback may
     * be null per its annotation.
     */
    @CheckForNull
    public abstract IBooleanFuture thenWithTimeout(@CheckForNull IRunnableTransaction callback, int milliseconds);

    /**
     * cancel returns nothing; isCancelled and isReady are how callers observe the state
     * afterwards.
     */
    public abstract void cancel();

    public abstract boolean isCancelled();

    public abstract boolean isReady();

    private static final class CppProxy extends com.prireria.xpmf.database.ITransactionFuture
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
        public IBooleanFuture then(IRunnableTransaction callback)
        {
            // Returns the native side's IBooleanFuture as is, which may be null.
            return native_then(this.nativeRef, callback);
        }
        private native IBooleanFuture native_then(long _nativeRef, IRunnableTransaction callback);

        @Override
        public IBooleanFuture thenWithTimeout(IRunnableTransaction callback, int milliseconds)
        {
            return native_thenWithTimeout(this.nativeRef, callback, milliseconds);
        }
        private native IBooleanFuture native_thenWithTimeout(long _nativeRef, IRunnableTransaction callback, int milliseconds);

        @Override
        public void cancel()
        {
            native_cancel(this.nativeRef);
        }
        private native void native_cancel(long _nativeRef);

        @Override
        public boolean isCancelled()
        {
            return native_isCancelled(this.nativeRef);
        }
        private native boolean native_isCancelled(long _nativeRef);

        @Override
        public boolean isReady()
        {
            return native_isReady(this.nativeRef);
        }
        private native boolean native_isReady(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
