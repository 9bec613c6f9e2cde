/*
 * Decides whether the Fall Detection Off card should show, by caching the wearable's connection,
 * pairing and orientation, together with the fall detection subscription status read from
 * preference storage. The constructor fills this cache. Afterwards initialize, refresh and
 * onDataUpdated re-read storage, and they call the card update callback only when a cached value
 * actually changed. Callers should construct the card, call initialize to start observing the two
 * preference keys, and call shutdown to stop. With an active subscription, isVisible is the exact
 * opposite of FallDetectionOnCard.isVisible, so at most one of the two cards shows.
 */
package com.prireria.lively.tabs.cards.falldetectionoff;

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
 * This card is shown when the Fall Detection subscription is active, but Fall Detection is OFF
 * because the wearable is not connected, not paired, or not worn in a lanyard orientation.
 */
public final class FallDetectionOffCard implements ICard, IDataUpdateObserver
{
    /**
     * The layout resource id is also the value getCardType reports as the card type.
     */
    public static final int CARD_TYPE = R.layout.content_fall_detection_off;

    private final IPreferenceStorage mPreferenceStorage;
    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    private final ICardUpdateCallback mCardUpdateCallback;

    /**
     * Cached copies of the last values read from storage; each update helper compares against
     * these to decide whether anything changed.
     */
    private Orientation mOrientation;
    private boolean mIsConnected;
    private boolean mIsPaired;
    private SubscriptionStatus mFallDetectionSubscriptionStatus;

    /**
     * Wires the card to the shared preference storage and the dispatcher instance; the card
     * observes nothing until initialize runs.
     */
    public static FallDetectionOffCard create(ICardUpdateCallback cardUpdateCallback)
    {
        return new FallDetectionOffCard(DatabaseComponentFactory.getPreferenceStorage(), DataUpdateDispatcher.getInstance(), cardUpdateCallback);
    }

    /**
     * Package-private so callers in this package can supply their own storage and dispatcher. It
     * reads the current state once so isVisible has values before initialize, and it fires no
     * callback.
     */
    FallDetectionOffCard(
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
        // Registration happens before the re-read below, so a change that lands between
        // construction and registration is still picked up and reported through the callback.
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.LIVELY_WEARABLE_STATUS);
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.ACCOUNT_STATUS);

        updateLivelyWearableStatus();
        updateFallDetectionSubscriptionStatus();
    }

    @Override
    public void shutdown()
    {
        // Removes exactly the two keys that initialize registered.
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
        // The subscription must be active and at least one wearable condition must fail. Example:
        // active, connected and paired, but the orientation is neither lanyard value, gives true.
        // With all three conditions met it gives false.
        return mFallDetectionSubscriptionStatus.isActive()
                && (!mIsConnected || !mIsPaired || !isWearableInLanyard());
    }

    @Override
    public void onDataUpdated(String key)
    {
        // Keys other than the two registered ones fall through both branches and are ignored.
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

        // All three helpers run before the check so every cached field gets updated. Placing the
        // calls directly inside the || would short-circuit and leave later fields stale. The
        // callback fires at most once here, even if all three values changed.
        boolean wasConnectionStatusUpdated = updateConnectionStatus(livelyWearableStatus);
        boolean wasOrientationUpdated = updateOrientation(livelyWearableStatus);
        boolean wasPairedStatusUpdated = updatePairedStatus(livelyWearableStatus);

        if (wasConnectionStatusUpdated || wasOrientationUpdated || wasPairedStatusUpdated)
        {
            mCardUpdateCallback.refreshCard(this);
        }
    }

    /**
     * Stores the new connection flag and returns true only when it differs from the cached one.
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

    /**
     * Same compare-and-store pattern as the connection helper, applied to orientation using !=.
     */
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
        // Paired is taken to mean that the stored wearable status has a MAC address.
        boolean isPaired = livelyWearableStatus.hasMacAddress();

        if (isPaired != mIsPaired)
        {
            mIsPaired = isPaired;
            isPairedStatusUpdated = true;
        }

        return isPairedStatusUpdated;
    }

    /**
     * Fires its own callback, so a single refresh can call refreshCard twice when both the
     * wearable and subscription states changed.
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
     * Only the two lanyard values count; any other orientation, including null, yields false.
     */
    private boolean isWearableInLanyard()
    {
        return mOrientation == Orientation.LanyardRegular
                || mOrientation == Orientation.LanyardGoofy;
    }
}
