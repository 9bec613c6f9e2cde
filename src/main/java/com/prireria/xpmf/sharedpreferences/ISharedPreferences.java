/*
 * Read access to a keyed preference store. Typed getters take a key and a default, contains tests
 * for a key, and getAll returns every entry as an IPreference keyed by name. edit opens an
 * ISharedPreferencesEditor for changes and may return null, so callers check it before chaining.
 * CppProxy forwards each call with its handle to a native store and frees it at most once.
 */
package com.prireria.xpmf.sharedpreferences;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class ISharedPreferences {
    /**
     * Each value is an IPreference, so its type can be read with getValueType before choosing a
     * typed getter.
     */
    @Nonnull
    public abstract HashMap<String, IPreference> getAll();

    @Nonnull
    public abstract String getString(@Nonnull String key, @Nonnull String default_value);

    public abstract long getInteger(@Nonnull String key, long default_value);

    public abstract float getFloat(@Nonnull String key, float default_value);

    public abstract double getDouble(@Nonnull String key, double default_value);

    public abstract boolean getBoolean(@Nonnull String key, boolean default_value);

    /**
     * Lets a caller tell a missing key from a stored value equal to the default, which the typed
     * getters can't show.
     */
    public abstract boolean contains(@Nonnull String key);

    @CheckForNull
    public abstract ISharedPreferencesEditor edit();

    private static final class CppProxy extends ISharedPreferences
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle names no native store, so it is refused at construction.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet makes the check and the flag change one atomic step, so only the first
            // caller frees the native store.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Frees the native store on collection when destroy was never called; the flag makes a
         * later call harmless.
         */
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Nonnull
        @Override
        public HashMap<String, IPreference> getAll()
        {
            return native_getAll(this.nativeRef);
        }
        private native HashMap<String, IPreference> native_getAll(long _nativeRef);

        @Nonnull
        @Override
        public String getString(@Nonnull String key, @Nonnull String default_value)
        {
            return native_getString(this.nativeRef, key, default_value);
        }
        private native String native_getString(long _nativeRef, @Nonnull String key, @Nonnull String default_value);

        @Override
        public long getInteger(@Nonnull String key, long default_value)
        {
            return native_getInteger(this.nativeRef, key, default_value);
        }
        private native long native_getInteger(long _nativeRef, @Nonnull String key, long default_value);

        @Override
        public float getFloat(@Nonnull String key, float default_value)
        {
            return native_getFloat(this.nativeRef, key, default_value);
        }
        private native float native_getFloat(long _nativeRef, @Nonnull String key, float default_value);

        @Override
        public double getDouble(@Nonnull String key, double default_value)
        {
            return native_getDouble(this.nativeRef, key, default_value);
        }
        private native double native_getDouble(long _nativeRef, @Nonnull String key, double default_value);

        @Override
        public boolean getBoolean(@Nonnull String key, boolean default_value)
        {
            return native_getBoolean(this.nativeRef, key, default_value);
        }
        private native boolean native_getBoolean(long _nativeRef, @Nonnull String key, boolean default_value);

        @Override
        public boolean contains(@Nonnull String key)
        {
            return native_contains(this.nativeRef, key);
        }
        private native boolean native_contains(long _nativeRef, @Nonnull String key);

        @CheckForNull
        @Override
        public ISharedPreferencesEditor edit()
        {
            // Returns the native result as is, including null, so the nullable contract of edit
            // holds here too.
            return native_edit(this.nativeRef);
        }
        private native ISharedPreferencesEditor native_edit(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
