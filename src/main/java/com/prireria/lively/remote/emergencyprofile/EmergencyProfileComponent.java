/*
 * Handles the emergency profile for the app's component lifecycle and for authentication. Once
 * onboarding is complete, it starts a background fetch of the account's emergency profile. A
 * finished authentication and an explicit refresh both go through refreshEmergencyProfileInfo.
 * That method checks onboarding each time before it queues work on EmergencyProfileService.
 * Shutdown unregisters a reminder alarm receiver if one is held.
 */
package com.prireria.lively.remote.emergencyprofile;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.prireria.assertions.Assert;
import com.prireria.lively.onboarding.OnboardingHelper;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.lively.remote.softwareupdate.ISoftwareUpdateCompleteReceiver;
import com.prireria.logging.ILoggable;

class EmergencyProfileComponent implements IEmergencyProfileComponent, ILoggable
{
    private final Context mContext;
    private final INotificationComponent mNotificationComponent;
    private final IPreferenceStorage mPreferenceStorage;
    /**
     * Taken from the database factory at construction rather than passed in like the other
     * dependencies.
     */
    private IConfigurationStorage mConfigurationStorage;
    private BroadcastReceiver mReminderAlarmBroadcastReceiver;

    EmergencyProfileComponent( Context context,
                               INotificationComponent notificationComponent,
                               IPreferenceStorage preferenceStorage,
                               ISoftwareUpdateCompleteReceiver softwareUpdateCompleteReceiver )
    {
        Assert.notNull( context, notificationComponent, preferenceStorage, softwareUpdateCompleteReceiver );

        mContext = context;
        mNotificationComponent = notificationComponent;
        mPreferenceStorage = preferenceStorage;
        mConfigurationStorage = DatabaseComponentFactory.getConfigurationStorage( );
    }

    @Override
    public void initialize( )
    {
        trace( );
    }

    @Override
    public void shutdown( )
    {
        trace( );

        // The null check and the reset afterwards let shutdown run more than once, because
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        if ( mReminderAlarmBroadcastReceiver != null )
        {
            mContext.unregisterReceiver( mReminderAlarmBroadcastReceiver );
            mReminderAlarmBroadcastReceiver = null;
        }
    }

    @Override
    public void onAuthenticationComplete( )
    {
        trace( );

        refreshEmergencyProfileInfo( );
    }

    @Override
    public void refreshEmergencyProfileInfo( )
    {
        trace( );

        // A new helper is built on every refresh, so no helper state is kept between calls.
        final OnboardingHelper onboardingHelper = new OnboardingHelper( mContext );
        //Check if onboarding is complete
        if ( !onboardingHelper.isOnboardingComplete( ) )
        {
            warn( "Onboarding is not complete, will not refresh Emergency Profile Info!" );
        }
        else
        {
            // This only queues the work and returns at once; the fetch and any result broadcast
            // run later on the service's background thread.
            EmergencyProfileService.startEmergencyProfileGet( mContext );
        }
    }
}
