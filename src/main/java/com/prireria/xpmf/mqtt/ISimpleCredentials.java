package com.prireria.xpmf.mqtt;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;

/**
 * Interface that is passed in to the MQTT client as an accepted mechanism to get credentials for logging
 * into the MQTT Broker. If the static helper class is non-null, it will be queried for latest credentials
 * during each attempt to log in.
 */
public abstract class ISimpleCredentials {
    /**
     * Indicate whether the login was invalid.  The credential helper will use this state to determine whether or
     * not to issue a new username and password.
     *
     * @param badLogin True if the previous login was invalid, false otherwise.
     * @return A username and password login.
     */
    @CheckForNull
    public abstract Login getLogin(boolean badLogin);

    /**
     * Proxy that asks a native object for credentials on each login attempt.
     */
    private static final class CppProxy extends ISimpleCredentials {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // Fails fast on a zero handle instead of deferring the failure to the first native
            // call.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            if (!destroyed.getAndSet(true)) {
                // Only the first destroy reaches nativeDestroy; later calls and finalize do
                // nothing.
                nativeDestroy(nativeRef);
            }
        }

        @Override
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public Login getLogin(final boolean badLogin) {
            // badLogin is true after a rejected login, so the native helper can decide whether to
            // issue new credentials. The result may be null per the abstract signature.
            return native_getLogin(this.nativeRef, badLogin);
        }

        private native void nativeDestroy(long nativeRef);

        private native Login native_getLogin(long _nativeRef, boolean badLogin);
    }
}
