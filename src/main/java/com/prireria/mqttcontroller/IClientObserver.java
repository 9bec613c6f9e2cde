package com.prireria.mqttcontroller;

/**
 * Registered directly on the adapter. On restartConnection each observer gets onClientDisconnected
 * and is then moved to the new adapter.
 */
public interface IClientObserver extends IMqttMessageObserver
{

    /**
     * Called when the client initiates the connection
     */
    void onClientWillStartConnecting();

    /**
     * Called when the connection acknowledgement is received from the server. Note that TLS negotiation may still be
     * ongoing.
     */
    void onClientStartedConnecting();

    /**
     * Called when the connected callback fires, meaning that the TLS handshake was completed successfully.
     */
    void onClientConnected();

    /**
     * Called when the disconnected callback fires. This can happen at any time before, during, or after a connection.
     */
    void onClientDisconnected();
    
    /**
     * Called when a subscription event occurs.
     *
     * @param topic The topic that was subscribed to.
     */
    void onClientSubscribed(String topic);
}
