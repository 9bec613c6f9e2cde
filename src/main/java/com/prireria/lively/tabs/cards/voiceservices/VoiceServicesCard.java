package com.prireria.lively.tabs.cards.voiceservices;

import com.prireria.lively.R;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateObserver;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.subscription.SubscriptionStatus;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardUpdateCallback;
import com.prireria.logging.ILoggable;

/**
 * Implementation of the voice services card.
 */
public class VoiceServicesCard implements ICard, IDataUpdateObserver, ILoggable {
    /**
     * The unique identifier for the card type.
     */
    public static final int CARD_TYPE = R.layout.content_voice_services_card;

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
     * Creates an instance of the {@link VoiceServicesCard} class.
     *
     * @param cardUpdateCallback The callback used to refresh the card.
     * @return The new instance of the {@link VoiceServicesCard} class.
     */
    public static VoiceServicesCard create(ICardUpdateCallback cardUpdateCallback) {
        return new VoiceServicesCard(DatabaseComponentFactory.getPreferenceStorage(),
                                     DataUpdateDispatcher.getInstance(),
                                     cardUpdateCallback);
    }

    /**
     * Initializes a new instance of the {@link VoiceServicesCard} class.
     *
     * @param preferenceStorage    The preference storage to use.
     * @param dataUpdateDispatcher The data update dispatcher to use.
     * @param cardUpdateCallback   The callback used to refresh the card.
     */
    VoiceServicesCard(IPreferenceStorage preferenceStorage, IDataUpdateDispatcher dataUpdateDispatcher, ICardUpdateCallback cardUpdateCallback) {
        trace();
        mPreferenceStorage = preferenceStorage;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mCardUpdateCallback = cardUpdateCallback;
        // Visibility follows the five-star subscription status; this card has no status of its
        // own.
        mSubscriptionStatus = preferenceStorage.getAccountStatus().getFiveStarSubscriptionStatus();
    }

    @Override
    public void initialize() {
        trace();
        // Register first so a change after the read below is still delivered to onDataUpdated().
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.ACCOUNT_STATUS);
        // Catches a change made between construction and registration, and refreshes only if the
        // status differs.
        updateSubscriptionStatus();
    }

    @Override
    public void shutdown() {
        trace();
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.ACCOUNT_STATUS);
    }

    @Override
    public void refresh() {
        trace();
        updateSubscriptionStatus();
    }

    @Override
    public int getCardType() {
        trace();
        return CARD_TYPE;
    }

    @Override
    public boolean isVisible() {
        trace();
        // Shown only while the five-star subscription is active.
        return mSubscriptionStatus.isActive();
    }

    @Override
    public void onDataUpdated(String dataElement) {
        trace();
        // Elements other than the account status are ignored. A null element gives false instead
        // of throwing.
        if (IPreferenceStorage.ACCOUNT_STATUS.equals(dataElement)) {
            updateSubscriptionStatus();
        }
    }

    /**
     * Updates the subscription status and notifies the view holder if it changed.
     */
    private void updateSubscriptionStatus() {
        trace();
        final SubscriptionStatus status = mPreferenceStorage.getAccountStatus().getFiveStarSubscriptionStatus();
        // This compares references, so an unchanged status causes no refresh.
        if (status != mSubscriptionStatus) {
            // Assigned before the callback so isVisible() sees the new status during the refresh.
            mSubscriptionStatus = status;
            mCardUpdateCallback.refreshCard(this);
        }
    }
}
