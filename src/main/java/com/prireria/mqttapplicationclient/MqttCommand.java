/*
 * Mirrors the JSON shape of an MQTT command for Gson, mapping the top-level "Body" and "Ttl" keys
 * and the body's "Id", "Command", "Resource" and "Args" keys onto public fields.
 */
package com.prireria.mqttapplicationclient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

/**
 * POJO for an MQTT command.
 */
public final class MqttCommand {

	@Expose
	@SerializedName(value = "Body")
	public Body         body;
	@Expose
	@SerializedName(value = "Ttl")
	public Date         ttl;

	public static final class Body
	{
		@Expose
		@SerializedName(value = "Id")
		public String               id;
		@Expose
		@SerializedName(value = "Command")
		public String               command;
		@Expose
		@SerializedName(value = "Resource")
		public String               resource;
		/**
		 * Keys and values are typed as Object, so the arguments map has no fixed schema.
		 */
		@Expose
		@SerializedName(value = "Args")
		public Map<Object, Object>  args;
	}
}
