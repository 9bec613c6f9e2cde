/*
 * Call outcomes attached to fall-occurred messages, with integer codes 0 to 4 from getValue.
 */
package com.prireria.lively.remote.falldetection;

public enum FallDetectionCallStatus
{
    Unknown( 0 ),
    CallMade( 1 ),
    CallCancelled( 2 ),
    CallFailed( 3 ),
    FellDuringCall( 4 );

    FallDetectionCallStatus( int value )
    {
        mValue = value;
    }

    public int getValue( )
    {
        return mValue;
    }

    private int mValue;
}
