/*
 * Chooses how often the device location is gathered and when it is sent, based on a mode, two
 * intervals from configuration storage and whether the five-star subscription is active. Every
 * change to mode, intervals or subscription funnels into restartLocationUpdates, which either
 * starts the provider at the mode's interval or stops everything. In breadcrumb mode nothing is
 * sent on a timer; onSync sends once the interval has passed since the last breadcrumb. Escalated
 * mode sends from a fixed-rate executor task, and a one-hour timeout drops back to breadcrumb. The
 * command receiver is registered in the constructor, the data and sync observers only in
 * initialize, and shutdown removes them all.
 */
package com.prireria.lively.remote.location;

import android.location.Location;

import com.prireria.assertions.Assert;
import com.prireria.function.Supplier;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateObserver;
import com.prireria.lively.location.LocationEventSource;
import com.prireria.lively.remote.authentication.AuthenticationComponent;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.configuration.models.feature.LocationAnalyticSettings;
import com.prireria.lively.remote.database.locations.ILocationStorage;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.sync.ISyncComponent;
import com.prireria.lively.remote.sync.ISyncObserver;
import com.prireria.logging.ILoggable;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * This is responsible for controlling the location updates that the app will make and sending
 * those updates to the cloud once they are made.
 */
public class LocationComponent implements ILocationComponent, IDataUpdateObserver, ISyncObserver, ILoggable {

    private enum LocationUpdateMode {
        NONE,
        BREADCRUMB,

        /**
         * <p>Escalated updates</p>
         */
        ESCALATED
    }

    /**
     * <p>The amount of time after which escalated updates fall back to breadcrumb updates.</p>
     */
    private static final long LOCATION_TIMEOUT_DELAY
            = TimeUnit.HOURS.toMillis(1);

    private final IDataUpdateDispatcher mDataUpdateDispatcher;

    private final ILocationCommandBroadcastReceiver mLocationCommandBroadcastReceiver;

    private final ILocationProvider mLocationProvider;

    private final ILocationSender mLocationSender;

    private final IConfigurationStorage mConfigurationStorage;

    private final ILocationStorage mLocationStorage;

    private final IPreferenceStorage mPreferenceStorage;

    private final ISyncComponent mSyncComponent;

    private final ScheduledExecutorService mScheduledExecutorService;

    /**
     * Clock used by onSync; the factory passes SystemClock.elapsedRealtime, so wall-clock changes
     * do not shift breadcrumb timing.
     */
    private final Supplier<Long> mSystemTimeSupplier;

    /**
     * Starts at NONE, so nothing is gathered until authentication completes or a start method is
     * called.
     */
    private LocationUpdateMode mLocationUpdateMode;

    /**
     * True while the five-star subscription is active.
     */
    private boolean mLocationsEnabled;

    /**
     * Milliseconds, since onSync compares it with a difference of supplier times; also the
     * provider's listening interval in breadcrumb mode.
     */
    private long mBreadcrumbInterval;

    /**
     * Milliseconds; both the escalation timer's period and the provider interval in escalated
     * mode.
     */
    private long mEscalatedInterval;

    /**
     * Supplier time of the last breadcrumb sent from onSync. It starts at 0, so with interval
     * 900000 and supplier time 1000000 the first sync computes 1000000 − 0 ≥ 900000 and sends at
     * once.
     */
    private long mLastBreadcrumbTime;

    /**
     * The scheduled task that periodically sends escalated location updates.
     */
    private ScheduledFuture<?> mEscalationTimerFuture;

    /**
     * The scheduled timeout for escalated locations to make sure that they are not left running.
     */
    private ScheduledFuture<?> mEscalatedLocationsTimeoutFuture;

