/*
 * Describes the personal information card as an ICard with no state of its own: its type is the
 * personal information layout resource id, it always reports itself visible, and initialize,
 * shutdown and refresh do nothing.
 */
package com.prireria.lively.profile.cards.personalinformation;

import com.prireria.lively.R;
import com.prireria.lively.tabs.cards.ICard;

public class PersonalInformationCard implements ICard
{
    //********************************************************************************
    // Public Constants
    //********************************************************************************
    public static final int CARD_TYPE = R.layout.content_personal_information_card;

    //********************************************************************************
    // Overridden Methods
    //********************************************************************************

    @Override
    public int getCardType()
    {
        return CARD_TYPE;
    }

    @Override
    public void initialize()
    {
    }

    @Override
    public boolean isVisible()
    {
        return true;
    }

    @Override
    public void shutdown()
    {
    }

    @Override
    public void refresh()
    {
    }
}
