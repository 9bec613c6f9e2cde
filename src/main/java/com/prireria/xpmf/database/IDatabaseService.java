package com.prireria.xpmf.database;

import com.prireria.xpmf.async.IAsyncTaskExecutor;
import com.prireria.xpmf.async.IRunnable;
import com.prireria.xpmf.logger.ILogger;
import com.prireria.xpmf.logger.LogLevel;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Opens a database on Android's SQLite.
 */
public abstract class IDatabaseService {
    /**
     * Opens (creating it when absent) the SQLite database file at databaseLocation, on the given
     * executor, and tells openObserver the outcome; errorObserver then hears every error of the
     * database. The platform's SQLite keeps the file unencrypted, so databasePassword is not used,
     * and an SQLite open waits on nothing that openTimeoutMs would bound.
     */
    public static void open(@Nonnull String databaseLocation,
                            @Nonnull String databasePassword,
                            int openTimeoutMs,
                            @Nonnull IDatabaseOpenObserver openObserver,
                            @CheckForNull IDatabaseErrorObserver errorObserver,
                            @CheckForNull IAsyncTaskExecutor executor,
                            @CheckForNull ILogger logger,
                            @Nonnull LogLevel logLevel) {
        IRunnable open = new IRunnable() {
            @Override
            public void run() {
                SqliteDatabase database;
                try {
                    database = SqliteDatabase.open(databaseLocation, errorObserver, logger, logLevel);
                } catch (RuntimeException e) {
                    DatabaseError error = SqliteDatabase.toError(e);
                    if (errorObserver != null) errorObserver.onFailure(error);
                    openObserver.onFailure(error);
                    return;
                }
                openObserver.onSuccess(new IDatabaseProvider() {
                    @Override
                    public IDatabase get() {
                        return database;
                    }
                });
            }
        };

        if (executor != null) {
            executor.addTask(open);
        } else {
            open.run();
        }
    }
}
