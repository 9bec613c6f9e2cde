/*
 * Static factory that hands out a fresh MedicalInformationCard on every call; the private
 * constructor keeps the factory class itself from being instantiated.
 */
package com.prireria.lively.profile.cards.medicalinformation;

public class MedicalInformationCardFactory
{
    //********************************************************************************
    // Constructor
    //********************************************************************************
    private MedicalInformationCardFactory()
    {}

    //********************************************************************************
    // Methods
    //********************************************************************************
    public static MedicalInformationCard createMedicalInformationCard()
    {
        // Nothing is cached, so two calls yield two distinct cards.
        return new MedicalInformationCard();
    }
}
