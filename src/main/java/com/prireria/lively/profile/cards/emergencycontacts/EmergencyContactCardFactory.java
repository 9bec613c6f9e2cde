/*
 * Static factory that returns a new EmergencyContactCard on every call, with no caching or shared
 * state.
 */
package com.prireria.lively.profile.cards.emergencycontacts;

public class EmergencyContactCardFactory
{
    //********************************************************************************
    // Methods
    //********************************************************************************
    public static EmergencyContactCard createEmergencyContactCard()
    {
        return new EmergencyContactCard();
    }
}
