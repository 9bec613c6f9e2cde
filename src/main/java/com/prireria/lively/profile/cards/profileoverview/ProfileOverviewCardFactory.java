/*
 * Static factory that hands out a fresh ProfileOverviewCard on every call; the private constructor
 * keeps the factory class itself from being instantiated.
 */
package com.prireria.lively.profile.cards.profileoverview;

public class ProfileOverviewCardFactory
{
    //********************************************************************************
    // Constructor
    //********************************************************************************
    private ProfileOverviewCardFactory()
    {}

    //********************************************************************************
    // Methods
    //********************************************************************************
    public static ProfileOverviewCard createProfileOverviewCard()
    {
        // Nothing is cached, so two calls yield two distinct cards.
        return new ProfileOverviewCard();
    }
}
