/*
 * Builds a ConnectionController around a freshly created adapter for the given configuration. A
 * null configuration fails the assertion, and the controller keeps the same factory method for
 * later adapter replacement.
 */
package com.prireria.mqttcontroller;

import com.prireria.assertions.Assert;
import com.prireria.logging.Log;
import com.prireria.mqttcontroller.xpmf.XpmfMqttClientAdapterFactory;

public class ConnectionControllerFactory implements IConnectionControllerFactory
{
    @Override
    public IConnectionController createConnectionController(IMqttConfiguration configuration) {
        Log.trace(ConnectionControllerFactory.class);
        Assert.notNull(configuration);
        IClientAdapter mqttClientAdapter = XpmfMqttClientAdapterFactory.createXpmfMqttClient(configuration);
        return new ConnectionController(mqttClientAdapter, configuration);
    }
}
