package com.prireria.lively.network;

/**
 * Contract for <c>DataSettingsHelper</c> to provide helper methods for checking network settings.
 */
public interface IDataSettingsHelper {
    /**
     * Checks the current status of the network data settings.
     */
    public void checkCurrentDataEnabledStatus();
}
