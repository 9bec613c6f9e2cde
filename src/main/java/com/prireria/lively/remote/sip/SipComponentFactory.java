package com.prireria.lively.remote.sip;

import android.content.Context;

import com.prireria.datetimeutils.ITimeHelper;
import com.prireria.datetimeutils.SystemTimeHelper;
import com.prireria.lively.permissions.PermissionCheckHelper;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.utilities.Future;
import com.prireria.lively.utilities.IFuture;
import com.prireria.lively.utilities.INetworkHelper;
import com.prireria.lively.utilities.IPermissionCheckHelper;
import com.prireria.lively.utilities.NetworkHelper;
import com.prireria.logging.Log;

import java.util.concurrent.CountDownLatch;

/**
 * An implementation of the sip component factory.
 */
public class SipComponentFactory
{
    /**
     * Completed by create. getSipFuture hands out this same object, so callers can obtain the
     * component once it exists.
     */
    private static Future<ISipComponent> sSipFuture = new Future<>(CountDownLatch::new);

    private SipComponentFactory() {}

    /**
     * Creates a new sip component instance.
     *
     * @param context the Android context
     * @param fallDetectionAnalytics the fall detection analytics component
     * @return a new sip component instance.
     */
    public static ISipComponent create(final Context context, final IFallDetectionAnalytics fallDetectionAnalytics,
                                       final IPreferenceStorage storage, final IConfigurationStorage configurationStorage)
    {
        Log.trace(SipComponentFactory.class);

        final INetworkHelper networkHelper = new NetworkHelper(context);
        final IPermissionCheckHelper permissionCheckHelper = new PermissionCheckHelper(context);
        // The client and the audio focus share one instance. Focus changes therefore start and
        // stop the sound device of the client that carries the call.
        final IXpmfSipClient sipClient = new XpmfSipClient(storage, configurationStorage, permissionCheckHelper);
        final ISipAudioFocus sipAudioFocus = new SipAudioFocus(sipClient, context);
        final ITimeHelper systemTimeHelper = new SystemTimeHelper();

        final SipComponent sipComponent = new SipComponent(networkHelper, sipClient, sipAudioFocus, systemTimeHelper);
        // Fall detection analytics asks this component through isActive whether a call is in
        // progress.
        fallDetectionAnalytics.registerTelephonyStateProvider(sipComponent);

        // Set only after the component is fully wired. The component is returned without
        // initialize having run, so it receives no call events until that is called.
        sSipFuture.set(sipComponent);
        return sipComponent;
    }

    /**
     * Gets the future sip component which can only be called once the sip component has been successfully created.
     *
     * @return the future sip component
     */
    public static IFuture<ISipComponent> getSipFuture()
    {
        return sSipFuture;
    }
}
