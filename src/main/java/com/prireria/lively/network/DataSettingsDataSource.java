/*
 * Keeps the last reported data-enabled flag in memory and publishes each update through the shared
 * DataUpdateDispatcher under DATA_ENABLED_STATUS.
 */
package com.prireria.lively.network;

import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.logging.ILoggable;

/**
 * Provides access to the data status.
 */
public class DataSettingsDataSource implements IDataSettingsDataSource, ILoggable {
    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    /**
     * Defaults to false, so isDataEnabled reports off until setDataEnabled is first called.
     */
    private boolean mIsNetworkEnabled;

    public DataSettingsDataSource() {
        mDataUpdateDispatcher = DataUpdateDispatcher.getInstance();
    }

    /**
     * @see com.prireria.lively.network.IDataSettingsDataSource#isDataEnabled()
     */
    @Override
    public boolean isDataEnabled(){
        return mIsNetworkEnabled;
    }

    /**
     * @see com.prireria.lively.network.IDataSettingsDataSource#setDataEnabled(boolean)
     */
    @Override
    public void setDataEnabled(boolean isDataEnabled){
        trace();
        mIsNetworkEnabled = isDataEnabled;
        // Fires on every call, including when the value did not change.
        mDataUpdateDispatcher.notifyOfDataChanged(IDataSettingsDataSource.DATA_ENABLED_STATUS);
    }
}
