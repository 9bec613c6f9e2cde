/*
 * Callback through which a command handler reports its CommandResult back to the engine;
 * ICommandHandler.onProcessCommand receives one, possibly null. CppProxy forwards onFinish to
 * native code with its nonzero handle. The handle is released at most once, by destroy or by
 * finalize when the proxy is collected.
 */
package com.prireria.xpmf.commandengine;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

public abstract class IProcessCommandCompletionHandler {

    /**
     * Notifies the command engine that the command has finished processing.
     *
     * @param result the result of attempting to process the command
     */
    public abstract void onFinish(@Nonnull CommandResult result);

    private static final class CppProxy extends IProcessCommandCompletionHandler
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
            // A second destroy, or a finalize after an explicit destroy, sees the flag already set
            // and skips nativeDestroy.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        @Override
        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void onFinish(CommandResult result)
        {
            native_onFinish(this.nativeRef, result);
        }

        private native void nativeDestroy(long nativeRef);
        private native void native_onFinish(long nativeRef, CommandResult result);
    }
}
