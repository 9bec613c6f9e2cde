/*
 * Builds the services tab from nine cards in a fixed order, a view holder factory for each of
 * their card types, an icon and a title. A single CardUpdateCallback is passed to every card whose
 * create method takes one and then to the Tab. Only the icon depends on CoreValidator; the title
 * uses one string resource either way.
 */
package com.prireria.lively.tabs.services;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.tabs.Tab;
import com.prireria.lively.tabs.cards.AddUrgentCareCardViewHolderFactory;
import com.prireria.lively.tabs.cards.CardUpdateCallback;
import com.prireria.lively.tabs.cards.FallDetectionOffCardViewHolderFactory;
import com.prireria.lively.tabs.cards.FallDetectionOnCardViewHolderFactory;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardViewHolderFactory;
import com.prireria.lively.tabs.cards.LinkUpsellViewHolderFactory;
import com.prireria.lively.tabs.cards.LinkViewHolderFactory;
import com.prireria.lively.tabs.cards.MoreInfoCardViewHolderFactory;
import com.prireria.lively.tabs.cards.UrgentCareCardViewHolderFactory;
import com.prireria.lively.tabs.cards.VoiceServicesCardViewHolderFactory;
import com.prireria.lively.tabs.cards.addurgentcare.AddUrgentCareCard;
import com.prireria.lively.tabs.cards.customersupport.CustomerSupportCard;
import com.prireria.lively.tabs.cards.customersupport.CustomerSupportCardViewHolderFactory;
import com.prireria.lively.tabs.cards.falldetectionoff.FallDetectionOffCard;
import com.prireria.lively.tabs.cards.falldetectionon.FallDetectionOnCard;
import com.prireria.lively.tabs.cards.link.LinkCard;
import com.prireria.lively.tabs.cards.linkupsell.LinkUpsellCard;
import com.prireria.lively.tabs.cards.moreinfo.MoreInfoCard;
import com.prireria.lively.tabs.cards.urgentcare.UrgentCareCard;
import com.prireria.lively.tabs.cards.voiceservices.VoiceServicesCard;
import com.prireria.lively.tracking.ViewLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory for the services tab.
 */
public final class ServicesTabFactory
{
    /**
     * The private constructor leaves the class as a holder for the static createTab only.
     */
    private ServicesTabFactory() {}

    /**
     * Creates a services tab instance.
     *
     * @param context Context associated with the tab creation.
     * @return Instance of the services tab.
     */
    public static Tab createTab(final Context context)
    {
        // This instance goes to seven of the cards and to the Tab; CustomerSupportCard and
        // MoreInfoCard are created without it.
        final CardUpdateCallback cardUpdateCallback = new CardUpdateCallback();

        // The list is passed to the Tab in this order: customer support first and more info last,
        // with link and link upsell, urgent care and add urgent care, and fall detection off and
        // on each placed next to each other.
        final List<ICard> cards = new ArrayList<>();
        cards.add(CustomerSupportCard.create());
        cards.add(LinkCard.create(cardUpdateCallback));
        cards.add(LinkUpsellCard.create(cardUpdateCallback));
        cards.add(UrgentCareCard.create(cardUpdateCallback));
        cards.add(AddUrgentCareCard.create(cardUpdateCallback));
        cards.add(FallDetectionOffCard.create(cardUpdateCallback));
        cards.add(FallDetectionOnCard.create(cardUpdateCallback));
        cards.add(VoiceServicesCard.create(cardUpdateCallback));
        cards.add(MoreInfoCard.create());

        // The factories are looked up by CARD_TYPE, so their order here need not match the card
        // order above. Each of the nine card types added above must have an entry.
        final SparseArray<ICardViewHolderFactory> cardViewHolderFactories = new SparseArray<>();
        cardViewHolderFactories.put(CustomerSupportCard.CARD_TYPE, new CustomerSupportCardViewHolderFactory());
        cardViewHolderFactories.put(LinkCard.CARD_TYPE, new LinkViewHolderFactory());
        cardViewHolderFactories.put(LinkUpsellCard.CARD_TYPE, new LinkUpsellViewHolderFactory());
        cardViewHolderFactories.put(AddUrgentCareCard.CARD_TYPE, new AddUrgentCareCardViewHolderFactory());
        cardViewHolderFactories.put(UrgentCareCard.CARD_TYPE, new UrgentCareCardViewHolderFactory());
        cardViewHolderFactories.put(FallDetectionOffCard.CARD_TYPE, new FallDetectionOffCardViewHolderFactory());
        cardViewHolderFactories.put(FallDetectionOnCard.CARD_TYPE, new FallDetectionOnCardViewHolderFactory());
        cardViewHolderFactories.put(VoiceServicesCard.CARD_TYPE, new VoiceServicesCardViewHolderFactory());
        cardViewHolderFactories.put(MoreInfoCard.CARD_TYPE, new MoreInfoCardViewHolderFactory());

        // When isCoreAvailable returns true the _t5 services icon is chosen, otherwise the plain
        // one; ContextCompat.getDrawable resolves it against the given context.
        final Drawable icon = ContextCompat.getDrawable(context,
            CoreValidator.isCoreAvailable() ? R.drawable.ic_tab_services_t5 : R.drawable.ic_tab_services);

        // The title ignores CoreValidator, so both cases show the same string.
        return new Tab(icon,
            context.getResources().getString(R.string.tab_services_title),
            cards,
            cardViewHolderFactories,
            cardUpdateCallback,
            ViewLabel.Services);
    }
}
