/*
 * Creates the app's MQTT client as a PahoMqttClient, turning a missing connection service or a
 * failed construction into a null result instead of an exception. The nested CppProxy only owns a
 * native handle, freed at most once through destroy or finalize.
 */
package com.prireria.xpmf.mqtt;

import com.prireria.xpmf.async.IAsyncTaskExecutor;
import com.prireria.xpmf.connection.IConnectionService;
import com.prireria.xpmf.logger.ILogger;

import org.eclipse.paho.client.mqttv3.MqttException;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class MqttService {

    /**
     * The app passes its MQTT client id as brokerUrl; the broker is wherever the connection service
     * connects. Returns null without a connection service, or when the client id is refused.
     */
    @CheckForNull
    public static MqttClient createClient(@Nonnull String brokerUrl,
                                          @CheckForNull IConnectionService connectionService,
                                          @CheckForNull IMqttConnectionHandler connectionHandler,
                                          @CheckForNull ISimpleCredentials credProvider,
                                          @CheckForNull MqttPersistence persistentStore,
                                          @CheckForNull IAsyncTaskExecutor taskExecutor,
                                          @CheckForNull ILogger logger) {
        // Checked first: the client cannot be built without a connection service, and this path
        // logs nothing.
        if (connectionService == null) {
            return null;
        }
        // Every other argument goes to the client's constructor as given, and any of them may be
        // null here.
        try {
            return new PahoMqttClient(brokerUrl, connectionService, connectionHandler, credProvider,
                    persistentStore, taskExecutor, logger);
        } catch (MqttException | IllegalArgumentException e) {
            // The logger is optional, so a failure without one returns null silently.
            if (logger != null) {
                logger.error("Could not create the MQTT client: " + e);
            }
            return null;
        }
    }

    private static final class CppProxy extends MqttService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle before any native call can use it.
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
