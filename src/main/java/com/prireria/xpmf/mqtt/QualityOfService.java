/*
 * MQTT delivery levels, plus an at-least-once level marked non-durable.
 */
package com.prireria.xpmf.mqtt;

public enum QualityOfService {
    ATMOSTONCE,
    ATLEASTONCE,
    EXACTLYONCE,
    ATLEASTONCENONDURABLE;
}
