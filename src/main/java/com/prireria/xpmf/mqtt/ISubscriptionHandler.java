/*
 * Declares the callback run when a subscribe request completes, handing over a list of results,
 * and a proxy that forwards it to a native object through a long handle. The native object is
 * freed once, on destroy or finalization, whichever comes first.
 */
package com.prireria.xpmf.mqtt;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Handler for notifications for when a subscription request to the broker completes.
 */
public abstract class ISubscriptionHandler {
    /**
     * Callback for subscribe messages.
     */
    public abstract void subscribeComplete(@CheckForNull MqttClient client, @Nonnull ArrayList<SubscriptionResult> results);

    private static final class CppProxy extends ISubscriptionHandler {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // Rejecting zero means every constructed proxy carries a non-zero handle.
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
        public void subscribeComplete(final MqttClient client, final ArrayList<SubscriptionResult> results) {
            // The results list is handed to native code as the same object; the proxy keeps no
            // reference to it.
            native_subscribeComplete(this.nativeRef, client, results);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_subscribeComplete(long _nativeRef, MqttClient client, ArrayList<SubscriptionResult> results);
    }
}
