package com.prireria.lively.utilities;

/**
 * The state of the phone's network connections.
 */
public interface INetworkHelper
{
    boolean isConnected();

    boolean isAirplaneModeOn();

    boolean isWifiConnected();
}
