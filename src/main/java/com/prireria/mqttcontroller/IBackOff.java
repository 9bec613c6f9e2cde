/*
 * The session's back-off policy: reset on connect, backOff after repeated failures, and
 * getWaitTime as the delay in milliseconds.
 */
package com.prireria.mqttcontroller;

public interface IBackOff
{
    void reset();
    int getWaitTime();

    void backOff();

    int getEntropyRange();
}
