package com.prireria.touch.asynctools;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Helper class that provides predefined Dispatchers that can be used to run code in either the Main thread or an IO Thread.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class Dispatchers {
    @SuppressWarnings("checkstyle:constantname")
    public static RemoteDispatcher remote = new RemoteDispatcher();

    @SuppressWarnings("checkstyle:constantname")
    public static Dispatcher io = new IODispatcher();

    @SuppressWarnings("checkstyle:constantname")
    public static Dispatcher main = new MainDispatcher();

    private Dispatchers() {}

    /**
     * Defines a runnable that throws a RemoteException
     */
    @FunctionalInterface
    public interface RemoteRunnable {
        void run() throws RemoteException;
    }

    /**
     * Defines a remote dispatcher that dispatches runnables that can throw a RemoteException
     */
    public interface IRemoteDispatcher {
        void dispatch(RemoteRunnable block);
    }

    /**
     * Defines a class that can be dispatched to
     */
    public interface Dispatcher {
        void dispatch(Runnable block);
    }

    private static final class IODispatcher extends ExecutorServiceDispatcher {
    }

    // Each instance owns its own single thread. Blocks given to one dispatcher run one at a time,
    // in submission order, and io and remote use separate threads.
    private static class ExecutorServiceDispatcher implements Dispatcher {
        private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

        @Override
        public void dispatch(Runnable block) {
            // The single-thread executor runs submitted runnables one after another
            mExecutorService.execute(block);
        }
    }

    private static final class MainDispatcher implements Dispatcher {
        /**
         * Bound to the main looper, so blocks run on the main thread whichever thread calls
         * dispatch.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void dispatch(Runnable block) {
            // post() queues runnables to be executed in order
            mHandler.post(block);
        }
    }

    private static final class RemoteDispatcher implements IRemoteDispatcher, Dispatcher {
        private static final String TAG = RemoteDispatcher.class.getSimpleName();
        /**
         * A private executor serializes remote calls on a thread of their own, separate from io.
         */
        private final ExecutorServiceDispatcher dispatcher = new ExecutorServiceDispatcher();

        @Override
        public void dispatch(RemoteRunnable block) {
            dispatcher.dispatch(() -> {
                // A RemoteException is logged and swallowed, so later queued blocks still run.
                // Other exceptions are not caught here.
                try {
                    block.run();
                } catch (RemoteException remoteException) {
                    Log.e(TAG, remoteException.toString());
                }
            });
        }

        @Override
        public void dispatch(Runnable block) {
            // Plain runnables share the same thread, so they stay in order with remote blocks.
            dispatcher.dispatch(block);
        }
    }
}
