/*
 * Builds the IClientAdapter by creating a ConnectionHandler and passing it to
 * MqttService.createClient. The client also receives the configuration's client id, connection
 * service, credentials, a database-backed persistence service, the task executor and a fresh
 * logger. The same handler then goes to the adapter, which registers itself on it, and this shared
 * handler is what routes the client's connection events into the adapter.
 */
package com.prireria.mqttcontroller.xpmf;

import com.prireria.assertions.Assert;
import com.prireria.logger.LoggingService;
import com.prireria.logging.Log;
import com.prireria.mqttcontroller.ConnectionHandler;
import com.prireria.mqttcontroller.IClientAdapter;
import com.prireria.mqttcontroller.IMqttConfiguration;
import com.prireria.xpmf.logger.ILogger;
import com.prireria.xpmf.mqtt.MqttClient;
import com.prireria.xpmf.mqtt.MqttPersistenceService;
import com.prireria.xpmf.mqtt.MqttService;

import java.util.Objects;

public final class XpmfMqttClientAdapterFactory {
    private XpmfMqttClientAdapterFactory() {}

    public static IClientAdapter createXpmfMqttClient(IMqttConfiguration mqttConfiguration) {
        Log.trace(XpmfMqttClientAdapterFactory.class);
        Assert.notNull(mqttConfiguration);
        ConnectionHandler connectionHandler = new ConnectionHandler();

        MqttClient mqttClient = MqttService.createClient(mqttConfiguration.getClientId(),
                mqttConfiguration.getConnectionService(), connectionHandler, mqttConfiguration.getSimpleCredentials(),
                MqttPersistenceService.getDatabaseBacked(mqttConfiguration.getDatabase()),
                mqttConfiguration.getAsyncTaskExecutor(), createLogger());

        // A null client from the library fails here with NullPointerException before any adapter
        // is built.
        return new XpmfMqttClientAdapter(mqttConfiguration, Objects.requireNonNull(mqttClient), connectionHandler);
    }

    private static ILogger createLogger() {
        Log.trace(XpmfMqttClientAdapterFactory.class);
        // Each call creates its own LoggingService, used only to produce the logger for
        // MqttClient.
        LoggingService loggingService = new LoggingService(true);
        return loggingService.createLogger(MqttClient.class);
    }
}
