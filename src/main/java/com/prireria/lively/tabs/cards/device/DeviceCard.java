package com.prireria.lively.tabs.cards.device;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateObserver;
import com.prireria.lively.event.BatteryLevel;
import com.prireria.lively.event.Orientation;
import com.prireria.lively.helpers.IBatteryLevelHelper;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.subscription.SubscriptionStatus;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardUpdateCallback;

/**
 * Card showing the status of the Lively wearable.
 */
public final class DeviceCard implements ICard, IDataUpdateObserver {
    /**
     * The card type is the layout resource id, so the view holder factory inflates this same
     * value. Changing it changes both the card type and the layout.
     */
    public static final int CARD_TYPE = R.layout.content_device_card;

    private final IPreferenceStorage mPreferenceStorage;
    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    private final ICardUpdateCallback mCardUpdateCallback;
    private final IBatteryLevelHelper mBatteryLevelHelper;

    private final Context mContext;

    private Orientation mOrientation;
    private boolean mIsConnected;
    private boolean mIsPaired;
    private BatteryLevel mBatteryLevel;
    private String mVersion;
    private SubscriptionStatus mFallDetectionSubscriptionStatus;

    /**
     * Factory method to create an instance of DeviceCard class
     *
     * @param context The context.
     * @param callback The callback used to trigger card updates.
     * @param batteryLevelHelper The helper for voltages and battery levels
     * @return an instance of DeviceCard class.
     */
    public static DeviceCard create(final Context context, final ICardUpdateCallback callback, final IBatteryLevelHelper batteryLevelHelper) {
        return new DeviceCard(DatabaseComponentFactory.getPreferenceStorage(), DataUpdateDispatcher.getInstance(), callback, context, batteryLevelHelper);
    }

    DeviceCard(final IPreferenceStorage preferenceStorage, final IDataUpdateDispatcher dataUpdateDispatcher, final ICardUpdateCallback callback,
                      final Context context, final IBatteryLevelHelper batteryLevelHelper) {
        mPreferenceStorage = preferenceStorage;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mCardUpdateCallback = callback;
        mBatteryLevelHelper = batteryLevelHelper;

        mContext = context;

        // Takes a snapshot of the stored status at construction. initialize() reads it again, and
        // it only refreshes the card if the value changed in between.
        final LivelyWearableStatus status = mPreferenceStorage.getLivelyWearableStatus();
        mOrientation = status.getOrientation();
        mIsConnected = status.isConnected();
        mIsPaired = status.hasMacAddress();
        mVersion = status.getFirmwareVersion();
        mBatteryLevel = mBatteryLevelHelper.fromVoltage(status.getAverageBatteryVoltage());
        mFallDetectionSubscriptionStatus = preferenceStorage.getAccountStatus().getFallDetectionSubscriptionStatus();
    }

