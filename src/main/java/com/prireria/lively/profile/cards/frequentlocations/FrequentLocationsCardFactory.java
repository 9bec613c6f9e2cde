/*
 * Static factory that hands out a fresh FrequentLocationsCard on every call; the private
 * constructor keeps the factory class itself from being instantiated.
 */
package com.prireria.lively.profile.cards.frequentlocations;

public class FrequentLocationsCardFactory
{
    //********************************************************************************
    // Constructor
    //********************************************************************************
    private FrequentLocationsCardFactory()
    {}

    //********************************************************************************
    // Methods
    //********************************************************************************
    public static FrequentLocationsCard createFrequentLocationsCard()
    {
        // Nothing is cached, so two calls yield two distinct cards.
        return new FrequentLocationsCard();
    }
}
