/*
 * Holds what the tabbed screen needs to show one tab: its icon, title, cards, view-holder
 * factories keyed by int, and a card update callback. initialize, refresh and shutdown each fan
 * out to every card in list order, and onVisible records a screen view under the tab's ViewLabel.
 * All fields are set once in the constructor, and the card list and factory array are returned as
 * given, so callers share them with the tab.
 */
package com.prireria.lively.tabs;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardUpdateCallback;
import com.prireria.lively.tabs.cards.ICardViewHolderFactory;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.ViewLabel;
import com.prireria.logging.ILoggable;

import java.util.List;

public final class Tab implements ILoggable
{
    private final Drawable mIcon;
    private final String mTitle;
    private final List<ICard> mCards;
    private final SparseArray<ICardViewHolderFactory> mCardViewHolderFactories;
    private final ICardUpdateCallback mCardUpdateCallback;
    private final ViewLabel mViewLabel;

    public Tab(Drawable icon,
               String title,
               List<ICard> cards,
               SparseArray<ICardViewHolderFactory> cardViewHolderFactories,
               ICardUpdateCallback cardUpdateCallback,
               ViewLabel viewLabel)
    {
        // No null checks are made; onVisible dereferences mViewLabel and the lifecycle methods
        // iterate mCards, so both must be non-null.
        mIcon = icon;
        mTitle = title;
        mCards = cards;
        mCardViewHolderFactories = cardViewHolderFactories;
        mCardUpdateCallback = cardUpdateCallback;
        mViewLabel = viewLabel;
    }

    public Drawable getIcon()
    {
        return mIcon;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public List<ICard> getCards()
    {
        return mCards;
    }

    public SparseArray<ICardViewHolderFactory> getCardViewHolderFactories()
    {
        return mCardViewHolderFactories;
    }

    public ICardUpdateCallback getCardUpdateCallback()
    {
        return mCardUpdateCallback;
    }

    public void onVisible()
    {
        trace();
        // The same label is reported twice, once to Analytics as the enum and once to Firebase as
        // its getName() string.
        Analytics.trackView(mViewLabel);
        FirebaseAnalyticsEventLogger.logScreenView(mViewLabel.getName());
        // Compares enum constant names; for the Meds label the clicked flag is written true on
        // every visible event, not just the first.
        if (mViewLabel.name().equals(ViewLabel.Meds.name()))
        {
            final IPreferenceStorage preferenceStorage = DatabaseComponentFactory.getPreferenceStorage();
            preferenceStorage.setLivelyMedsTabClickedStatus(true);
        }
    }

    public void shutdown()
    {
        trace();
        for (ICard card : mCards)
        {
            card.shutdown();
        }
    }

    public void refresh()
    {
        trace();
        for (ICard card : mCards)
        {
            card.refresh();
        }
    }

    public void initialize()
    {
        trace();
        for (ICard card : mCards)
        {
            card.initialize();
        }
    }
}
