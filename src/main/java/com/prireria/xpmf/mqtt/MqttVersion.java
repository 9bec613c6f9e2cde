/*
 * Lists the two MQTT protocol versions, 3.1 and 3.1.1, a client may speak.
 */
package com.prireria.xpmf.mqtt;

public enum MqttVersion {
    V_3_1,
    V_3_1_1;
}