    LocationComponent(final IDataUpdateDispatcher dataUpdateDispatcher,
                      final ILocationCommandBroadcastReceiver locationCommandBroadcastReceiver,
                      final ILocationProvider locationProvider,
                      final ILocationSender locationSender,
                      final IConfigurationStorage configurationStorage,
                      final ILocationStorage locationStorage,
                      final IPreferenceStorage preferenceStorage,
                      final ISyncComponent syncComponent,
                      final ScheduledExecutorService scheduledExecutorService,
                      final Supplier<Long> systemTimeSupplier) {
        // Fails fast on any null dependency before the constructor reads preference and
        // configuration storage below.
        Assert.notNull(dataUpdateDispatcher, locationCommandBroadcastReceiver, locationProvider, locationSender,
                configurationStorage, locationStorage, preferenceStorage, syncComponent,
                scheduledExecutorService, systemTimeSupplier);

        this.mDataUpdateDispatcher = dataUpdateDispatcher;
        this.mLocationCommandBroadcastReceiver = locationCommandBroadcastReceiver;

        this.mLocationProvider = locationProvider;
        this.mLocationSender = locationSender;

        this.mConfigurationStorage = configurationStorage;
        this.mLocationStorage = locationStorage;
        this.mPreferenceStorage = preferenceStorage;
        this.mSyncComponent = syncComponent;

        this.mScheduledExecutorService = scheduledExecutorService;
        this.mSystemTimeSupplier = systemTimeSupplier;

        mLocationUpdateMode = LocationUpdateMode.NONE;

        // Subscription state and intervals are read once here; later changes arrive through
        // onDataUpdated only after initialize registers the observers.
        mLocationsEnabled = mPreferenceStorage.getAccountStatus().isFiveStarSubscriptionActive();

        final LocationAnalyticSettings locationAnalyticSettings
                = mConfigurationStorage.getLocationAnalyticSettings();

        mBreadcrumbInterval = locationAnalyticSettings.getBreadcrumbLocationUpdateInterval();

        mEscalatedInterval = locationAnalyticSettings.getEscalatedLocationUpdateInterval();

        // Registering here lets stop and Marco Polo commands reach this object even before
        // initialize; shutdown undoes it.
        registerLocationCommandBroadcastReceiver();
    }

    @Override
    public void initialize() {
        trace();
        mDataUpdateDispatcher.registerObserver(this, IConfigurationStorage.LOCATION_ANALYTICS_SETTINGS);
        // We have to listen to the preference storage in case the 5-star feature becomes unavailable
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.ACCOUNT_STATUS);

