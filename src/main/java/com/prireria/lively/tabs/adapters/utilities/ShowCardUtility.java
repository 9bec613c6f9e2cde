package com.prireria.lively.tabs.adapters.utilities;

import com.prireria.lively.tabs.cards.ICard;

import java.util.List;

/**
 * A utility class to support adding cards to the card recycler view adapter.
 */

public final class ShowCardUtility {
    public static final int INVALID_CARD_POSITION = -1;

    private ShowCardUtility() {}

    /**
     * Given a list of cards and a card that needs to be inserted into another list (visibleCards),
     * determine which position in visibleCards to insert the card. If card is already in the list
     * or is not among the given cards, return invalid position. If no earlier card is visible,
     * return the first position.
     *
     * @param cards        A list of all possible cards.
     * @param visibleCards A list of all currently visible cards.
     * @param cardToShow   The card to insert.
     * @return The position in which the card should be placed.
     */
    public static int getPositionOfCardToShow(List<ICard> cards, List<ICard> visibleCards, ICard cardToShow) {
        // A card already shown gets no position, so it is never inserted twice.
        final boolean isCardAlreadyShown = visibleCards.contains(cardToShow);
        if (isCardAlreadyShown) {
            return INVALID_CARD_POSITION;
        }

        final int cardToShowIndex = cards.indexOf(cardToShow);
        // The first card of the full list always goes at the top.
        if (cardToShowIndex == 0) {
            return 0;
        } else if (cardToShowIndex == cards.size()) {
            return visibleCards.size();
        } else if (cardToShowIndex > 0) {
            int visibleCardsInsertionIndex = INVALID_CARD_POSITION;
            // Walk back through earlier cards and insert right after the nearest visible one. For
            // cards [A,B,C,D], visible [A,D], showing C: B is skipped, A is at 0, so C goes at 1,
            // giving [A,C,D].
            int currentIndex = cardToShowIndex - 1;

            while (currentIndex > -1 && visibleCardsInsertionIndex == INVALID_CARD_POSITION) {
                final ICard previousCard = cards.get(currentIndex);
                if (visibleCards.contains(previousCard)) {
                    final int previousOutputCardIndex = visibleCards.indexOf(previousCard);
                    visibleCardsInsertionIndex = previousOutputCardIndex + 1;
                } else {
                    --currentIndex;
                }
            }

            if (visibleCardsInsertionIndex != INVALID_CARD_POSITION) {
                return visibleCardsInsertionIndex;
            }

            // No earlier card is visible, so this card goes first.
            return 0;
        }

        // Reached when the card is not in cards (indexOf gives -1).
        return INVALID_CARD_POSITION;
    }
}
