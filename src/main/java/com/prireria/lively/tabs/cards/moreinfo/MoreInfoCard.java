/*
 * A static card that is always visible, carries no state and does nothing on initialize, shutdown
 * or refresh; its type id is its layout resource id.
 */
package com.prireria.lively.tabs.cards.moreinfo;

import com.prireria.lively.R;
import com.prireria.lively.tabs.cards.ICard;

public class MoreInfoCard implements ICard {

    public static final int CARD_TYPE = R.layout.content_more_info_card;

    public static MoreInfoCard create() {
        return new MoreInfoCard();
    }

    @Override
    public void initialize() {
        // nothing to do
    }

    @Override
    public void shutdown() {
        // nothing to do
    }

    @Override
    public void refresh() {
        // nothing to do
    }

    @Override
    public int getCardType() {
        return CARD_TYPE;
    }

    @Override
    public boolean isVisible() {
        return true;
    }
}
