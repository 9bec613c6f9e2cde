package com.prireria.lively.remote.fivestar;

import com.prireria.lively.location.LocationEventSource;
import com.prireria.lively.remote.database.preferences.models.AccountStatus;

/**
 * A component for handling a 5★ call.
 */
interface ICallHandler {

    /**
     * Shuts down the call handler.
     */
    void shutdown();

    /**
     * Performs a 5★ call.
     *
     * @param locationEventSource an optional value indicating which source initiated the call so
     * that appropriate location logic can be performed.
     * @param callObserver an observer to notify with the result of the attempted 5★ call.
     * @param accountStatus the current account status.
     */
    void call(final LocationEventSource locationEventSource, final ICallObserver callObserver,
              final AccountStatus accountStatus);

    /**
     * Ends any active 5★ call.
     */
    void endCall();

    /**
     * Gets a value indicating whether a 5★ call is in progress.
     * 
     * @return <em>true</em> if the 5★ call is in progress, <em>false</em> otherwise.
     */
    boolean isCallInProgress();
}
