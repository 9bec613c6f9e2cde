/*
 * Shows the urgent response upsell card while the account status's FiveStar subscription status is
 * anything other than OK. The status is read at construction and cached. initialize registers for
 * ACCOUNT_STATUS and re-reads it, shutdown unregisters that key, and refresh re-reads it. The
 * update callback fires only when a fresh read differs from the cache.
 */
package com.prireria.lively.tabs.cards.addurgentresponse;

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
 * Card that prompts the person to subscribe for urgent response.
 */
public class UrgentResponseUpsellCard implements ICard, IDataUpdateObserver
{
    public static final int CARD_TYPE = R.layout.content_urgent_response_upsell_card;

    private final IPreferenceStorage mPreferenceStorage;
    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    private final ICardUpdateCallback mCardUpdateCallBack;

    /**
     * Cached status used only to detect changes; isVisible does not read it.
     */
    private SubscriptionStatus mSubscriptionStatus;

    public static UrgentResponseUpsellCard create(ICardUpdateCallback cardUpdateCallback)
    {
        return new UrgentResponseUpsellCard(DatabaseComponentFactory.getPreferenceStorage(), DataUpdateDispatcher.getInstance(), cardUpdateCallback);
    }

    UrgentResponseUpsellCard(IPreferenceStorage preferenceStorage, IDataUpdateDispatcher dataUpdateDispatcher, ICardUpdateCallback cardUpdateCallback)
    {
        mPreferenceStorage = preferenceStorage;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mCardUpdateCallBack = cardUpdateCallback;

        mSubscriptionStatus = mPreferenceStorage.getAccountStatus().getFiveStarSubscriptionStatus();
    }

    @Override
    public void initialize()
    {
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.ACCOUNT_STATUS);
        updateSubscriptionsStatus();
    }

    @Override
    public void shutdown()
    {
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.ACCOUNT_STATUS);
    }

    @Override
    public void refresh()
    {
        updateSubscriptionsStatus();
    }

    @Override
    public int getCardType()
    {
        return CARD_TYPE;
    }

    @Override
    public boolean isVisible()
    {
        // Visibility reads storage directly on every call rather than using the cached field, so
        // it reflects the stored status even before onDataUpdated or refresh has updated the
        // cache. Every status other than OK shows the card.
        return mPreferenceStorage.getAccountStatus().getFiveStarSubscriptionStatus() != SubscriptionStatus.OK;
    }

    @Override
    public void onDataUpdated(String key)
    {
        // Only ACCOUNT_STATUS updates trigger a re-read; other keys are ignored.
        if (IPreferenceStorage.ACCOUNT_STATUS.equals(key))
        {
            updateSubscriptionsStatus();
        }
    }

    private void updateSubscriptionsStatus()
    {
        SubscriptionStatus subscriptionStatus = mPreferenceStorage.getAccountStatus().getFiveStarSubscriptionStatus();
        // Equal statuses make no callback, so repeated refresh calls with unchanged storage redraw
        // nothing.
        if (mSubscriptionStatus != subscriptionStatus)
        {
            mSubscriptionStatus = subscriptionStatus;
            mCardUpdateCallBack.refreshCard(this);
        }
    }
}
