/*
 * Reports the current battery charge as a percentage and as a coarse power status.
 */
package com.prireria.lively.remote.power;

public interface IPowerProvider {

    int getBatteryPercentage();

    PowerStatus getPowerStatus();
}
