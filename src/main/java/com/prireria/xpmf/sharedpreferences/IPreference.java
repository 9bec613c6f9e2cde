/*
 * Represents one stored preference value. getValueType reports its PreferenceType, and typed
 * getters read the value, each taking a default_value passed through to the native side. CppProxy
 * forwards each getter, with its handle, to a native object and frees that object at most once.
 */
package com.prireria.xpmf.sharedpreferences;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

public abstract class IPreference {
    @Nonnull
    public abstract PreferenceType getValueType();

    @Nonnull
    public abstract String getString(@Nonnull String default_value);

    /**
     * INTEGER values are read as a long, so the full 64-bit range fits.
     */
    public abstract long getInteger(long default_value);

    /**
     * FLOAT and DOUBLE have separate getters, matching their separate PreferenceType values.
     */
    public abstract float getFloat(float default_value);

    public abstract double getDouble(double default_value);

    public abstract boolean getBoolean(boolean default_value);

    private static final class CppProxy extends IPreference
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle names no native object, so it is refused at construction.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet makes the check and the flag change one atomic step, so only the first
            // caller frees the native object.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Frees the native object on collection when destroy was never called; the flag makes a
         * later call harmless.
         */
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Nonnull
        @Override
        public PreferenceType getValueType()
        {
            return native_getValueType(this.nativeRef);
        }
        private native PreferenceType native_getValueType(long _nativeRef);

        @Nonnull
        @Override
        public String getString(@Nonnull String default_value)
        {
            // The default is passed to the native side with the handle; the Java proxy adds no
            // fallback logic of its own.
            return native_getString(this.nativeRef, default_value);
        }
        private native String native_getString(long _nativeRef, @Nonnull String default_value);

        @Override
        public long getInteger(long default_value)
        {
            return native_getInteger(this.nativeRef, default_value);
        }
        private native long native_getInteger(long _nativeRef, long default_value);

        @Override
        public float getFloat(float default_value)
        {
            return native_getFloat(this.nativeRef, default_value);
        }
        private native float native_getFloat(long _nativeRef, float default_value);

        @Override
        public double getDouble(double default_value)
        {
            return native_getDouble(this.nativeRef, default_value);
        }
        private native double native_getDouble(long _nativeRef, double default_value);

        @Override
        public boolean getBoolean(boolean default_value)
        {
            return native_getBoolean(this.nativeRef, default_value);
        }
        private native boolean native_getBoolean(long _nativeRef, boolean default_value);

        private native void nativeDestroy(long nativeRef);
    }
}
