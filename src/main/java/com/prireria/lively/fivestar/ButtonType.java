/*
 * Kinds of button with fixed integer codes returned by getValue, with Unknown as 0.
 */
package com.prireria.lively.fivestar;

public enum ButtonType
{
    Unknown(0),
    Hardware(1),
    Software(2);

    private int mValue;

    ButtonType(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return mValue;
    }
}
