/*
 * Fall detection activation states, each with a fixed integer code from getValue, 0 for Unknown.
 */
package com.prireria.lively.remote.falldetection;

public enum FallDetectionActivatedStatus
{
    Unknown( 0 ),
    Activated( 1 ),
    Deactivated( 2 );

    FallDetectionActivatedStatus( int value )
    {
        mValue = value;
    }

    public int getValue( )
    {
        return mValue;
    }

    private int mValue;
}
