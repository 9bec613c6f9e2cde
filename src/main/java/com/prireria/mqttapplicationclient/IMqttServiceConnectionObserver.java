/*
 * Receives the bound MQTT service on connect and is told when it is lost.
 */
package com.prireria.mqttapplicationclient;

import com.prireria.mqttinterface.IMqttService;

interface IMqttServiceConnectionObserver {

    void onServiceConnected(IMqttService service);
    void onServiceDisconnected();

}
