/*
 * Per-transport callbacks, selected by a command's transport name from the map given to
 * ICommandEngine.create. onReceive reports the AddCommandResult for a received command, onStart
 * signals that processing of it has begun, and onFinish delivers its CommandResult. CppProxy
 * forwards each of the three calls to native code using a nonzero handle. destroy frees that
 * handle once, and finalize frees it if destroy was never called.
 */
package com.prireria.xpmf.commandengine;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

public abstract class ITransportHandler {
    /**
     * addCommandResult may be a refusal such as EXPIRED_COMMAND or NO_SLOT_AVAILABLE, not only
     * ADDED.
     */
    public abstract void onReceive(@Nonnull Command command, @Nonnull AddCommandResult addCommandResult);
    public abstract void onStart(@Nonnull Command command);
    public abstract void onFinish(@Nonnull Command command, @Nonnull CommandResult result);

    private static final class CppProxy extends ITransportHandler {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet makes nativeDestroy run for only the first caller.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        @Override
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void onReceive(Command command, AddCommandResult addCommandResult) {
            native_onReceive(this.nativeRef, command, addCommandResult);
        }

        @Override
        public void onStart(Command command) {
            native_onStart(this.nativeRef, command);
        }

        @Override
        public void onFinish(Command command, CommandResult result) {
            native_onFinish(this.nativeRef, command, result);
        }

        private native void nativeDestroy(long nativeRef);
        private native void native_onReceive(long nativeRef, Command command, AddCommandResult addCommandResult);
        private native void native_onStart(long nativeRef, Command command);
        private native void native_onFinish(long nativeRef, Command command, CommandResult result);
    }
}
