/*
 * Static factory that hands out a fresh PersonalInformationCard on every call; the private
 * constructor keeps the factory class itself from being instantiated.
 */
package com.prireria.lively.profile.cards.personalinformation;

public class PersonalInformationCardFactory
{
    //********************************************************************************
    // Constructor
    //********************************************************************************
    private PersonalInformationCardFactory()
    {}

    //********************************************************************************
    // Methods
    //********************************************************************************
    public static PersonalInformationCard createPersonalInformationCard()
    {
        // Nothing is cached, so two calls yield two distinct cards.
        return new PersonalInformationCard();
    }
}
