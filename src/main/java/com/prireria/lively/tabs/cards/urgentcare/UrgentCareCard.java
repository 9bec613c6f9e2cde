package com.prireria.lively.tabs.cards.urgentcare;

import com.prireria.lively.R;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateObserver;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.subscription.SubscriptionStatus;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardUpdateCallback;

/**
 * Card used to provide Urgent Care services for subscribers.
 */
public class UrgentCareCard implements ICard, IDataUpdateObserver {
    /**
     * The unique identifier for the card type.
     */
    public static final int CARD_TYPE = R.layout.content_urgent_care_card;

    /**
     * The preference storage to use.
     */
    private final IPreferenceStorage mPreferenceStorage;

    /**
     * The data update dispatcher to use.
     */
    private final IDataUpdateDispatcher mDataUpdateDispatcher;

    /**
     * The callback used to refresh the card.
     */
    private final ICardUpdateCallback mCardUpdateCallback;

    /**
     * The current subscription status.
     */
    private SubscriptionStatus mSubscriptionStatus;

    /**
     * Creates an instance of the {@link UrgentCareCard} class.
     *
     * @param cardUpdateCallback The callback used to refresh the card.
     * @return The new instance of the {@link UrgentCareCard} class.
     */
    public static UrgentCareCard create(ICardUpdateCallback cardUpdateCallback) {
        return new UrgentCareCard(DatabaseComponentFactory.getPreferenceStorage(),
                                  DataUpdateDispatcher.getInstance(),
                                  cardUpdateCallback);
    }

    /**
     * Initializes a new instance of the {@link UrgentCareCard} class.
     *
     * @param preferenceStorage    The preference storage to use.
     * @param dataUpdateDispatcher The data update dispatcher to use.
     * @param cardUpdateCallback   The callback used to refresh the card.
     */
    UrgentCareCard(IPreferenceStorage preferenceStorage, IDataUpdateDispatcher dataUpdateDispatcher, ICardUpdateCallback cardUpdateCallback) {
        mPreferenceStorage = preferenceStorage;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mCardUpdateCallback = cardUpdateCallback;
        // Seeded here so isVisible() has a status before initialize() runs. Later checks refresh
        // the card only when the status differs from this one.
        mSubscriptionStatus = preferenceStorage.getAccountStatus().getUrgentCareSubscriptionStatus();
    }

    @Override
    public void initialize() {
        // Registering before the read in updateSubscriptionStatus() means a change after that read
        // still arrives through onDataUpdated().
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.ACCOUNT_STATUS);
        // Picks up any account status change made between construction and registration.
        updateSubscriptionStatus();
    }

    @Override
    public void shutdown() {
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.ACCOUNT_STATUS);
    }

    @Override
    public void refresh() {
        updateSubscriptionStatus();
    }

    @Override
    public int getCardType() {
        return CARD_TYPE;
    }

    @Override
    public boolean isVisible() {
        // The card shows only while the urgent care subscription is active.
        return mSubscriptionStatus.isActive();
    }

    @Override
    public void onDataUpdated(String dataElement) {
        // The constant is on the left so a null dataElement gives false instead of throwing.
        if (IPreferenceStorage.ACCOUNT_STATUS.equals(dataElement)) {
            updateSubscriptionStatus();
        }
    }

    /**
     * Updates the subscription status and notifies the view holder if it changed.
     */
    private void updateSubscriptionStatus() {
        final SubscriptionStatus status = mPreferenceStorage.getAccountStatus().getUrgentCareSubscriptionStatus();
        // This compares references, so an unchanged status triggers no refresh.
        if (status != mSubscriptionStatus) {
            // The field is set before the callback so that isVisible() reflects the new status
            // during the refresh.
            mSubscriptionStatus = status;
            mCardUpdateCallback.refreshCard(this);
        }
    }
}
