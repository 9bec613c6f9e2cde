/*
 * Turns fall detection events into analytics messages sent through the message sender. Each
 * message is tagged with the wearable's MAC address, read from preference storage when it is sent.
 * Moving into or out of the two lanyard orientations sends enabled or disabled messages.
 * Subscription changes send eligible and activated messages, or a deactivated one. Fall and level
 * events also report whether any registered telephony provider has an active call.
 */
package com.prireria.lively.remote.falldetection;

import com.prireria.assertions.Assert;
import com.prireria.lively.event.Orientation;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.remote.fivestar.ITelephonyStateProvider;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.subscription.SubscriptionStatus;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.List;

public class FallDetectionAnalytics implements IFallDetectionAnalytics, ILoggable
{
    public FallDetectionAnalytics( IPreferenceStorage preferenceStorage,
                                   IMessageSender messageSender )
    {
        Assert.notNull( preferenceStorage, messageSender );

        mPreferenceStorage = preferenceStorage;
        mMessageSender = messageSender;
        mTelephonyStateProviders = new ArrayList<>( );
    }

    @Override
    public void registerTelephonyStateProvider( ITelephonyStateProvider telephonyStateProvider )
    {
        trace( );

        // Providers are only ever added, and duplicates are kept, so a provider registered twice
        // is checked twice by isCallInProgress.
        mTelephonyStateProviders.add( telephonyStateProvider );
    }

    @Override
    public void deviceOrientationUpdated( Orientation previousOrientation,
                                          Orientation newOrientation )
    {
        trace( );

        // For example, Invalid to LanyardGoofy sends enabled, while LanyardRegular to LanyardGoofy
        // sends nothing, because both count as lanyard orientations.
        if ( hasFallDetectionBeenEnabled( previousOrientation, newOrientation ) )
        {
            info( "Fall detection has been enabled." );

            mMessageSender.sendAttachmentFallDetectionEnabledMessage( getAttachmentId( ) );
        }
        else if ( hasFallDetectionBeenDisabled( previousOrientation, newOrientation ) )
        {
            info( "Fall detection has been disabled." );

            mMessageSender.sendAttachmentFallDetectionDisabledMessage( getAttachmentId( ) );
        }
    }

    @Override
    public void fallDetectionSubscriptionStatusUpdated( SubscriptionStatus previousSubscriptionStatus,
                                                        SubscriptionStatus newSubscriptionStatus )
    {
        trace( );

        // An update that leaves the status OK (OK to OK) sends nothing.
        if ( hasFallDetectionEligibilityChanged( previousSubscriptionStatus, newSubscriptionStatus ) )
        {
            info( "Now eligible for fall detection." );

            // One transition into OK sends two messages: eligible first, then activated.
            mMessageSender.sendAttachmentFallDetectionEligibleMessage( getAttachmentId( ) );
            mMessageSender.sendAttachmentFallDetectionActivatedMessage( getAttachmentId( ) );
        }
        else if ( newSubscriptionStatus != SubscriptionStatus.OK )
        {
            info( "Fall detection now disabled" );

            // The deactivated message also carries the stored attachment correlation ID from the
            // wearable status.
            LivelyWearableStatus livelyWearableStatus = mPreferenceStorage.getLivelyWearableStatus();
            mMessageSender.sendAttachmentFallDetectionDeactivatedMessage( getAttachmentId( ), livelyWearableStatus.getAttachmentCorrelationId() );
        }
    }

    @Override
    public void fallDetectionLevelUpdated( int currentLevel, int previousLevel, long timeOnCurrentLevelMillis )
    {
        trace( );

        // The sender gets the previous level before the current one, the reverse of this method's
        // parameter order.
        mMessageSender.sendAttachmentFallDetectionLevelChangedMessage( getAttachmentId( ), isCallInProgress( ), previousLevel, currentLevel, timeOnCurrentLevelMillis );
    }

    @Override
    public void fallDetectionCallConnected( )
    {
        trace( );

        // All five fall outcomes below send the same message type and differ only in the
        // FallDetectionCallStatus value; each also reports whether a call is active at that
        // moment.
        mMessageSender.sendAttachmentFallOccurredMessage( getAttachmentId( ), isCallInProgress( ), FallDetectionCallStatus.CallMade );
    }

    @Override
    public void fallDetectionCallCancelled( )
    {
        trace( );

        mMessageSender.sendAttachmentFallOccurredMessage( getAttachmentId( ), isCallInProgress( ), FallDetectionCallStatus.CallCancelled );
    }

    @Override
    public void fallDetectionCallFailed( )
    {
        trace( );

        mMessageSender.sendAttachmentFallOccurredMessage( getAttachmentId( ), isCallInProgress( ), FallDetectionCallStatus.CallFailed );
    }

    @Override
    public void fallDetectedWhileOnCall( )
    {
        trace( );

        mMessageSender.sendAttachmentFallOccurredMessage( getAttachmentId( ), isCallInProgress( ), FallDetectionCallStatus.FellDuringCall );
    }

    @Override
    public void fallDetectedWithNoSubscription( )
    {
        trace( );

        // A fall without a subscription is reported with the Unknown call status.
        mMessageSender.sendAttachmentFallOccurredMessage( getAttachmentId( ), isCallInProgress( ), FallDetectionCallStatus.Unknown );
    }

    private boolean hasFallDetectionBeenEnabled( Orientation previousOrientation,
                                                 Orientation newOrientation )
    {
        trace( );

        return ( ( previousOrientation != Orientation.LanyardRegular ) &&
                 ( previousOrientation != Orientation.LanyardGoofy ) &&
                 ( ( newOrientation == Orientation.LanyardRegular ) ||
                   ( newOrientation == Orientation.LanyardGoofy ) ) );
    }

    private boolean hasFallDetectionBeenDisabled( Orientation previousOrientation,
                                                  Orientation newOrientation )
    {
        trace( );

        // Invalid counts as a prior lanyard state here but not in hasFallDetectionBeenEnabled. So
        // leaving Invalid sends disabled for a non-lanyard target, including Invalid itself, and
        // enabled for a lanyard target.
        return ( ( ( previousOrientation == Orientation.LanyardRegular ) ||
                   ( previousOrientation == Orientation.LanyardGoofy ) ||
                   ( previousOrientation == Orientation.Invalid ) ) &&
                 ( newOrientation != Orientation.LanyardRegular ) &&
                 ( newOrientation != Orientation.LanyardGoofy ) );
    }

    private boolean hasFallDetectionEligibilityChanged( SubscriptionStatus previousSubscriptionStatus,
                                                        SubscriptionStatus newSubscriptionStatus )
    {
        trace( );

        return ( ( previousSubscriptionStatus != SubscriptionStatus.OK ) &&
                 ( newSubscriptionStatus == SubscriptionStatus.OK ) );
    }

    private boolean isCallInProgress()
    {
        trace( );

        // Returns true at the first active provider and false when no provider is registered.
        for ( ITelephonyStateProvider telephonyStateProvider : mTelephonyStateProviders )
        {
            if ( telephonyStateProvider.isActive() )
            {
                return true;
            }
        }

        return false;
    }

    private String getAttachmentId( )
    {
        trace( );

        // The status is looked up on every message rather than kept in a field, so each message
        // uses whatever preference storage returns at that moment.
        return mPreferenceStorage.getLivelyWearableStatus( ).getMacAddress( );
    }

    private final IPreferenceStorage mPreferenceStorage;
    private final IMessageSender mMessageSender;
    private final List<ITelephonyStateProvider> mTelephonyStateProviders;
}
