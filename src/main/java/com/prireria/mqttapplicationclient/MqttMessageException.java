package com.prireria.mqttapplicationclient;

/**
 * General exception class that indicates an error creating an MQTT message.
 */
@SuppressWarnings("serial")
public class MqttMessageException extends Exception{
	
	/**
	 * Package-private, so only classes in this package can raise it.
	 */
	MqttMessageException(String msg) {
		super(msg);
	} 
}
