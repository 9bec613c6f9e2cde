/*
 * Creates a connection controller from an MQTT configuration; ConnectionControllerFactory
 * implements it.
 */
package com.prireria.mqttcontroller;

public interface IConnectionControllerFactory
{
    IConnectionController createConnectionController(IMqttConfiguration configuration);
}
