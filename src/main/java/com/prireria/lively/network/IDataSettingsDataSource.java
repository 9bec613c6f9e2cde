package com.prireria.lively.network;

/**
 * Contract for <c>DataSettingsDataSource</c> to provide access to the data status.
 */
public interface IDataSettingsDataSource {
    /**
     * Intent identifier string that broadcast receivers should listen on to know when the user changes network settings.
     */
    public static final String DATA_ENABLED_STATUS = IDataSettingsDataSource.class.getPackage() + ".NetworkStatus";

    /**
     * Returns a value indicating if data is currently enabled by the user.
     * @return True if enabled, false otherwise.
     */
    public boolean isDataEnabled();

    /**
     * Sets the status of data.
     * @param isDataEnabled True if data is enabled, false otherwise.
     */
    public void setDataEnabled(boolean isDataEnabled);
}
