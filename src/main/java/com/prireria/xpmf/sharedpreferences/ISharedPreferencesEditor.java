/*
 * Collects changes to a preference store. remove and the typed put methods each return an editor
 * so calls can chain, and commit and rollback report their outcome as a boolean. Every chaining
 * method may return null, so each link of a chain needs a check. CppProxy forwards calls with its
 * handle to a native editor and frees it at most once.
 */
package com.prireria.xpmf.sharedpreferences;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class ISharedPreferencesEditor {
    /**
     * The returned editor is annotated as possibly null; a chain such as remove(k).putString(k2,
     * v) throws NullPointerException if any link returns null.
     */
    @CheckForNull
    public abstract ISharedPreferencesEditor remove(@Nonnull String key);

    @CheckForNull
    public abstract ISharedPreferencesEditor putString(@Nonnull String key, @Nonnull String value);

    /**
     * Integers are taken as long, the same width getInteger returns.
     */
    @CheckForNull
    public abstract ISharedPreferencesEditor putInteger(@Nonnull String key, long value);

    @CheckForNull
    public abstract ISharedPreferencesEditor putFloat(@Nonnull String key, float value);

    @CheckForNull
    public abstract ISharedPreferencesEditor putDouble(@Nonnull String key, double value);

    @CheckForNull
    public abstract ISharedPreferencesEditor putBoolean(@Nonnull String key, boolean value);

    /**
     * Its boolean is the native outcome; a false result is the only failure signal, since no
     * exception is declared.
     */
    public abstract boolean commit();

    public abstract boolean rollback();

    private static final class CppProxy extends ISharedPreferencesEditor
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle names no native editor, so it is refused at construction.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet makes the check and the flag change one atomic step, so only the first
            // caller frees the native editor.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Frees the native editor on collection when destroy was never called; the flag makes a
         * later call harmless.
         */
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @CheckForNull
        @Override
        public ISharedPreferencesEditor remove(@Nonnull String key)
        {
            // Whatever editor the native side returns is passed back unchanged, so it may be a
            // different proxy object from this one, or null.
            return native_remove(this.nativeRef, key);
        }
        private native ISharedPreferencesEditor native_remove(long _nativeRef, @Nonnull String key);

        @CheckForNull
        @Override
        public ISharedPreferencesEditor putString(@Nonnull String key, @Nonnull String value)
        {
            return native_putString(this.nativeRef, key, value);
        }
        private native ISharedPreferencesEditor native_putString(long _nativeRef, @Nonnull String key, @Nonnull String value);

        @CheckForNull
        @Override
        public ISharedPreferencesEditor putInteger(@Nonnull String key, long value)
        {
            return native_putInteger(this.nativeRef, key, value);
        }
        private native ISharedPreferencesEditor native_putInteger(long _nativeRef, @Nonnull String key, long value);

        @CheckForNull
        @Override
        public ISharedPreferencesEditor putFloat(@Nonnull String key, float value)
        {
            return native_putFloat(this.nativeRef, key, value);
        }
        private native ISharedPreferencesEditor native_putFloat(long _nativeRef, @Nonnull String key, float value);

        @CheckForNull
        @Override
        public ISharedPreferencesEditor putDouble(@Nonnull String key, double value)
        {
            return native_putDouble(this.nativeRef, key, value);
        }
        private native ISharedPreferencesEditor native_putDouble(long _nativeRef, @Nonnull String key, double value);

        @CheckForNull
        @Override
        public ISharedPreferencesEditor putBoolean(@Nonnull String key, boolean value)
        {
            return native_putBoolean(this.nativeRef, key, value);
        }
        private native ISharedPreferencesEditor native_putBoolean(long _nativeRef, @Nonnull String key, boolean value);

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

        private native void nativeDestroy(long nativeRef);
    }
}
