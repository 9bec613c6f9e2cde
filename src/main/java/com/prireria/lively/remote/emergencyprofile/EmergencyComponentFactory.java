/*
 * Builds the emergency profile component and wires it into authentication. It first checks that
 * every dependency is non-null, then creates a software update receiver from the context and
 * passes everything to the component's constructor. Finally it registers the new component as an
 * authentication observer, so a completed sign-in leads to a profile refresh. Callers get the
 * component back typed only by its interface.
 */
package com.prireria.lively.remote.emergencyprofile;

import android.content.Context;

import com.prireria.assertions.Assert;
import com.prireria.lively.remote.authentication.AuthenticationComponent;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.lively.remote.softwareupdate.SoftwareUpdateCompleteReceiver;
import com.prireria.logging.Log;

public final class EmergencyComponentFactory
{
    /**
     * The constructor is private, so instances come only from the static create method.
     */
    private EmergencyComponentFactory( )
    {
    }

    public static IEmergencyProfileComponent create( Context context,
                                                     INotificationComponent notificationComponent,
                                                     IPreferenceStorage preferenceStorage,
                                                     AuthenticationComponent authenticationComponent )
    {
        Assert.notNull( context, notificationComponent, preferenceStorage, authenticationComponent );

        Log.trace( EmergencyComponentFactory.class );

        SoftwareUpdateCompleteReceiver softwareUpdateCompleteReceiver = new SoftwareUpdateCompleteReceiver( context );
        EmergencyProfileComponent emergencyProfileComponent = new EmergencyProfileComponent( context,
                                                                                             notificationComponent,
                                                                                             preferenceStorage,
                                                                                             softwareUpdateCompleteReceiver );
        // Registration comes last, so the observer is fully built before authentication can call
        // onAuthenticationComplete on it.
        authenticationComponent.registerObserver( emergencyProfileComponent );

        return emergencyProfileComponent;
    }
}
