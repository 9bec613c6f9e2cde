/*
 * Keeps an IDataSettingsDataSource in step with whether mobile data is on, as judged by
 * DataUtil.isDataOn. Between start and stop, airplane mode broadcasts and connectivity broadcasts
 * both lead into checkCurrentDataEnabledStatus. That method re-reads the current state each time
 * rather than using anything carried in the broadcast.
 */
package com.prireria.lively.network;

import android.app.Activity;
import android.content.Context;

import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;
import com.prireria.lively.utilities.DataUtil;
import com.prireria.logging.ILoggable;

/**
 * Responsible for monitoring data settings status and informing the DataSettingsDataSource
 */
public class DataSettingsHelper implements IDataSettingsHelper, ILoggable{
    private final IDataSettingsDataSource mDataSettingsDataSource;
    private final Context mContext;
    private final IAirplaneModeReceiver mAirplaneModeReceiver;
    private final IBroadcastReceiver mNetworkChangeReceiver;

    public DataSettingsHelper(Activity activity, IDataSettingsDataSource dataSettingsDataSource) {
        mDataSettingsDataSource = dataSettingsDataSource;
        mContext = activity;
        mAirplaneModeReceiver = new AirplaneModeReceiver(activity);
        mNetworkChangeReceiver = new DataConnectionChangeReceiver(activity, this::checkCurrentDataEnabledStatus);
    }

    /**
     * Start the helper.
     */
    public void start() {
        trace();
        registerBroadcastReceiver();
    }

    /**
     * Stop the helper.
     */
    public void stop() {
        trace();
        unregisterBroadcastReceiver();
    }

    private void registerBroadcastReceiver(){
        trace();
        // The airplane flag is ignored; any toggle triggers a fresh read of the data state
        // instead.
        mAirplaneModeReceiver.register((isAirplaneModeEnabled) -> checkCurrentDataEnabledStatus());
        mNetworkChangeReceiver.register();
    }

    private void unregisterBroadcastReceiver(){
        trace();
        // Unregistering also clears the airplane callback, so start must run again to register a
        // new one.
        mAirplaneModeReceiver.unregister();
        mNetworkChangeReceiver.unregister();
    }

    /**
     * @see IDataSettingsHelper#checkCurrentDataEnabledStatus()
     */
    @Override
    public void checkCurrentDataEnabledStatus(){
        // The data source is written on every check, so its listeners are notified each time.
        boolean isDataEnabled = DataUtil.isDataOn(mContext);
        mDataSettingsDataSource.setDataEnabled(isDataEnabled);
    }
}
