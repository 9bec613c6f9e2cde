/*
 * Declares a row of database values keyed by column name and binds it to a native implementation.
 * Callers read and write through the abstract methods, and the nested proxy forwards each call,
 * together with its stored native handle, to a matching native method. Reads are typed to allow
 * null, so isNull and typeOf let a caller check a column before choosing a getter.
 */
package com.prireria.xpmf.database;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class IRow {
    /**
     * The result may be null, so callers must check it before using the array.
     */
    @CheckForNull
    public abstract byte[] getBlob(@Nonnull String key);

    /**
     * Returned as a short, so the Java side can express at most 32767 columns.
     */
    public abstract short getColumnCount();

    /**
     * Boxed so the result can be null, as the annotation allows; auto-unboxing a null into a long
     * throws NullPointerException.
     */
    @CheckForNull
    public abstract Long getInt(@Nonnull String key);

    @Nonnull
    public abstract ArrayList<String> getKeys();

    @CheckForNull
    public abstract Double getReal(@Nonnull String key);

    @CheckForNull
    public abstract String getText(@Nonnull String key);

    public abstract boolean isNull(@Nonnull String key);

    public abstract void putBlob(@Nonnull String key, @Nonnull byte[] value);

    public abstract void putInt(@Nonnull String key, long value);

    /**
     * The only way to store a null, since every other put takes a non-null value or a primitive.
     */
    public abstract void putNull(@Nonnull String key);

    public abstract void putReal(@Nonnull String key, double value);

    public abstract void putText(@Nonnull String key, @Nonnull String value);

    public abstract void remove(@Nonnull String key);

    @Nonnull
    public abstract DatabaseType typeOf(@Nonnull String key);

    /**
     * Wraps a native row; its constructor is private, so no other Java class can create one and
     * callers see it only as an IRow.
     */
    private static final class CppProxy extends com.prireria.xpmf.database.IRow
    {
        private final long nativeRef;
        /**
         * Set once by destroy; the forwarding methods never read it.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejecting zero means every proxy holds a nonzero handle; a zero handle fails with
            // RuntimeException at construction.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet flips the flag atomically, so only the first caller reaches nativeDestroy,
            // whether that is an explicit call, another thread or finalize; later calls do
            // nothing.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws Throwable
        {
            // Releases the native side when the collector finalizes the proxy, even if nobody
            // called destroy; the flag keeps this from releasing twice.
            destroy();
            super.finalize();
        }

        @Override
        public boolean isNull(String key)
        {
            // Every method below follows this pattern: pass the stored handle plus the arguments
            // to a private native method and return its result unchanged.
            return native_isNull(this.nativeRef, key);
        }
        private native boolean native_isNull(long _nativeRef, String key);

        @Override
        public DatabaseType typeOf(String key)
        {
            return native_typeOf(this.nativeRef, key);
        }
        private native DatabaseType native_typeOf(long _nativeRef, String key);

        @Override
        public ArrayList<String> getKeys()
        {
            return native_getKeys(this.nativeRef);
        }
        private native ArrayList<String> native_getKeys(long _nativeRef);

        @Override
        public short getColumnCount()
        {
            return native_getColumnCount(this.nativeRef);
        }
        private native short native_getColumnCount(long _nativeRef);

        @Override
        public Long getInt(String key)
        {
            return native_getInt(this.nativeRef, key);
        }
        private native Long native_getInt(long _nativeRef, String key);

        @Override
        public Double getReal(String key)
        {
            return native_getReal(this.nativeRef, key);
        }
        private native Double native_getReal(long _nativeRef, String key);

        @Override
        public String getText(String key)
        {
            return native_getText(this.nativeRef, key);
        }
        private native String native_getText(long _nativeRef, String key);

        @Override
        public byte[] getBlob(String key)
        {
            return native_getBlob(this.nativeRef, key);
        }
        private native byte[] native_getBlob(long _nativeRef, String key);

        @Override
        public void putNull(String key)
        {
            native_putNull(this.nativeRef, key);
        }
        private native void native_putNull(long _nativeRef, String key);

        @Override
        public void putInt(String key, long value)
        {
            native_putInt(this.nativeRef, key, value);
        }
        private native void native_putInt(long _nativeRef, String key, long value);

        @Override
        public void putReal(String key, double value)
        {
            native_putReal(this.nativeRef, key, value);
        }
        private native void native_putReal(long _nativeRef, String key, double value);

        @Override
        public void putText(String key, String value)
        {
            native_putText(this.nativeRef, key, value);
        }
        private native void native_putText(long _nativeRef, String key, String value);

        @Override
        public void putBlob(String key, byte[] value)
        {
            native_putBlob(this.nativeRef, key, value);
        }
        private native void native_putBlob(long _nativeRef, String key, byte[] value);

        @Override
        public void remove(String key)
        {
            native_remove(this.nativeRef, key);
        }
        private native void native_remove(long _nativeRef, String key);

        private native void nativeDestroy(long nativeRef);
    }
}
