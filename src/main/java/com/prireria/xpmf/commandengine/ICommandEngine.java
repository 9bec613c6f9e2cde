package com.prireria.xpmf.commandengine;

import com.prireria.xpmf.async.IAsyncTaskExecutor;
import com.prireria.xpmf.database.IDatabase;
import com.prireria.xpmf.logger.ILoggingService;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Handlers are looked up by name. processingTransports is keyed by transport name and
 * processingCommands by command type, matching Command.getTransport and getType. create returns
 * null for invalid inputs, so check its result before use.
 */
public abstract class ICommandEngine {

    /**
     * Never null. Inspect the result rather than assuming the command was queued.
     */
    @Nonnull
    public abstract AddCommandResult add(@Nonnull Command command);

    /**
     * start and stop forward straight to the native engine; the Java side tracks no running state.
     */
    public abstract void start();
    public abstract void stop();

    /**
     *
     * @param storage interface for command engine data
     * @param activeBagCount is the number of active bags in the command engine
     * @param processingTransports maps transport names to their handlers
     * @param processingCommands maps command types to their handlers
     * @param observer an optional observer
     * @param processingExecutor is an asynchronous task executor to process command state machine
     * @param timeoutExecutor is an asynchronous task executor to fail timed out commands
     * @param logger an optional logger
     *
     * @return a command engine if the inputs are valid; null otherwise
     */
    @CheckForNull
    public static ICommandEngine create(@CheckForNull IDatabase storage,
                                        int activeBagCount,
                                        @Nonnull HashMap<String, ITransportHandler> processingTransports,
                                        @Nonnull HashMap<String, ICommandHandler> processingCommands,
                                        @CheckForNull ICommandEngineObserver observer,
                                        @CheckForNull IAsyncTaskExecutor processingExecutor,
                                        @CheckForNull IAsyncTaskExecutor timeoutExecutor,
                                        @CheckForNull ILoggingService logger) {
        if (activeBagCount < 1 || processingExecutor == null || timeoutExecutor == null) {
            return null;
        }
        CommandEngine engine = new CommandEngine(storage, activeBagCount, processingTransports, processingCommands,
                observer, processingExecutor, timeoutExecutor,
                logger != null ? logger.createLogger(ICommandEngine.class.getName()) : null);
        return engine.createStorage() ? engine : null;
    }

    private static final class CppProxy extends ICommandEngine
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle means there is no native engine, so refuse it before any forwarding
            // call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // The first caller wins; later destroy calls and the finalizer do nothing.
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
        public AddCommandResult add(Command command)
        {
            return native_add(this.nativeRef, command);
        }

        @Override
        public void start()
        {
            native_start(this.nativeRef);
        }

        @Override
        public void stop()
        {
            native_stop(this.nativeRef);
        }

        private native void nativeDestroy(long nativeRef);
        private native AddCommandResult native_add(long nativeRef, Command command);
        private native void native_start(long nativeRef);
        private native void native_stop(long nativeRef);
    }
}
