/*
 * Assembles the health tab from four cards, the view holder factories that render them, an icon, a
 * title and an analytics label. One CardUpdateCallback is created and handed both to the cards
 * that take one and to the Tab, which joins a card's refresh requests to the tab that shows it.
 * Each card's CARD_TYPE serves as the key linking the card to its view holder factory.
 */
package com.prireria.lively.tabs.health;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.remote.database.events.IEventStorage;
import com.prireria.lively.tabs.Tab;
import com.prireria.lively.tabs.cards.AddStepCountCardViewHolderFactory;
import com.prireria.lively.tabs.cards.CardUpdateCallback;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardViewHolderFactory;
import com.prireria.lively.tabs.cards.StepCountCardViewHolderFactory;
import com.prireria.lively.tabs.cards.StepHistoryCardViewHolderFactory;
import com.prireria.lively.tabs.cards.addstepcount.AddStepCountCard;
import com.prireria.lively.tabs.cards.dailyhealthtip.DailyHealthTipCard;
import com.prireria.lively.tabs.cards.dailyhealthtip.DailyHealthTipCardViewHolderFactory;
import com.prireria.lively.tabs.cards.stepcount.StepCountCard;
import com.prireria.lively.tabs.cards.stephistory.StepHistoryCard;
import com.prireria.lively.tracking.ViewLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory to create a health tab.
 */
public final class HealthTabFactory {

    /**
     * Prevents a default instance of the {@link HealthTabFactory} class from being created.
     */
    private HealthTabFactory() {
    }

    /**
     * Creates the tab.
     *
     * @param applicationContext The context to use.
     * @param eventStorage       The event storage.
     * @return A new instance of the {@link Tab} class.
     */
    public static Tab createTab(Context applicationContext, IEventStorage eventStorage) {
        // This single instance must be the same one given to the cards and to the Tab; a separate
        // instance would leave the cards' refresh requests unconnected to this tab.
        CardUpdateCallback cardUpdateCallback = new CardUpdateCallback();

        // Cards are passed to the Tab in the order they are added here. The daily health tip card
        // is built from the context alone and gets no update callback.
        List<ICard> testCards = new ArrayList<>();
        testCards.add(DailyHealthTipCard.create(applicationContext));
        testCards.add(StepCountCard.create(cardUpdateCallback, eventStorage));
        testCards.add(AddStepCountCard.create(cardUpdateCallback));
        testCards.add(StepHistoryCard.create(cardUpdateCallback, eventStorage));

        // Every card added above needs its CARD_TYPE registered here, or the tab has no factory
        // for it; SparseArray.put with a repeated key replaces the earlier factory.
        SparseArray<ICardViewHolderFactory> cardViewHolderFactories = new SparseArray<>();
        cardViewHolderFactories.put(DailyHealthTipCard.CARD_TYPE, new DailyHealthTipCardViewHolderFactory());
        cardViewHolderFactories.put(StepCountCard.CARD_TYPE, new StepCountCardViewHolderFactory());
        cardViewHolderFactories.put(AddStepCountCard.CARD_TYPE, new AddStepCountCardViewHolderFactory());
        cardViewHolderFactories.put(StepHistoryCard.CARD_TYPE, new StepHistoryCardViewHolderFactory());

        // The icon variant is chosen once, at creation, from whether the core is available, and is
        // not checked again afterwards.
        Drawable drawable = ContextCompat.getDrawable(applicationContext, CoreValidator.isCoreAvailable()
                ? R.drawable.ic_tab_health_t5
                : R.drawable.ic_tab_health);

        // The title string is resolved from the application context's resources here, once, when
        // the tab is created.
        return new Tab(drawable,
                       applicationContext.getResources().getString(R.string.tab_health_title),
                       testCards,
                       cardViewHolderFactories,
                       cardUpdateCallback,
                       ViewLabel.Health);
    }
}
