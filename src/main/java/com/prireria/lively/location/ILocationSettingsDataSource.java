package com.prireria.lively.location;

/**
 * Contract for <code>LocationSettingsDataSource</code> to provide access to the location status.
 */
public interface ILocationSettingsDataSource {
    /**
     * Intent identifier string that broadcast receivers should listen on to know when the user changes location settings.
     */
    public static final String LOCATIONS_ENABLED_STATUS = ILocationSettingsHelper.class.getPackage() + ".LocationStatus";

    /**
     * Returns if the location settings is enabled or disabled.
     * @return True if location settings is enabled, false otherwise.
     */
    public boolean areLocationsEnabled();

    /**
     * Set location settings enabled or disabled.
     * @param areLocationsEnabled True to enable location settings, false to disable.
     */
    public void setLocationsEnabled(boolean areLocationsEnabled);
}
