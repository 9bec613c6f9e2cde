/*
 * A fixed card that is always visible and holds no state, so its lifecycle methods have nothing to
 * register, release or reload.
 */
package com.prireria.lively.tabs.cards.customersupport;

import com.prireria.lively.R;
import com.prireria.lively.tabs.cards.ICard;

public final class CustomerSupportCard implements ICard
{
    /**
     * The layout resource id, which the view holder factory inflates directly.
     */
    public static final int CARD_TYPE = R.layout.content_customer_support_card;

    public static CustomerSupportCard create()
    {
        return new CustomerSupportCard();
    }

    @Override
    public int getCardType()
    {
        return CARD_TYPE;
    }

    @Override
    public boolean isVisible()
    {
        return true;
    }

    @Override
    public void initialize()
    {
        // Nothing to do here
    }

    @Override
    public void shutdown()
    {
        // Nothing to do here
    }

    @Override
    public void refresh()
    {
        // Nothing to do here
    }
}
