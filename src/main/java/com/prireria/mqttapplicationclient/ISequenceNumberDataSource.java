/*
 * Stores, and reads back, the next sequence number to hand out.
 */
package com.prireria.mqttapplicationclient;

public interface ISequenceNumberDataSource {
    void setNextSequenceNumber(long sequenceNumber);
    long getNextSequenceNumber();
}
