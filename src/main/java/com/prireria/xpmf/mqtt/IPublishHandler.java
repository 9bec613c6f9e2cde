/*
 * Declares the callback that reports a publish result and a proxy that passes each result to a
 * native object behind a long handle. Release of that native object is guarded by an atomic flag,
 * so it happens once whether triggered by destroy or finalize.
 */
package com.prireria.xpmf.mqtt;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Handler for notifications for when a message published to the broker is successful or fails.
 */
public abstract class IPublishHandler {
    /**
     * Callback from a published message result.
     */
    public abstract void publishStatusUpdate(@CheckForNull MqttClient client, @Nonnull PublishStatus status);

    private static final class CppProxy extends IPublishHandler {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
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
            destroy();
            super.finalize();
        }

        @Override
        public void publishStatusUpdate(final MqttClient client, final PublishStatus status) {
            // No work is done in Java; the native side receives the same client and status, tagged
            // with this proxy's handle.
            native_publishStatusUpdate(this.nativeRef, client, status);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_publishStatusUpdate(long _nativeRef, MqttClient client, PublishStatus status);
    }
}
