/*
 * Holds the last known on/off state of location settings in memory and announces each change
 * through the shared DataUpdateDispatcher under LOCATIONS_ENABLED_STATUS, so listeners re-read
 * areLocationsEnabled after a notification.
 */
package com.prireria.lively.location;

import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;

/**
 * Provides access to the location status.
 */
public class LocationSettingsDataSource implements ILocationSettingsDataSource {

    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    private boolean mIsLocationEnabled;

    public LocationSettingsDataSource(){
        // Starts as enabled, so readers see true until the first setLocationsEnabled call.
        mIsLocationEnabled = true;
        mDataUpdateDispatcher = DataUpdateDispatcher.getInstance();
    }

    /**
     * @see com.prireria.lively.location.ILocationSettingsDataSource#areLocationsEnabled()
     */
    public boolean areLocationsEnabled(){
        return mIsLocationEnabled;
    }

    /**
     * @see com.prireria.lively.location.ILocationSettingsDataSource#setLocationsEnabled(boolean)
     */
    public void setLocationsEnabled(boolean areLocationsEnabled){
        mIsLocationEnabled = areLocationsEnabled;
        // Notifies on every call, even when the stored value did not change.
        mDataUpdateDispatcher.notifyOfDataChanged(ILocationSettingsDataSource.LOCATIONS_ENABLED_STATUS);
    }
}
