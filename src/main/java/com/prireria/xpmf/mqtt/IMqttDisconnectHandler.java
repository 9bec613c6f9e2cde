/*
 * Declares the callback for a finished MQTT disconnect and a proxy that relays it into native code
 * through a stored long handle. The proxy releases its native object at most once, from destroy or
 * from the finalizer.
 */
package com.prireria.xpmf.mqtt;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class IMqttDisconnectHandler {
    /**
     * Handler for a callback that is issued when the underlying MQTT transport
     * is disconnected.
     */
    public abstract void disconnected(@CheckForNull MqttClient client, @Nonnull MqttConnectionStatus status);

    private static final class CppProxy extends IMqttDisconnectHandler {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // A zero handle is refused up front, so every constructed proxy holds a non-zero
            // handle for its native calls.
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
            // Freeing here covers proxies nobody destroyed explicitly; the flag turns a second
            // release into a no-op.
            destroy();
            super.finalize();
        }

        @Override
        public void disconnected(final MqttClient client, final MqttConnectionStatus status) {
            native_disconnected(this.nativeRef, client, status);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_disconnected(long _nativeRef, MqttClient client, MqttConnectionStatus status);
    }
}
