package com.prireria.lively.tabs.cards;

/**
 * Each card can refresh itself by using the ICardUpdateCallback that can be set from outside the
 * card once it is created.
 */
public interface ICardUpdateCallback {
    /**
     * A card calls this after its data or visibility changes.
     */
    void refreshCard(ICard card);
}
