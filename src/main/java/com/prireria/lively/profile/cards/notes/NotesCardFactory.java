/*
 * Static factory for notes cards whose private constructor blocks instantiation;
 * createProfileOverviewCard returns a new NotesCard on each call.
 */
package com.prireria.lively.profile.cards.notes;

public class NotesCardFactory
{
    //********************************************************************************
    // Constructor
    //********************************************************************************
    private NotesCardFactory()
    {}

    //********************************************************************************
    // Methods
    //********************************************************************************
    public static NotesCard createProfileOverviewCard()
    {
        // Nothing is cached, so every caller gets its own card.
        return new NotesCard();
    }
}