        mSyncComponent.registerObserver(this);
    }

    /**
     * Removes every observer and the receiver first and stops updates last, so no late settings or
     * account update can restart the provider afterwards. The mode field keeps its value.
     */
    @Override
    public synchronized void shutdown() {
        trace();
        mDataUpdateDispatcher.unregisterObserver(this, IConfigurationStorage.LOCATION_ANALYTICS_SETTINGS);
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.ACCOUNT_STATUS);

        mSyncComponent.unregisterObserver(this);

        mLocationCommandBroadcastReceiver.unregister();

        // Need to stop automatically sending updates
        stopLocationUpdates();
    }

    @Override
    public void onAuthenticationComplete(AuthenticationComponent.CompleteReason completeReason) {

    }

    @Override
    public void onAuthenticationStart() {

    }

    /**
     * This is what first moves the component out of NONE; it always switches to breadcrumb, even
     * if escalated updates were running.
     */
    @Override
    public void onAuthenticationComplete() {
        trace();
        startBreadcrumbLocationUpdates();
    }

    @Override
    public void onAuthenticationPause(AuthenticationComponent.PauseReason pauseReason) {

    }

    @Override
    public synchronized void onDataUpdated(String key) {
        trace();
        // Keys other than the two registered in initialize are ignored.
        if (IConfigurationStorage.LOCATION_ANALYTICS_SETTINGS.equals(key)) {
            updateLocationAnalyticsSettings();
        } else if (IPreferenceStorage.ACCOUNT_STATUS.equals(key)) {
            updateAccountStatus();
        }
    }

    @Override
    public synchronized void startBreadcrumbLocationUpdates() {
        trace();
        mLocationUpdateMode = LocationUpdateMode.BREADCRUMB;
        restartLocationUpdates();
    }

    @Override
    public synchronized void startEscalatedLocationUpdates() {
        trace();
        // Calling this while already escalated restarts both the send timer and the one-hour
        // timeout, so each call extends escalation and sends once more immediately.
        mLocationUpdateMode = LocationUpdateMode.ESCALATED;
        restartLocationUpdates();
    }

    @Override
    public void sendOneTimeLocation(final LocationEventSource locationEventSource) {
        trace();
        // The send runs on the executor instead of the caller, and because it is unreliable it
        // does not wait for a sync.
        if (mLocationsEnabled) {
            // Send off the calling thread.
            mScheduledExecutorService.submit(() -> mLocationSender.sendLocationUnreliably(
                    getLastKnownLocation(), locationEventSource));
        } else {
            debug("Not sending location (" + locationEventSource + "), no subscription.");
        }
    }

    /**
     * <p>Registers the broadcast receiver that will tell this class to stop publishing
     * locations or to send a Marco Polo location.</p>
     */
    private void registerLocationCommandBroadcastReceiver() {
        trace();
        mLocationCommandBroadcastReceiver.register(new ILocationCommandBroadcastReceiver.ICallback() {
            @Override
            public void onStopPublishingLocations() {
                trace();
                // A stop command does not halt locations entirely; it drops to breadcrumb mode,
                // which ends escalated sending.
                startBreadcrumbLocationUpdates();
            }

            @Override
            public void onSendMarcoPolo() {
                trace();
                // Sent reliably via sendLocation, and only while the subscription is active.
                sendLocation(LocationEventSource.MarcoPolo);
            }
        });
    }

    @Override
    public void onSync() {
        trace();
        // Breadcrumbs are driven by syncs alone: if no sync arrives, none is sent however much
        // time has passed.
        if (mLocationsEnabled) {
            if (LocationUpdateMode.BREADCRUMB.equals(mLocationUpdateMode)) {
                if (mSystemTimeSupplier.get() - mLastBreadcrumbTime >= mBreadcrumbInterval) {
                    debug("Overdue for breadcrumb, sending location breadcrumb now.");
                    sendLocation(LocationEventSource.StandardBreadcrumb);
                    // The time is read after the send, so a slow send pushes the next breadcrumb
                    // later by the send's duration.
                    mLastBreadcrumbTime = mSystemTimeSupplier.get();
                }
            }
        }
    }

    @Override
    public Location getLocation() {
        trace();
        // Falls back from the provider to stored location to the unknown placeholder, so the
        // result is never null; same chain as getLastKnownLocation but without its info log.
        Location location = mLocationProvider.getLastKnownLocation();

        if (location == null) {
            location = mLocationStorage.getLastKnownLocation();
            if (location == null) {
                location = LocationConstants.getUnknownLocation();
            }
        }

        return location;
    }

    private void sendLocation(final LocationEventSource locationEventSource) {
        trace();
        if (mLocationsEnabled) {
            // Runs on whichever thread called in: the executor thread for escalated sends, or the
            // thread delivering a command broadcast.
            mLocationSender.sendLocationReliably(getLastKnownLocation(), locationEventSource);
        } else {
            debug("Not sending location (" + locationEventSource + "), no subscription.");
        }
    }

    private Location getLastKnownLocation() {
        trace();
        Location location = mLocationProvider.getLastKnownLocation();

        if (location == null) {
            location = mLocationStorage.getLastKnownLocation();
            if (location == null) {
                location = LocationConstants.getUnknownLocation();
            }
        }

        info("Last known location: " + location);

        return location;
    }

    /**
     * Stops the escalation timer.
     */
    private void cancelEscalationTimer() {
        trace();
        if (mEscalationTimerFuture != null) {
            // cancel(false) lets a send already in progress finish and only prevents later runs.
            mEscalationTimerFuture.cancel(false);
            mEscalationTimerFuture = null;
        }
    }

    /**
     * Starts the escalation timer that will send the escalated location status messages to the cloud.
     */
    private void startEscalationTimer() {
        trace();
        cancelEscalationTimer();
        // Initial delay 0 sends one location immediately, then every mEscalatedInterval ms; with
        // 60000 it sends at 0, 60 s, 120 s and so on until cancelled. A zero or negative interval
        // makes scheduleAtFixedRate throw IllegalArgumentException.
        mEscalationTimerFuture = mScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                sendLocation(LocationEventSource.MpersCallSessionUpdate);
            }
        }, 0, mEscalatedInterval, TimeUnit.MILLISECONDS);
        startEscalatedLocationTimeout();
    }

    /**
     * <p>Starts the escalated location timeout. After {@link #LOCATION_TIMEOUT_DELAY} ms the
     * escalated updates will stop and the service will fallback to breadcrumb locations.</p>
     */
    private void startEscalatedLocationTimeout() {
        trace();
        cancelEscalatedLocationTimeout();
        // The task locks the component so it cannot interleave with a mode change. When it fires
        // on time its own future reports a delay of at most 0; a replacement scheduled meanwhile
        // reports a positive delay, and a cancellation has set the field to null, so a stale run
        // returns.
        mEscalatedLocationsTimeoutFuture = mScheduledExecutorService.schedule(() -> {
            synchronized (LocationComponent.this) {
                // A timeout that was cancelled or replaced after it began running does nothing.
                if (mEscalatedLocationsTimeoutFuture == null
                        || mEscalatedLocationsTimeoutFuture.getDelay(TimeUnit.MILLISECONDS) > 0) {
                    return;
                }
                debug("Escalated locations have timed out!");
                // restartLocationUpdates then cancels the escalation timer and sets the provider
                // to the breadcrumb interval.
                startBreadcrumbLocationUpdates();
            }
        }, LOCATION_TIMEOUT_DELAY, TimeUnit.MILLISECONDS);
    }

    /**
     * Cancels the escalated location timeout.
     */
    private void cancelEscalatedLocationTimeout() {
        trace();
        if (mEscalatedLocationsTimeoutFuture != null) {
            mEscalatedLocationsTimeoutFuture.cancel(false);
            mEscalatedLocationsTimeoutFuture = null;
        }
    }

    /**
     * <p>Stops all location updates.</p>
     */
    private void stopLocationUpdates() {
        trace();
        cancelEscalationTimer();
        cancelEscalatedLocationTimeout();
        mLocationProvider.stopListening();
    }

    /**
     * <p>Restarts location updates. This should be called whenever the {@link #mLocationUpdateMode},
     * the update intervals or the subscription state change.</p>
     */
    private void restartLocationUpdates() {
        // Subscription off or mode NONE stops everything; BREADCRUMB cancels escalated sending but
        // keeps the provider listening at the breadcrumb interval; ESCALATED listens at the
        // escalated interval and restarts both timer and timeout.
        trace();
        if (mLocationsEnabled) {
            if (LocationUpdateMode.BREADCRUMB.equals(mLocationUpdateMode)) {
                debug("Starting breadcrumb location updates.");
                cancelEscalationTimer();
                mLocationProvider.startListening(mBreadcrumbInterval);
            } else if (LocationUpdateMode.ESCALATED.equals(mLocationUpdateMode)) {
                debug("Starting escalated location updates.");
                mLocationProvider.startListening(mEscalatedInterval);
                startEscalationTimer();
            } else {
                debug("Stopping location updates.");
                stopLocationUpdates();
            }
        } else { //No subscription...
            debug("Stopping location updates - locations are disabled.");
            stopLocationUpdates();
        }
    }

    private void updateLocationAnalyticsSettings() {
        trace();
        final LocationAnalyticSettings locationAnalyticSettings
                = mConfigurationStorage.getLocationAnalyticSettings();
        final long newBreadcrumbInterval = locationAnalyticSettings.getBreadcrumbLocationUpdateInterval();
        final long newEscalatedInterval = locationAnalyticSettings.getEscalatedLocationUpdateInterval();

        // Restarting only on a real change avoids resetting the escalation timer and timeout
        // whenever the settings key is rewritten with equal values.
        if (newBreadcrumbInterval != mBreadcrumbInterval
                || newEscalatedInterval != mEscalatedInterval) {

            mBreadcrumbInterval = newBreadcrumbInterval;
            mEscalatedInterval = newEscalatedInterval;

            restartLocationUpdates();
        }
    }

    private void updateAccountStatus() {
        trace();
        final boolean locationsEnabled
                = mPreferenceStorage.getAccountStatus().isFiveStarSubscriptionActive();

        // Same guard as for the intervals: an unchanged account status leaves running updates
        // untouched.
        if (locationsEnabled != mLocationsEnabled) {
            mLocationsEnabled = locationsEnabled;
            restartLocationUpdates();
        }
    }
}
