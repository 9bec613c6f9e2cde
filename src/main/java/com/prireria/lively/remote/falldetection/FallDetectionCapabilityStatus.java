/*
 * Fall detection capability states with integer codes from getValue: 0 Unknown, 1 Capable, 2
 * Blocked.
 */
package com.prireria.lively.remote.falldetection;

public enum FallDetectionCapabilityStatus
{
    Unknown( 0 ),
    Capable( 1 ),
    Blocked( 2 );

    FallDetectionCapabilityStatus( int value )
    {
        mValue = value;
    }

    public int getValue( )
    {
        return mValue;
    }

    private int mValue;
}
