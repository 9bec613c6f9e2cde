package com.prireria.xpmf.mqtt;

import com.prireria.xpmf.database.IDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Static factories for persistence stores. Every getter may return null, so callers must check.
 * getHybrid and getDatabaseBacked accept a null database.
 */
public abstract class MqttPersistenceService {
    @CheckForNull
    public static MqttPersistence get() {
        return new MemoryMqttPersistence();
    }

    @CheckForNull
    public static MqttPersistence getDB(@Nonnull String table, @Nonnull String schema) {
        return new MemoryMqttPersistence();
    }

    @CheckForNull
    public static MqttPersistence getHybrid(@CheckForNull IDatabase database) {
        return new MemoryMqttPersistence();
    }

    /**
     * The client's subscriptions and the durable messages it holds while not connected, kept in
     * the database, so they outlive the app's process; in memory for the life of the client when
     * no database is given. Null when the database's tables can't be made.
     */
    @CheckForNull
    public static MqttPersistence getDatabaseBacked(@CheckForNull IDatabase database) {
        if (database == null) {
            return new MemoryMqttPersistence();
        }
        DatabaseMqttPersistence persistence = new DatabaseMqttPersistence(database);
        return persistence.createStorage() ? persistence : null;
    }

    private static final class CppProxy extends MqttPersistenceService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Same handle rules as the other proxies: the handle must be nonzero, and destroy() or the
         * finalizer releases it only once.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);

    }

}
