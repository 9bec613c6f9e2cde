package com.prireria.xpmf.mqtt;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * This is a handler of the singular callback that is used to notify subscribed callers of new publish notifications. There can only
 * be one handler registered at any given time to handle these updates.
 */
public abstract class ITopicUpdateHandler {
    /**
     * Callback invoked when a published message has been received.
     */
    public abstract void topicUpdate(int id, boolean duplicate, boolean retained, @Nonnull String topic, @Nonnull byte[] payload, @Nonnull QualityOfService qos, @CheckForNull TopicUpdateControl control);

    /**
     * Proxy for the single topic update handler a client holds at a time. It forwards each
     * received message to native code.
     */
    private static final class CppProxy extends ITopicUpdateHandler {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // Throws on a zero handle so the proxy can never forward to a null native object.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            if (!destroyed.getAndSet(true)) {
                nativeDestroy(nativeRef);
            }
        }

        @Override
        protected void finalize() throws Throwable {
            // Finalization frees the native object when destroy was never called; the flag
            // prevents a double free.
            destroy();
            super.finalize();
        }

        @Override
        public void topicUpdate(final int id, final boolean duplicate, final boolean retained, final String topic, final byte[] payload, final QualityOfService qos, final TopicUpdateControl control) {
            // All seven arguments go through unchanged; the payload array is not copied, and
            // control may be null per the abstract signature.
            native_topicUpdate(this.nativeRef, id, duplicate, retained, topic, payload, qos, control);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_topicUpdate(long _nativeRef, int id, boolean duplicate, boolean retained, String topic, byte[] payload, QualityOfService qos, TopicUpdateControl control);
    }
}
