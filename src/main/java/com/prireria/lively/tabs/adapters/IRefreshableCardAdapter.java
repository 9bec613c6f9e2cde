package com.prireria.lively.tabs.adapters;

import com.prireria.lively.tabs.cards.ICard;

/**
 * Adapters that display cards should implement this interface to signify that they can refresh a
 * card from the set they display.
 */
public interface IRefreshableCardAdapter {
    /**
     * Refresh a card to show new or updated information displayed by that card.
     */
    void refreshCard(ICard card);
}
