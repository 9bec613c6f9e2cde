/*
 * Handler for one command type; ICommandEngine.create takes a map from command type to these
 * handlers. onProcessCommand receives the command and an optional completion handler, whose
 * onFinish reports the CommandResult. onProcessTimeout receives a command whose processing hit its
 * timeout. CppProxy forwards both calls to native code over a nonzero handle and frees that handle
 * once, through destroy or finalize.
 */
package com.prireria.xpmf.commandengine;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class ICommandHandler {
    /**
     * handler may be null, so an implementation has to check it before calling onFinish.
     */
    public abstract void onProcessCommand(@Nonnull Command command, @CheckForNull IProcessCommandCompletionHandler handler);
    public abstract void onProcessTimeout(@Nonnull Command command);

    private static final class CppProxy extends ICommandHandler {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        @Override
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void onProcessCommand(Command command, IProcessCommandCompletionHandler completionHandler) {
            native_onProcessCommand(this.nativeRef, command, completionHandler);
        }

        @Override
        public void onProcessTimeout(Command command) {
            native_onProcessTimeout(this.nativeRef, command);
        }


        private native void nativeDestroy(long nativeRef);
        private native void native_onProcessCommand(long nativeRef, Command command, IProcessCommandCompletionHandler completionHandler);
        private native void native_onProcessTimeout(long nativeRef, Command command);
    }
}
