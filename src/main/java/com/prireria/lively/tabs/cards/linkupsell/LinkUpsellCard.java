/*
 * Mirrors the Link card with the test inverted: this card is visible only while the Link
 * subscription status is not active. The status is cached from preference storage at construction.
 * It is re-read on initialize, on refresh, and on dispatcher updates for the account-status key. A
 * changed value is stored and triggers a redraw through the card callback. initialize and shutdown
 * register and unregister the card with the dispatcher, and each method also logs a trace.
 */
package com.prireria.lively.tabs.cards.linkupsell;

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

public final class LinkUpsellCard implements ICard, IDataUpdateObserver, ILoggable
{
    /**
     * The layout resource id serves as the card type used to pick this card's layout.
     */
    public static final int CARD_TYPE = R.layout.content_link_upsell_card;

    private final IPreferenceStorage mPreferenceStorage;
    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    private final ICardUpdateCallback mCardUpdateCallback;
    private SubscriptionStatus mSubscriptionStatus;

    /**
     * Wires in the shared preference storage and the dispatcher singleton; tests or callers can
     * use the package-private constructor instead.
     */
    public static LinkUpsellCard create(final ICardUpdateCallback cardUpdateCallback)
    {
        final IPreferenceStorage preferenceStorage = DatabaseComponentFactory.getPreferenceStorage();

        final IDataUpdateDispatcher dataUpdateDispatcher = DataUpdateDispatcher.getInstance();

        return new LinkUpsellCard(
                preferenceStorage,
                dataUpdateDispatcher,
                cardUpdateCallback);
    }

    LinkUpsellCard(final IPreferenceStorage preferenceStorage,
                   final IDataUpdateDispatcher dataUpdateDispatcher,
                   final ICardUpdateCallback cardUpdateCallback)
    {
        trace();
        mPreferenceStorage = preferenceStorage;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mCardUpdateCallback = cardUpdateCallback;
        // Caching the status at construction lets visibility be asked before initialize.
        mSubscriptionStatus = preferenceStorage.getAccountStatus().getLinkSubscriptionStatus();
    }

    @Override
    public void initialize()
    {
        trace();
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.ACCOUNT_STATUS);
        // Reading again after registration means a change that landed before the observer was
        // attached still triggers a redraw.
        updateSubscriptionStatus();
    }

    @Override
    public void shutdown()
    {
        trace();
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.ACCOUNT_STATUS);
    }

    @Override
    public void refresh()
    {
        trace();
        updateSubscriptionStatus();
    }

    @Override
    public int getCardType()
    {
        trace();
        return CARD_TYPE;
    }

    @Override
    public boolean isVisible()
    {
        trace();
        // Only show this card if the user does not have an active link subscription
        return !mSubscriptionStatus.isActive();
    }

    @Override
    public void onDataUpdated(final String key)
    {
        trace();
        // Notifications for any key other than account status are ignored.
        if (IPreferenceStorage.ACCOUNT_STATUS.equals(key))
        {
            updateSubscriptionStatus();
        }
    }

    private void updateSubscriptionStatus()
    {
        trace();
        final SubscriptionStatus newSubscriptionStatus =
                mPreferenceStorage.getAccountStatus().getLinkSubscriptionStatus();

        // The card is redrawn only when the new status differs from the cached one by !=; an equal
        // status leaves everything unchanged.
        if (newSubscriptionStatus != mSubscriptionStatus)
        {
            mSubscriptionStatus = newSubscriptionStatus;
            mCardUpdateCallback.refreshCard(this);
        }
    }
}
