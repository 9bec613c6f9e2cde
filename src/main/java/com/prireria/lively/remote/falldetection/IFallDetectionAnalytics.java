/*
 * Declares the fall detection analytics callbacks: call-state provider registration, orientation
 * and subscription changes given as previous and new values, level changes with time on the
 * current level, and fall outcomes.
 */
package com.prireria.lively.remote.falldetection;

import com.prireria.lively.event.Orientation;
import com.prireria.lively.remote.fivestar.ITelephonyStateProvider;
import com.prireria.lively.subscription.SubscriptionStatus;

public interface IFallDetectionAnalytics
{
    void registerTelephonyStateProvider( ITelephonyStateProvider telephonyStateProvider );
    void deviceOrientationUpdated( Orientation previousOrientation, Orientation newOrientation );
    void fallDetectionSubscriptionStatusUpdated( SubscriptionStatus previousSubscriptionStatus,
                                                 SubscriptionStatus newSubscriptionStatus );

    /**
     * Here the current level comes before the previous one, unlike the previous-then-new order of
     * the transition methods.
     */
    void fallDetectionLevelUpdated( int currentLevel, int previousLevel, long timeOnCurrentLevelMillis );

    void fallDetectionCallConnected( );
    void fallDetectionCallCancelled( );
    void fallDetectionCallFailed( );
    void fallDetectedWhileOnCall( );
    void fallDetectedWithNoSubscription( );
}
