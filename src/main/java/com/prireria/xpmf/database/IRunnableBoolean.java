/*
 * Declares a callback that receives one boolean outcome, plus a proxy that forwards onValue to
 * native code through a nonzero handle, which destroy or finalization releases at most once.
 */
package com.prireria.xpmf.database;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IRunnableBoolean {
    public abstract void onValue(boolean success);

    private static final class CppProxy extends com.prireria.xpmf.database.IRunnableBoolean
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
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void onValue(boolean success)
        {
            // The boolean goes straight through with the handle, and nothing comes back to the
            // caller.
            native_onValue(this.nativeRef, success);
        }
        private native void native_onValue(long _nativeRef, boolean success);

        private native void nativeDestroy(long nativeRef);
    }

}
