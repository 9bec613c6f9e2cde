/*
 * Declares the callback for MQTT connection or disconnection status and a proxy that forwards it
 * to a native object held by a long handle. The proxy frees that native object at most once, on an
 * explicit destroy or on finalization.
 */
package com.prireria.xpmf.mqtt;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class IMqttConnectionHandler {
    /**
     * Handler for a callback that is issued when the underlying MQTT transport
     * is connected or disconnected.
     */
    public abstract void connectionStatusUpdate(@CheckForNull MqttClient client, @Nonnull MqttConnectionStatus status);

    private static final class CppProxy extends IMqttConnectionHandler {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet flips the flag atomically, so repeated or concurrent calls, including the
            // one from finalize, run nativeDestroy only once.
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
        public void connectionStatusUpdate(final MqttClient client, final MqttConnectionStatus status) {
            // The client argument is passed through as given; its declaration permits null.
            native_connectionStatusUpdate(this.nativeRef, client, status);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_connectionStatusUpdate(long _nativeRef, MqttClient client, MqttConnectionStatus status);
    }
}
