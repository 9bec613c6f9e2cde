package com.prireria.xpmf.commandengine;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

/**
 * Optional observer given to ICommandEngine.create. Both methods are abstract, so a subclass must
 * implement both even if it cares about only one.
 */
public abstract class ICommandEngineObserver {

    /**
     * An optional interface to observe commands undergoing processing in the active bags
     *
     * @param command is a command passing from pending to active bag
     * @param result is the result associated with the transition
     */
    public abstract void onProcessingStarted(@Nonnull Command command, @Nonnull CommandResult result);

    /**
     * Is an optional interface to the command engine error messages
     *
     * @param command is a command affected by the failure
     * @param failure the type of failure encountered
     * @param errorMessage information related to the failure
     */
    public abstract void onFailure(@Nonnull Command command, @Nonnull CommandEngineFailure failure, @Nonnull String errorMessage);

    /**
     * Forwards each callback to the native observer behind nativeRef.
     */
    private static final class CppProxy extends ICommandEngineObserver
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
            // Only the first call frees the native object; destroy and finalize may both run.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        @Override
        protected void finalize() throws Throwable
        {
            // The garbage collector decides when this runs. Call destroy to free native memory
            // sooner.
            destroy();
            super.finalize();
        }

        @Override
        public void onProcessingStarted(Command command, CommandResult result)
        {
            native_onProcessingStarted(this.nativeRef, command, result);
        }

        @Override
        public void onFailure(Command command, CommandEngineFailure failure, String errorMessage)
        {
            native_onFailure(this.nativeRef, command, failure, errorMessage);
        }

        private native void nativeDestroy(long nativeRef);
        private native void native_onProcessingStarted(long nativeRef, Command command, CommandResult result);
        private native void native_onFailure(long nativeRef, Command command, CommandEngineFailure failure, String errorMessage);
    }
}
