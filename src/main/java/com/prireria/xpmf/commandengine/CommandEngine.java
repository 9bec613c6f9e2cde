package com.prireria.xpmf.commandengine;

import com.prireria.database.helper.DatabaseHelperFactory;
import com.prireria.database.helper.ICursorHelper;
import com.prireria.database.helper.IDatabaseHelper;
import com.prireria.xpmf.async.DelayStatus;
import com.prireria.xpmf.async.IAsyncTaskExecutor;
import com.prireria.xpmf.async.IDelayRunnable;
import com.prireria.xpmf.async.IDelayedTask;
import com.prireria.xpmf.async.IRunnable;
import com.prireria.xpmf.database.IDatabase;
import com.prireria.xpmf.logger.ILogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Java ICommandEngine. add checks a command and tells its transport the result (onReceive); a
 * refused command is finished there and then (EXPIRED when it had expired, FAILED otherwise). An
 * added command is kept in the storage until it finishes, and once the engine has started it runs
 * on the processing executor: the transport's onStart, the observer's onProcessingStarted, then the
 * handler of its type with a completion handler. The first of the handler's onFinish and the
 * timeout (getTimeout milliseconds, on the timeout executor: onProcessTimeout and TIMED_OUT)
 * finishes the command: it leaves the storage and its transport hears onFinish with the result.
 * Commands left in the storage by an earlier engine are run again when this one starts, or
 * finished as EXPIRED when they have expired meanwhile.
 */
final class CommandEngine extends ICommandEngine {
    private static final String TABLE = "command_engine_commands";

    private final IDatabaseHelper mStorage;
    private final int mActiveBagCount;
    private final Map<String, ITransportHandler> mTransports;
    private final Map<String, ICommandHandler> mHandlers;
    private final ICommandEngineObserver mObserver;
    private final IAsyncTaskExecutor mProcessingExecutor;
    private final IAsyncTaskExecutor mTimeoutExecutor;
    private final ILogger mLogger;

    /** The commands added and not yet finished, by id. */
    private final Map<String, Active> mActive = new LinkedHashMap<>();
    private boolean mStarted;
    private boolean mStorageLoaded;

    private static final class Active {
        final Command mCommand;
        boolean mRunning;
        IDelayedTask mTimeout;

        Active(Command command) {
            mCommand = command;
        }
    }

    private static final ICursorHelper<Command> COMMANDS = row -> new Command(row.getText("id"),
            row.getText("type"), row.getText("body"), row.getText("transport"),
            new Date(row.getInt("expiration")), row.getInt("timeout"));

    CommandEngine(IDatabase storage, int activeBagCount, Map<String, ITransportHandler> transports,
                  Map<String, ICommandHandler> handlers, ICommandEngineObserver observer,
                  IAsyncTaskExecutor processingExecutor, IAsyncTaskExecutor timeoutExecutor, ILogger logger) {
        mStorage = storage != null ? new DatabaseHelperFactory().create(storage) : null;
        mActiveBagCount = activeBagCount;
        mTransports = transports;
        mHandlers = handlers;
        mObserver = observer;
        mProcessingExecutor = processingExecutor;
        mTimeoutExecutor = timeoutExecutor;
        mLogger = logger;
    }

    /**
     * Makes the storage's table; false when it can't be made.
     */
    boolean createStorage() {
        return mStorage == null || mStorage.getTransactionExecutor().executeTransaction(helper ->
                helper.execute("CREATE TABLE IF NOT EXISTS " + TABLE + " (id TEXT PRIMARY KEY, type TEXT NOT NULL,"
                        + " body TEXT NOT NULL, transport TEXT NOT NULL, expiration INTEGER NOT NULL,"
                        + " timeout INTEGER NOT NULL)")).get();
    }

    private boolean store(Command command) {
        return mStorage == null || mStorage.getTransactionExecutor().executeTransaction(helper ->
                helper.executeWithParameters("INSERT OR REPLACE INTO " + TABLE
                        + " (id, type, body, transport, expiration, timeout) VALUES (?, ?, ?, ?, ?, ?)",
                        helper.getParametersBuilder().put(command.getId()).put(command.getType())
                                .put(command.getBody()).put(command.getTransport())
                                .put(command.getExpiration().getTime()).put(command.getTimeout()).build())).get();
    }

    private void unstore(Command command) {
        if (mStorage != null && !mStorage.getTransactionExecutor().executeTransaction(helper ->
                helper.removeWithParameters(TABLE, "id = ?",
                        helper.getParametersBuilder().put(command.getId()).build()) >= 0).get()) {
            fail(command, "Unable to remove the finished command from the storage.");
        }
    }

    private List<Command> loadStorage() {
        List<Command> commands = new ArrayList<>();
        if (mStorage != null) {
            mStorage.getTransactionExecutor().executeTransaction(helper -> {
                commands.addAll(COMMANDS.getList(helper.query(
                        "id, type, body, transport, expiration, timeout FROM " + TABLE + " ORDER BY rowid",
                        new ArrayList<>())));
                return true;
            }).get();
        }
        return commands;
    }

