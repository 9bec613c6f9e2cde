/*
 * Connection lifecycle states of the MQTT client, followed by the specific reasons a connection
 * can fail.
 */
package com.prireria.xpmf.mqtt;

public enum MqttConnectionStatus {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    ERRORREJECTEDCLIENTID,
    ERRORBADCREDENTIAL,
    ERRORUNAUTHORIZED,
    ERRORSERVERUNAVAILABLE,
    ERRORUNSUPPORTEDPROTOCOL,
    ERRORESTABLISHINGCONNECTION,
    ERRORGETTINGCREDENTIALS,
    ERRORGENERALCOMMUNICATION;
}
