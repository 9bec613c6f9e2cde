/*
 * Bridges the MQTT library's connection-status callback to one IConnectionObserver, mapping
 * CONNECTING, CONNECTED and DISCONNECTED to onConnecting, onConnect and onDisconnect.
 */
package com.prireria.mqttcontroller;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.mqtt.IMqttConnectionHandler;
import com.prireria.xpmf.mqtt.MqttClient;
import com.prireria.xpmf.mqtt.MqttConnectionStatus;

public class ConnectionHandler extends IMqttConnectionHandler implements ILoggable
{
    /**
     * Holds one observer at a time; each set replaces the previous one.
     */
    private IConnectionObserver mMqttConnectionObserver;

    /** Should not be calling assert in a do call */
    @Override
    public void connectionStatusUpdate(MqttClient mqttClient, MqttConnectionStatus mqttConnectionStatus)
    {
        trace();
        // Status updates that arrive before an observer is set are logged and dropped, not queued.
        if(mMqttConnectionObserver == null)
        {
            warn("No Connection Observer has been set!");
            return;
        }

        info("MQTT connection status updated to: " + mqttConnectionStatus);

        switch (mqttConnectionStatus)
        {
            case CONNECTING:
                mMqttConnectionObserver.onConnecting();
                break;
            case CONNECTED:
                mMqttConnectionObserver.onConnect();
                break;
            case DISCONNECTED:
                mMqttConnectionObserver.onDisconnect();
                break;
            // Any other status is logged above but not forwarded.
            default:
                break;
        }
    }

    public void setMqttConnectionObserver(IConnectionObserver mqttConnectionObserver){
        trace();
        Assert.notNull(mqttConnectionObserver);
        mMqttConnectionObserver = mqttConnectionObserver;
    }
}
