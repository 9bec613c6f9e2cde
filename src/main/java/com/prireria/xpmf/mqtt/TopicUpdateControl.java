/*
 * Exposes a single acknowledgement call, ackTopicUpdate. Its CppProxy forwards the call to a
 * native object by handle and frees that object at most once, via destroy or finalize.
 */
package com.prireria.xpmf.mqtt;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TopicUpdateControl {
    public abstract void ackTopicUpdate();

    private static final class CppProxy extends TopicUpdateControl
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

        @Override
        public void ackTopicUpdate()
        {
            // Carries no arguments beyond the handle, so the native side decides which update is
            // acknowledged.
            native_ackTopicUpdate(this.nativeRef);
        }
        private native void native_ackTopicUpdate(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