    @Override
    public void initialize() {
        // Observers are registered before the status is read again. A change stored in between is
        // then still reported through onDataUpdated, not lost.
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.LIVELY_WEARABLE_STATUS);
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.ACCOUNT_STATUS);
        updateLivelyWearableStatus();
        updateFallDetectionSubscriptionStatus();
    }

    @Override
    public void shutdown() {
        // Must unregister exactly the keys that initialize() registered. Otherwise the dispatcher
        // keeps calling this card after shutdown.
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.LIVELY_WEARABLE_STATUS);
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.ACCOUNT_STATUS);
    }

    @Override
    public void refresh() {
        updateLivelyWearableStatus();
        updateFallDetectionSubscriptionStatus();
    }

    @Override
    public final int getCardType() {
        return CARD_TYPE;
    }

    @Override
    public final boolean isVisible() {
        // The card is shown only while a wearable MAC address is stored. Connection state does not
        // affect visibility.
        return mIsPaired;
    }

    @Override
    public void onDataUpdated(final String key) {
        // Any other key is ignored.
        if (IPreferenceStorage.LIVELY_WEARABLE_STATUS.equals(key)) {
            updateLivelyWearableStatus();
        } else if (IPreferenceStorage.ACCOUNT_STATUS.equals(key)){
            updateFallDetectionSubscriptionStatus();
        }
    }

    /**
     * Gets the text for the connection status
     *
     * @return the text for the connection status
     */
    String getConnectionText(){
        return mContext.getString(mIsConnected ? R.string.card_device_connected : R.string.card_device_disconnected);
    }

    /**
     * Gets the text color for the connection status
     *
     * @return the text color for the connection status
     */
    int getConnectionTextColor(){
        return ContextCompat.getColor(mContext,mIsConnected ? R.color.green_80 : R.color.coral_60);
    }

    /**
     * Gets the version of the lively wearable
     *
     * @return the version string
     */
    String getVersion() {
        // A missing firmware version becomes an empty string, so the version format never prints
        // "null".
        return mVersion == null ? "" : mVersion;
    }

    /**
     * Gets the text for the fall detection description
     *
     * @return the text for the fall detection description
     */
    String getFallDetectionStatusText() {
        // The subscription is checked first. Without an active subscription the text is always the
        // "off" description, whatever the connection or orientation.
        if (!isFallDetectionSubscriptionActive()) {
            return mContext.getString(R.string.card_device_fall_detection_description_off);
        } else {
            return mContext.getString(isFallDetectionAvailable() ?
                    R.string.card_device_fall_detection_description_on :
                    R.string.card_device_fall_detection_description_off);
        }
    }

    /**
     * Gets the text for the reason why fall detection is unavailable
     *
     * @return the text for the reason why fall detection is unavailable
     */
    String getLackOfFallDetectionReason() {
        if (!isFallDetectionSubscriptionActive())
        {
            return mContext.getString(R.string.need_subscription_for_fall);
        } else {
            // Here the subscription is active but fall detection is unavailable. So either the
            // wearable is connected but not in a lanyard orientation, or it is not connected at
            // all.
            return mContext.getString(mIsConnected ? R.string.bad_lanyard_position : R.string.no_device_connected);
        }
    }

    /**
     * Gets the visibility for 'Turn on Fall Detection' button
     *
     * @return the visibility for 'Turn on Fall Detection' button
     */
    int getTurnOnButtonVisibility() {
        // This depends only on connection and orientation, not on the subscription. The button can
        // be hidden while the subscription is inactive.
        return isFallDetectionAvailable()? View.GONE : View.VISIBLE;
    }

    /**
     * Gets the resource for the default image based on the connection status
     *
     * @return the resource for the default image based on the connection status
     */
    int getConnectionImage() {
        return mIsConnected? R.drawable.ic_wearable_connected : R.drawable.ic_wearable_disconnected;
    }

    /**
     * Gets whether or not the fall detection subscription is active
     *
     * @return true if the fall detection subscription is active, false otherwise
     */
    boolean isFallDetectionSubscriptionActive(){
        // Throws a NullPointerException if the account status gave no fall detection subscription
        // status.
        return mFallDetectionSubscriptionStatus.isActive();
    }

    /**
     * Gets if fall detection is available and can be turned on
     *
     * @return true if fall detection is available and can be turned on, false otherwise
     */
    boolean isFallDetectionAvailable(){
        // Both conditions are needed. A connected wearable in a non-lanyard orientation does not
        // count as available.
        return mIsConnected && isWearableInLanyard();
    }

    /**
     * Gets the Battery level category of the lively wearable
     *
     * @return the battery level of the lively wearable
     */
    BatteryLevel getBatteryLevel() {
        return mBatteryLevel;
    }

    /**
     * Indicates if the battery icon should be visible
     *
     * @return True if the battery icon should be visible, false otherwise
     */
    boolean isBatteryIconNeeded() {
        // Any level other than Good shows the icon.
        return mBatteryLevel != BatteryLevel.Good;
    }

    /**
     * This method updates the LivelyWearableStatus.
     */
    private void updateLivelyWearableStatus() {
        final LivelyWearableStatus livelyWearableStatus = mPreferenceStorage.getLivelyWearableStatus();

        // Each update runs as its own statement, so every field is stored. Folding the calls into
        // one || expression would skip the later updates after the first change.
        final boolean isConnectedUpdated = updateConnectionStatus(livelyWearableStatus);
        final boolean orientationUpdated = updateOrientation(livelyWearableStatus);
        final boolean isPairedUpdated = updatePairedStatus(livelyWearableStatus);
        final boolean isBatteryLevelUpdated = updateBatteryLevel(livelyWearableStatus);

        // At most one refresh is requested, however many fields changed.
        if (isConnectedUpdated || orientationUpdated || isPairedUpdated || isBatteryLevelUpdated) {
            mCardUpdateCallback.refreshCard(this);
        }
    }

    /**
     * This method updates the device connection status flag.
     *
     * @param livelyWearableStatus The lively wearable status to process.
     *
     * @return True if the field was updated based on the parameter provided, false otherwise.
     */
    private boolean updateConnectionStatus(final LivelyWearableStatus livelyWearableStatus) {
        boolean isChanged = false;

        final boolean isConnected = livelyWearableStatus.isConnected();
        if (isConnected != mIsConnected) {
            mIsConnected = isConnected;

            isChanged = true;
        }

        return isChanged;
    }

    /**
     * This method updates the device orientation.
     *
     * @param livelyWearableStatus The lively wearable status to process.
     *
     * @return True if the field was updated based on the parameter provided, false otherwise.
     */
    private boolean updateOrientation(final LivelyWearableStatus livelyWearableStatus) {
        boolean isChanged = false;

        final Orientation orientation = livelyWearableStatus.getOrientation();
        // Compared with != by reference. A refresh fires only when a different value is returned.
        if (orientation != mOrientation) {
            mOrientation = orientation;

            isChanged = true;
        }

        return isChanged;
    }

    /**
     * This method updates the MAC address availability flag.
     *
     * @param livelyWearableStatus The lively wearable status to process.
     *
     * @return True if the field was updated based on the parameter provided, false otherwise.
     */
    private boolean updatePairedStatus(final LivelyWearableStatus livelyWearableStatus) {
        boolean isChanged = false;

        final boolean isPaired = livelyWearableStatus.hasMacAddress();
        if (isPaired != mIsPaired) {
            mIsPaired = isPaired;

            isChanged = true;
        }

        return isChanged;
    }

    /**
     * This method updates the battery level.
     *
     * @param livelyWearableStatus The lively wearable status to process.
     *
     * @return True if the field was updated based on the parameter provided, false otherwise.
     */
    private boolean updateBatteryLevel(final LivelyWearableStatus livelyWearableStatus) {
        boolean isChanged = false;

        // The voltage is reduced to a BatteryLevel before comparing. Voltage changes within the
        // same level do not refresh the card.
        final BatteryLevel batteryLevel = mBatteryLevelHelper.fromVoltage(livelyWearableStatus.getAverageBatteryVoltage());
        if (batteryLevel != mBatteryLevel) {
            mBatteryLevel = batteryLevel;

            isChanged = true;
        }

        return isChanged;
    }

    /**
     * This method updates the fall detection subscription status.
     */
    private void updateFallDetectionSubscriptionStatus() {
        // Compared by reference with !=. A different returned instance counts as a change and
        // refreshes the card.
        final SubscriptionStatus subscriptionStatus = mPreferenceStorage.getAccountStatus().getFallDetectionSubscriptionStatus();
        if (subscriptionStatus != mFallDetectionSubscriptionStatus) {
            mFallDetectionSubscriptionStatus = subscriptionStatus;

            mCardUpdateCallback.refreshCard(this);
        }
    }

    /**
     * This method checks if orientation is either LanyardRegular or LanyardGoofy.
     *
     * @return True if orientation is either LanyardRegular or LanyardGoofy.
     */
    private boolean isWearableInLanyard() {
        // Only these two orientations count as being worn in the lanyard. Every other orientation,
        // including null, makes fall detection unavailable.
        return mOrientation == Orientation.LanyardRegular || mOrientation == Orientation.LanyardGoofy;
    }
}
