/*
 * Shows the urgent care subscription prompt while the urgent care subscription status in the
 * account status is not active. The status is read at construction and cached. initialize
 * registers for ACCOUNT_STATUS updates and re-reads it, shutdown unregisters the same key, and
 * refresh re-reads it on demand. The callback is asked to redraw the card only when a fresh read
 * differs from the cached status, and isVisible answers from the cache.
 */
package com.prireria.lively.tabs.cards.addurgentcare;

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
 * Card that prompts the person to subscribe for urgent care.
 */
public class AddUrgentCareCard implements ICard, IDataUpdateObserver
{
    public static final int CARD_TYPE = R.layout.content_add_urgent_care_card;

    private final IPreferenceStorage mPreferenceStorage;
    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    private final ICardUpdateCallback mCardUpdateCallback;

    /**
     * Cached status used by isVisible; after construction it is replaced only through
     * updateSubscriptionStatus.
     */
    private SubscriptionStatus mSubscriptionStatus;

    public static AddUrgentCareCard create(ICardUpdateCallback cardUpdateCallback)
    {
        return new AddUrgentCareCard(DatabaseComponentFactory.getPreferenceStorage(), DataUpdateDispatcher.getInstance(), cardUpdateCallback);
    }

    AddUrgentCareCard(IPreferenceStorage preferenceStorage, IDataUpdateDispatcher dataUpdateDispatcher, ICardUpdateCallback cardUpdateCallback)
    {
        mPreferenceStorage = preferenceStorage;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mCardUpdateCallback = cardUpdateCallback;

        mSubscriptionStatus = mPreferenceStorage.getAccountStatus().getUrgentCareSubscriptionStatus();
    }

    @Override
    public void initialize()
    {
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.ACCOUNT_STATUS);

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
        return !mSubscriptionStatus.isActive();
    }

    @Override
    public void onDataUpdated(String key)
    {
        // Updates for any other key are ignored and cause no refresh.
        if (IPreferenceStorage.ACCOUNT_STATUS.equals(key))
        {
            updateSubscriptionStatus();
        }
    }

    private void updateSubscriptionStatus()
    {
        SubscriptionStatus subscriptionStatus = mPreferenceStorage.getAccountStatus().getUrgentCareSubscriptionStatus();
        // A status identical to the cached one causes no redraw, so repeated refresh calls with
        // unchanged storage make no callback.
        if (subscriptionStatus != mSubscriptionStatus)
        {
            mSubscriptionStatus = subscriptionStatus;
            mCardUpdateCallback.refreshCard(this);
        }
    }

}
