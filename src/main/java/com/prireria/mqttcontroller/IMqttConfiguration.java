/*
 * Supplies the settings and services for the controller and its adapters. ConnectionController
 * reads only two of them: getInitialConnectDelay, the milliseconds before the first connect
 * attempt, and getAsyncTaskExecutor, which runs each delayed attempt. It passes the whole
 * configuration to the adapter supplier.
 */
package com.prireria.mqttcontroller;

import android.os.Handler;

import com.prireria.xpmf.async.IAsyncTaskExecutor;
import com.prireria.xpmf.connection.IConnectionService;
import com.prireria.xpmf.database.IDatabase;
import com.prireria.xpmf.mqtt.ConnectionConfig;
import com.prireria.xpmf.mqtt.ISimpleCredentials;
import com.prireria.xpmf.mqtt.LastWill;

public interface IMqttConfiguration
{
    Handler getHandler();
    
    ConnectionConfig getConnectionConfig();

    LastWill getLastWill();

    IBackOff getBackoff();

    ISimpleCredentials getSimpleCredentials();

    IConnectionService getConnectionService();

    IAsyncTaskExecutor getAsyncTaskExecutor();

    IDatabase getDatabase();

    long getAttempt();

    int getInitialConnectDelay();

    String getUri();

    String getDeviceId();

    String getClientId();

    boolean getCleanSession();
    
    int getConnectionTimeout();

    int getInitialBackoff();

    int getMaximumBackoff();

    int getBackoffGrowth();

    int getPort();

    int getKeepAliveInterval();
    
    boolean getRetainLastWill();

    int getAckTimeout();
}
