/*
 * Reasons fall detection can be blocked, each mapped by getValue to a fixed integer code from 0
 * for Unknown to 8 for NotPaired.
 */
package com.prireria.lively.remote.falldetection;

public enum FallDetectionBlockReason
{
    Unknown( 0 ),
    SKU( 1 ),
    Orientation( 2 ),
    LanyardMissing( 3 ),
    OptedOut( 4 ),
    InCradle( 5 ),
    Update( 6 ),
    NotConnected( 7 ),
    NotPaired( 8 );

    FallDetectionBlockReason( int value )
    {
        mValue = value;
    }

    public int getValue( )
    {
        return mValue;
    }

    private int mValue;
}
