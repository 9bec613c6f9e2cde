/*
 * Decides whether the Fall Detection On card should show. It keeps its own cache of the wearable's
 * connection, pairing and orientation and of the fall detection subscription status, all read from
 * preference storage. The constructor seeds the cache. initialize registers for the two preference
 * keys and re-reads them, refresh re-reads on demand, and onDataUpdated re-reads only the section
 * whose key changed. Every re-read compares against the cache and calls refreshCard only on a real
 * change. shutdown must be called to unregister the observer.
 */
package com.prireria.lively.tabs.cards.falldetectionon;

import com.prireria.lively.R;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateObserver;
import com.prireria.lively.event.Orientation;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.subscription.SubscriptionStatus;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardUpdateCallback;

/**
 * This card is shown when Fall Detection is On: the subscription is active and the wearable is
 * connected, paired and worn in a lanyard orientation. It refreshes when any of these change.
 */
public final class FallDetectionOnCard implements ICard, IDataUpdateObserver
{
    /**
     * The card type reported by getCardType is this layout resource id.
     */
    public static final int CARD_TYPE = R.layout.content_fall_detection_on;

    private final IPreferenceStorage mPreferenceStorage;
    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    private final ICardUpdateCallback mCardUpdateCallback;

    /**
     * Last values seen in storage; isVisible reads only these fields, never storage directly.
     */
    private Orientation mOrientation;
    private boolean mIsConnected;
    private boolean mIsPaired;
    private SubscriptionStatus mFallDetectionSubscriptionStatus;

    /**
     * Uses the shared preference storage and dispatcher instance; call initialize afterwards to
     * start receiving updates.
     */
    public static FallDetectionOnCard create(ICardUpdateCallback cardUpdateCallback)
    {
        return new FallDetectionOnCard(DatabaseComponentFactory.getPreferenceStorage(), DataUpdateDispatcher.getInstance(), cardUpdateCallback);
    }

    /**
     * Package-private so other storage and dispatcher implementations can be supplied from this
     * package. The initial read fires no callback, which leaves isVisible consistent from the
     * start.
     */
    FallDetectionOnCard(
            IPreferenceStorage preferenceStorage,
            IDataUpdateDispatcher dataUpdateDispatcher,
            ICardUpdateCallback cardUpdateCallback)
    {
        mPreferenceStorage = preferenceStorage;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mCardUpdateCallback = cardUpdateCallback;

        LivelyWearableStatus livelyWearableStatus = mPreferenceStorage.getLivelyWearableStatus();
        mOrientation = livelyWearableStatus.getOrientation();
        mIsConnected = livelyWearableStatus.isConnected();
        mIsPaired = livelyWearableStatus.hasMacAddress();

        mFallDetectionSubscriptionStatus = preferenceStorage.getAccountStatus().getFallDetectionSubscriptionStatus();
    }

    @Override
    public void initialize()
    {
        // Observers are registered first and state is re-read second, so no update is lost in
        // between.
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.LIVELY_WEARABLE_STATUS);
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.ACCOUNT_STATUS);

        updateLivelyWearableStatus();
        updateFallDetectionSubscriptionStatus();
    }

    @Override
    public void shutdown()
    {
        // Unregisters the same pair of keys registered in initialize.
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.LIVELY_WEARABLE_STATUS);
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.ACCOUNT_STATUS);
    }

    @Override
    public void refresh()
    {
        updateLivelyWearableStatus();
        updateFallDetectionSubscriptionStatus();
    }

    @Override
    public int getCardType()
    {
        return CARD_TYPE;
    }

    @Override
    public boolean isVisible()
    {
        // All four conditions must hold. Example: active, connected, paired and LanyardGoofy gives
        // true. Disconnecting flips mIsConnected to false, which hides this card, while
        // FallDetectionOffCard becomes visible.
        return mFallDetectionSubscriptionStatus.isActive()
                && mIsConnected
                && mIsPaired
                && isWearableInLanyard();
    }

    @Override
    public void onDataUpdated(String key)
    {
        // Updates for any other key are ignored.
        if (IPreferenceStorage.LIVELY_WEARABLE_STATUS.equals(key))
        {
            updateLivelyWearableStatus();
        }
        else if (IPreferenceStorage.ACCOUNT_STATUS.equals(key))
        {
            updateFallDetectionSubscriptionStatus();
        }
    }

    private void updateLivelyWearableStatus()
    {
        LivelyWearableStatus livelyWearableStatus = mPreferenceStorage.getLivelyWearableStatus();

        // The three results are captured in separate variables so that every helper runs and
        // updates its field; combining the calls with || would skip later ones once one returns
        // true.
        boolean wasConnectionStatusUpdated = updateConnectionStatus(livelyWearableStatus);
        boolean wasOrientationUpdated = updateOrientation(livelyWearableStatus);
        boolean wasPairedStatusUpdated = updatePairedStatus(livelyWearableStatus);

        if (wasConnectionStatusUpdated || wasOrientationUpdated || wasPairedStatusUpdated)
        {
            mCardUpdateCallback.refreshCard(this);
        }
    }

    /**
     * Returns true and stores the value only when the stored connection flag differs from the
     * cached one.
     */
    private boolean updateConnectionStatus(LivelyWearableStatus livelyWearableStatus)
    {
        boolean isConnectionStatusUpdated = false;
        boolean isConnected = livelyWearableStatus.isConnected();

        if (isConnected != mIsConnected)
        {
            mIsConnected = isConnected;
            isConnectionStatusUpdated = true;
        }

        return isConnectionStatusUpdated;
    }

    private boolean updateOrientation(LivelyWearableStatus livelyWearableStatus)
    {
        boolean isOrientationUpdated = false;
        Orientation orientation = livelyWearableStatus.getOrientation();

        if (orientation != mOrientation)
        {
            mOrientation = orientation;
            isOrientationUpdated = true;
        }

        return isOrientationUpdated;
    }

    private boolean updatePairedStatus(LivelyWearableStatus livelyWearableStatus)
    {
        boolean isPairedStatusUpdated = false;
        // A MAC address in the wearable status is what counts as paired.
        boolean isPaired = livelyWearableStatus.hasMacAddress();

        if (isPaired != mIsPaired)
        {
            mIsPaired = isPaired;
            isPairedStatusUpdated = true;
        }

        return isPairedStatusUpdated;
    }

    /**
     * Notifies separately from the wearable update, so refresh may trigger two refreshCard calls.
     */
    private void updateFallDetectionSubscriptionStatus()
    {
        SubscriptionStatus updatedFallDetectionSubscriptionStatus = mPreferenceStorage.getAccountStatus().getFallDetectionSubscriptionStatus();
        if (updatedFallDetectionSubscriptionStatus != mFallDetectionSubscriptionStatus)
        {
            mFallDetectionSubscriptionStatus = updatedFallDetectionSubscriptionStatus;
            mCardUpdateCallback.refreshCard(this);
        }
    }

    /**
     * Any orientation other than the two lanyard values, null included, is treated as not in a
     * lanyard.
     */
    private boolean isWearableInLanyard()
    {
        return mOrientation == Orientation.LanyardRegular
                || mOrientation == Orientation.LanyardGoofy;
    }
}
