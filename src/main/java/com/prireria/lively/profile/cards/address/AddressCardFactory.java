/*
 * Static factory that hands out a fresh AddressCard on every call; the private constructor keeps
 * the factory class itself from being instantiated.
 */
package com.prireria.lively.profile.cards.address;

public class AddressCardFactory
{
    //********************************************************************************
    // Constructor
    //********************************************************************************
    private AddressCardFactory()
    {}

    //********************************************************************************
    // Methods
    //********************************************************************************
    public static AddressCard createAddressCard()
    {
        // Nothing is cached, so two calls yield two distinct cards.
        return new AddressCard();
    }
}
