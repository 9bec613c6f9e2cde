/*
 * Keeps a card visible only while the account's Link subscription status is active. The status is
 * read from preference storage at construction and cached. It is re-read on initialize, on
 * refresh, and whenever the dispatcher reports a change to the account-status key. When the fresh
 * value differs from the cached one, the card stores it and asks the card callback to redraw this
 * card. initialize registers the card with the dispatcher and shutdown unregisters it, so the two
 * calls must be made as a pair.
 */
package com.prireria.lively.tabs.cards.link;

import com.prireria.lively.R;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateObserver;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.subscription.SubscriptionStatus;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardUpdateCallback;

public final class LinkCard implements ICard, IDataUpdateObserver
{
    /**
     * The layout resource id doubles as the card type, so each card kind is tied to the layout it
     * inflates.
     */
    public static final int CARD_TYPE = R.layout.content_link_card;

    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    private final ICardUpdateCallback mCardUpdateCallback;
    private final IPreferenceStorage mPreferenceStorage;
    private SubscriptionStatus mSubscriptionStatus;

    /**
     * Wires in the shared preference storage and the dispatcher singleton; the package-private
     * constructor takes these directly so other instances can be passed in.
     */
    public static LinkCard create(final ICardUpdateCallback cardUpdateCallback)
    {
        final IPreferenceStorage preferenceStorage = DatabaseComponentFactory.getPreferenceStorage();

        final IDataUpdateDispatcher dataUpdateDispatcher = DataUpdateDispatcher.getInstance();

        return new LinkCard(
                preferenceStorage,
                dataUpdateDispatcher,
                cardUpdateCallback);
    }

    LinkCard(final IPreferenceStorage preferenceStorage,
             final IDataUpdateDispatcher dataUpdateDispatcher,
             final ICardUpdateCallback cardUpdateCallback)
    {
        mPreferenceStorage = preferenceStorage;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mCardUpdateCallback = cardUpdateCallback;
        // Seeding the cache here lets isVisible answer before initialize has run.
        mSubscriptionStatus = preferenceStorage.getAccountStatus().getLinkSubscriptionStatus();
    }

    @Override
    public void initialize()
    {
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.ACCOUNT_STATUS);
        // Re-reading after registering catches any change made between construction and
        // registration; the card is redrawn only if the status actually changed.
        updateSubscriptionStatus();
    }

    @Override
    public void shutdown()
    {
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.ACCOUNT_STATUS);
    }

    @Override
    public void refresh()
    {
        updateSubscriptionStatus();
    }

    @Override
    public int getCardType()
    {
        return CARD_TYPE;
    }

    @Override
    public boolean isVisible()
    {
        // Only show the Link card if the user has an active Link subscription.
        return mSubscriptionStatus.isActive();
    }

    @Override
    public void onDataUpdated(final String key)
    {
        // Only the account-status key matters; notifications for any other key are ignored.
        if (IPreferenceStorage.ACCOUNT_STATUS.equals(key))
        {
            updateSubscriptionStatus();
        }
    }

    private void updateSubscriptionStatus()
    {
        final SubscriptionStatus newSubscriptionStatus =
                mPreferenceStorage.getAccountStatus().getLinkSubscriptionStatus();

        // The statuses are compared with !=, so an unchanged status causes no store and no
        // callback, which avoids needless redraws.
        if (newSubscriptionStatus != mSubscriptionStatus)
        {
            mSubscriptionStatus = newSubscriptionStatus;
            mCardUpdateCallback.refreshCard(this);
        }
    }
}
