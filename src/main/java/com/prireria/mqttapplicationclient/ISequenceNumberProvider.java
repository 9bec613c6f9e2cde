/*
 * Supplies a sequence number on each call, such as when an event payload is built.
 */
package com.prireria.mqttapplicationclient;

public interface ISequenceNumberProvider {

    long getNextSequenceNumber();
}
