package com.prireria.lively.remote.mqtt;

/**
 * Defines the contract for milestones captured by the MQTT client.
 */
public interface IMqttActivationMilestones
{
    /**
     * The MQTT client is beginning the connection process.
     */
    void startConnection();


    /**
     * The MQTT client has finished the connection process and is connected.
     */
    void completeConnection();


    /**
     * The MQTT client is beginning the authentication process.
     */
    void startAuthentication();


    /**
     * The MQTT client has finished the authentication process and is authenticated.
     */
    void completeAuthentication();
}
