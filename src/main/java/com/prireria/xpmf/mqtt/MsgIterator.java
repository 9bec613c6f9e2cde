/*
 * Abstract iterator over QueuedMessage values with hasMore and getNextMsg. getNextMsg is declared
 * non-null, so the end of the sequence is reported only through hasMore. CppProxy forwards both
 * calls to a native iterator by handle and frees it at most once.
 */
package com.prireria.xpmf.mqtt;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

public abstract class MsgIterator {
    @Nonnull
    public abstract QueuedMessage getNextMsg();

    public abstract boolean hasMore();

    private static final class CppProxy extends MsgIterator
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero is refused since it names no native iterator.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // The atomic swap lets only the first caller free the native iterator, even if
            // finalize runs later.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public QueuedMessage getNextMsg()
        {
            return native_getNextMsg(this.nativeRef);
        }
        private native QueuedMessage native_getNextMsg(long _nativeRef);

        @Override
        public boolean hasMore()
        {
            return native_hasMore(this.nativeRef);
        }
        private native boolean native_hasMore(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
