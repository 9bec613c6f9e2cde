package com.prireria.lively.remote.termsandconditions;

import android.content.Context;

import com.prireria.lively.remote.authentication.AuthenticationComponent;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.messaging.IRemoteServiceMessagingComponent;
import com.prireria.logging.Log;

import java.util.concurrent.Executors;

public final class TermsAndConditionsComponentFactory
{
    private TermsAndConditionsComponentFactory()
    {
    }

    /**
     * Creates the terms and conditions component.
     *
     * @param context                      Context.
     * @param authenticationComponent      The authentication component.
     * @param serviceMessagingComponent    The remote service messaging component.
     * @param preferenceStorage            Preference storage.
     * @return The terms and conditions component.
     */
    public static ITermsAndConditionsComponent create(
            Context context,
            AuthenticationComponent authenticationComponent,
            IRemoteServiceMessagingComponent serviceMessagingComponent,
            IPreferenceStorage preferenceStorage)
    {
        Log.trace(TermsAndConditionsComponentFactory.class);
        // A dedicated single-thread scheduler, so delayed update checks and acceptance retries run
        // one at a time; the component's shutdown stops it.
        TermsAndConditionsComponent component = new TermsAndConditionsComponent(
                context,
                Executors.newSingleThreadScheduledExecutor(),
                serviceMessagingComponent,
                preferenceStorage);
        // Registered as an authentication observer so that onAuthenticationComplete starts the
        // component. The constructor has already subscribed it to remote service messages.
        authenticationComponent.registerObserver(component);
        return component;
    }
}
