/*
 * Reports power events through a message sender and keeps the backend informed of battery status
 * changes. initialize registers this object with the power receiver and the sync component, then
 * compares the live status against the stored one. Each later sync repeats that comparison, and
 * only a change is stored and sent. Shutdown, charger and power-on events are forwarded directly,
 * and charger events carry the current battery percentage. shutdown unregisters from both sources,
 * so it is meant to follow initialize.
 */
package com.prireria.lively.remote.power;

import com.prireria.assertions.Assert;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.sync.ISyncComponent;
import com.prireria.lively.remote.sync.ISyncObserver;
import com.prireria.logging.ILoggable;

class PowerComponent implements IPowerComponent,
                                IPowerReceiver.ICallback,
                                ISyncObserver,
                                ILoggable {

    private final IMessageSender mMessageSender;
    private final IPowerProvider mPowerProvider;
    private final IPowerReceiver mPowerReceiver;
    private final ISyncComponent mSyncComponent;
    private final IPreferenceStorage mPreferenceStorage;

    /**
     * Last power status seen. It is Unknown until initialize loads the stored value, and
     * checkPowerStatus compares against it so that an unchanged status is not sent again.
     */
    private PowerStatus mPowerStatus;

    PowerComponent(final IMessageSender messageSender,
                   final IPreferenceStorage preferenceStorage,
                   final IPowerProvider powerProvider,
                   final IPowerReceiver powerReceiver,
                   final ISyncComponent syncComponent) {
        Assert.notNull(messageSender,
                       preferenceStorage,
                       powerProvider,
                       powerReceiver,
                       syncComponent);
        mMessageSender = messageSender;
        mPowerProvider = powerProvider;
        mPowerReceiver = powerReceiver;
        mSyncComponent = syncComponent;
        mPowerStatus = PowerStatus.Unknown;
        mPreferenceStorage = preferenceStorage;
    }

    @Override
    public void initialize() {
        trace();

        mPowerReceiver.registerObserver(this);
        mSyncComponent.registerObserver(this);

        // Seeding from storage means a status that is unchanged since the stored value was written
        // is not sent again at start-up.
        mPowerStatus = mPreferenceStorage.getLastDeviceBatteryLevel();
        checkPowerStatus();
    }

    @Override
    public void shutdown() {
        trace();

        mPowerReceiver.unregister();
        mSyncComponent.unregisterObserver(this);
    }

    @Override
    public void onPowerOn() {
        trace();

        mMessageSender.sendPowerOnMessage();
        mMessageSender.sendFallDetectionStatusMessage();
    }

    @Override
    public void onPowerOff() {
        trace();

        mMessageSender.sendPowerOffMessage();
    }

    @Override
    public void onChargerConnected() {
        trace();

        mMessageSender.sendChargerConnectedMessage(mPowerProvider.getBatteryPercentage());
    }

    @Override
    public void onChargerDisconnected() {
        trace();

        mMessageSender.sendChargerDisconnectedMessage(mPowerProvider.getBatteryPercentage());
    }

    @Override
    public void onSync() {
        trace();

        checkPowerStatus();
    }

    /**
     * Synchronized so that overlapping calls from initialize and onSync cannot both see the same
     * old status and send one change twice.
     */
    private synchronized void checkPowerStatus() {
        trace();

        PowerStatus powerStatus = mPowerProvider.getPowerStatus();
        // For example, with Normal remembered and Low read live, Low is persisted and sent and
        // then becomes the reference. Later syncs send nothing while the status stays Low.
        if (powerStatus != mPowerStatus) {
            mPreferenceStorage.setLastDevicePowerStatus(powerStatus);
            mMessageSender.sendPowerStatusMessage(powerStatus);
            mPowerStatus = powerStatus;
        }
    }
}