    private void fail(Command command, String message) {
        if (mLogger != null) mLogger.error(message + " " + command);
        if (mObserver != null) mObserver.onFailure(command, CommandEngineFailure.STORAGE_FAILURE, message);
    }

    @Override
    public AddCommandResult add(Command command) {
        ITransportHandler transport = mTransports.get(command.getTransport());
        if (transport == null) {
            if (mLogger != null) mLogger.warn("No transport for " + command);
            return AddCommandResult.UNKNOWN_TRANSPORT;
        }

        AddCommandResult result;
        boolean run = false;
        synchronized (this) {
            if (command.getId().isEmpty() || command.getType().isEmpty()) {
                result = AddCommandResult.MALFORMED_COMMAND;
            } else if (command.getExpiration().before(new Date())) {
                result = AddCommandResult.EXPIRED_COMMAND;
            } else if (!mHandlers.containsKey(command.getType())) {
                result = AddCommandResult.UNKNOWN_COMMAND;
            } else if (mActive.containsKey(command.getId())) {
                // Delivered again while it runs: it is acknowledged, and runs once.
                result = AddCommandResult.ADDED;
            } else if (mActive.size() >= mActiveBagCount) {
                result = AddCommandResult.NO_SLOT_AVAILABLE;
            } else if (!store(command)) {
                fail(command, "Unable to store the command.");
                result = AddCommandResult.STORAGE_FAILURE;
            } else {
                mActive.put(command.getId(), new Active(command));
                result = AddCommandResult.ADDED;
                run = mStarted;
            }
        }

        transport.onReceive(command, result);
        if (result != AddCommandResult.ADDED) {
            transport.onFinish(command, new CommandResult(result == AddCommandResult.EXPIRED_COMMAND
                    ? CommandResultStatus.EXPIRED : CommandResultStatus.FAILED, null));
        } else if (run) {
            run(command.getId());
        }
        return result;
    }

    @Override
    public void start() {
        List<String> ids = new ArrayList<>();
        synchronized (this) {
            if (mStarted) return;
            mStarted = true;
            if (!mStorageLoaded) {
                mStorageLoaded = true;
                for (Command command : loadStorage()) {
                    if (!mTransports.containsKey(command.getTransport()) || !mHandlers.containsKey(command.getType())) {
                        // Stored by an engine that had other handlers: nothing here can run it.
                        unstore(command);
                    } else if (!mActive.containsKey(command.getId())) {
                        mActive.put(command.getId(), new Active(command));
                    }
                }
            }
            for (Active active : mActive.values()) {
                if (!active.mRunning) ids.add(active.mCommand.getId());
            }
        }
        for (String id : ids) {
            run(id);
        }
    }

    /**
     * Stops running new commands and timing out the running ones; they stay stored, and the
     * commands not yet run run when the engine starts again.
     */
    @Override
    public void stop() {
        synchronized (this) {
            mStarted = false;
            for (Active active : mActive.values()) {
                if (active.mTimeout != null) active.mTimeout.cancel();
                active.mTimeout = null;
            }
        }
    }

    private void run(String id) {
        mProcessingExecutor.addTask(new IRunnable() {
            @Override
            public void run() {
                Command command;
                synchronized (CommandEngine.this) {
                    Active active = mActive.get(id);
                    if (active == null || active.mRunning || !mStarted) return;
                    active.mRunning = true;
                    command = active.mCommand;
                }

                if (command.getExpiration().before(new Date())) {
                    finish(command, new CommandResult(CommandResultStatus.EXPIRED, null), false);
                    return;
                }

                mTransports.get(command.getTransport()).onStart(command);
                if (mObserver != null) {
                    mObserver.onProcessingStarted(command, new CommandResult(CommandResultStatus.UNKNOWN, null));
                }
                if (command.getTimeout() > 0) {
                    IDelayedTask timeout = mTimeoutExecutor.startTaskIn(new IDelayRunnable() {
                        @Override
                        public void run(DelayStatus delayStatus) {
                            if (delayStatus == DelayStatus.NO_ERROR) {
                                finish(command, new CommandResult(CommandResultStatus.TIMED_OUT, null), true);
                            }
                        }
                    }, command.getTimeout());
                    synchronized (CommandEngine.this) {
                        Active active = mActive.get(id);
                        if (active != null) active.mTimeout = timeout;
                        else if (timeout != null) timeout.cancel();
                    }
                }
                mHandlers.get(command.getType()).onProcessCommand(command, new IProcessCommandCompletionHandler() {
                    @Override
                    public void onFinish(CommandResult result) {
                        finish(command, result, false);
                    }
                });
            }
        });
    }

    /**
     * Finishes the command unless it has already finished: a later finish (the handler's after its
     * timeout, or the other way round) is ignored.
     */
    private void finish(Command command, CommandResult result, boolean timedOut) {
        synchronized (this) {
            Active active = mActive.remove(command.getId());
            if (active == null) return;
            if (active.mTimeout != null && !timedOut) active.mTimeout.cancel();
        }
        unstore(command);
        if (timedOut) mHandlers.get(command.getType()).onProcessTimeout(command);
        mTransports.get(command.getTransport()).onFinish(command, result);
    }
}
