package com.prireria.lively.location;

/**
 * Interface for <c>LocationSettingsHelper</c> to provide the ability to update the location settings status in
 * the <c>LocationSettingsDataSource</c>.
 */
public interface ILocationSettingsHelper {

    /**
     * Checks the current location settings setting and updates the <c>LocationSettingsDataSource</c> as needed.
     * @param shouldShowAlertDialog True if a AlertDialog should be shown if location settings are disabled.
     */
    public void checkCurrentLocationSettingsStatus(boolean shouldShowAlertDialog);

}
