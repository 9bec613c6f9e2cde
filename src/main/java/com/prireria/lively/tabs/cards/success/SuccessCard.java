package com.prireria.lively.tabs.cards.success;

import com.prireria.lively.R;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateObserver;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardUpdateCallback;
import com.prireria.logging.ILoggable;

/**
 * Success Card is shown until the user dismisses it.
 */
public class SuccessCard implements ICard, IDataUpdateObserver, ILoggable {
    public static final int CARD_TYPE = R.layout.content_success_card;

    private final IPreferenceStorage mPreferenceStorage;
    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    private final ICardUpdateCallback mCardUpdateCallback;
    private boolean mIsSuccessCardVisible;

    /**
     * create()
     *
     * @param cardUpdateCallback is the callback for invoking refreshCard()
     * @return new instance of SuccessCard
     */
    public static SuccessCard create(ICardUpdateCallback cardUpdateCallback) {
        return new SuccessCard(DatabaseComponentFactory.getPreferenceStorage(),
                DataUpdateDispatcher.getInstance(), cardUpdateCallback);
    }

    SuccessCard(final IPreferenceStorage preferenceStorage,
                final IDataUpdateDispatcher dataUpdateDispatcher,
                final ICardUpdateCallback cardUpdateCallback) {
        trace();
        mPreferenceStorage = preferenceStorage;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mCardUpdateCallback = cardUpdateCallback;
        // The card starts visible unless a dismissal is already stored.
        mIsSuccessCardVisible = !mPreferenceStorage.getOnboardingStatus().wasSuccessCardDismissed();
    }

    /**
     * initialize() the card
     * Register ONBOARDING_STATUS(when card visibility on/off)
     * Update card visibility if dismissed
     */
    @Override
    public void initialize() {
        trace();
        // Registration comes before the visibility check, so a dismissal stored between
        // construction and initialize is still picked up.
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.ONBOARDING_STATUS);
        updateSuccessVisibility();
    }

    /**
     * shutdown() the card
     * Unregister ONBOARDING_STATUS
     */
    @Override
    public void shutdown() {
        trace();
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.ONBOARDING_STATUS);
    }

    /**
     * refresh() the card
     * Refresh if card is dismissed
     */
    @Override
    public void refresh() {
        trace();
        updateSuccessVisibility();
    }

    /**
     * getCardType()
     *
     * @return card type
     */
    @Override
    public int getCardType() {
        trace();
        return CARD_TYPE;
    }

    /**
     * isVisible()
     *
     * @return value of mIsSuccessCardVisible i.e. true OR false
     */
    @Override
    public boolean isVisible() {
        trace();
        return mIsSuccessCardVisible;
    }

    /**
     * Called to notify that the data in IPreferenceStorage.ONBOARDING_STATUS has changed.
     *
     * @param key The key to check for.
     */
    @Override
    public void onDataUpdated(final String key) {
        trace();
        if (IPreferenceStorage.ONBOARDING_STATUS.equals(key)) {
            updateSuccessVisibility();
        }
    }

    /**
     * onCardDismissed
     * Marks the success card as dismissed in the preference storage
     */
    void onCardDismissed() {
        // This only stores the dismissal. The card hides once updateSuccessVisibility next reads
        // the stored status, through onDataUpdated or refresh.
        mPreferenceStorage.setSuccessCardDismissed();
    }

    /**
     * updateSuccessVisibility()
     * Update the card visibility on Dismiss status
     */
    private void updateSuccessVisibility() {
        trace();
        final boolean wasDismissedBefore = mPreferenceStorage.getOnboardingStatus().wasSuccessCardDismissed();
        final boolean isVisibleNow = !wasDismissedBefore;
        // refreshCard is called only on an actual visibility change, so repeated notifications
        // with the same status redraw nothing.
        if (isVisibleNow != mIsSuccessCardVisible) {
            mIsSuccessCardVisible = isVisibleNow;
            mCardUpdateCallback.refreshCard(this);
        }
    }
}
