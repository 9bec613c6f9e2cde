/*
 * Static factory that hands out a fresh VehiclesCard on every call; the private constructor keeps
 * the factory class itself from being instantiated.
 */
package com.prireria.lively.profile.cards.vehicles;

public class VehiclesCardFactory
{
    //********************************************************************************
    // Constructor
    //********************************************************************************
    private VehiclesCardFactory()
    {}

    //********************************************************************************
    // Methods
    //********************************************************************************
    public static VehiclesCard createVehiclesCard()
    {
        // Nothing is cached, so two calls yield two distinct cards.
        return new VehiclesCard();
    }
}
