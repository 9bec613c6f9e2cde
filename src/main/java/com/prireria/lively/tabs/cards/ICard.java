package com.prireria.lively.tabs.cards;

/**
 * This class is providing functionality for ICard objects. The ICard object is a card that is used
 * display to the view on the screen.
 */
public interface ICard {
    /**
     * Initialize the card. Any information the card needs to display can be set up in this
     * function. If there are variable expensive operations to fill the data be sure to do them in
     * an async manner
     */
    void initialize();

    /**
     * Refresh the card. Any information the card needs to display can be set up, the refresh method
     * can be called while the card is already displayed so the data must be viewable in an async
     * fashion.
     */
    void refresh();

    /**
     * Shutdown the card. Any information the card needs to display can be shutdown, have any
     * resources torn down and closed etc.
     */
    void shutdown();

    /**
     * Returns a unique value for the card type, corresponding to the type of card it is. This value
     * is use to associated a card with a card view holder factory.
     */
    int getCardType();

    /**
     * Returns whether or not this card is visible and should be shown or not show. When the method
     * refresh is called the card will update its visibility based off information updated from the
     * refresh() call.
     */
    boolean isVisible();
}
