/*
 * Declares the callback run when an unsubscribe request finishes, with the affected topic names,
 * and a proxy that forwards it to a native object via a long handle. The proxy frees the native
 * object only once, from destroy or from its finalizer.
 */
package com.prireria.xpmf.mqtt;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class IUnsubscribeHandler {
    /**
     * Callback for handling completion of an unsubscribe request.
     */
    public abstract void unsubscribed(@CheckForNull MqttClient client, @Nonnull ArrayList<String> topics);

    private static final class CppProxy extends IUnsubscribeHandler {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // If destroy already ran, the finalizer's call finds the flag set and skips the native
            // release.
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
        public void unsubscribed(final MqttClient client, final ArrayList<String> topics) {
            // The client and topics list go to native code unchanged.
            native_unsubscribed(this.nativeRef, client, topics);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_unsubscribed(long _nativeRef, MqttClient client, ArrayList<String> topics);
    }
}
