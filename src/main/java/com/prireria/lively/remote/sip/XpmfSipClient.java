/*
 * Wraps the SipClient library singleton: builds its configuration from stored settings, places
 * calls and receives its SipCallback events. Each event is passed to every registered observer as
 * its own callback first; updateCallState then caches a CallState and sends onCallStateChanged
 * only when that state actually changes. The library instance is rebuilt for each call, with this
 * object as its callback. Hang-up and sound-device control act only while the library reports a
 * call in progress.
 */
package com.prireria.lively.remote.sip;

import android.Manifest;

import com.prireria.assertions.Assert;
import com.prireria.function.Consumer;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.configuration.models.feature.SipSettings;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.AccountStatus;
import com.prireria.lively.telephony.CallState;
import com.prireria.lively.utilities.IPermissionCheckHelper;
import com.prireria.logger.LoggingService;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.logger.LogLevel;
import com.prireria.xpmf.sip.DisconnectReason;
import com.prireria.xpmf.sip.ErrorCode;
import com.prireria.xpmf.sip.SipCallback;
import com.prireria.xpmf.sip.SipClient;
import com.prireria.xpmf.sip.SipConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of Xpmf-Sip Client with callback functions and interface implementation
 */
class XpmfSipClient extends SipCallback implements IXpmfSipClient, ILoggable
{
    /**
     * Passed to the library as the user agent in every configuration.
     */
    private static final String SIP_USER_AGENT = "Lively Android 4.34.1.12883";
    /**
     * Caller ID used when the account status has none.
     */
    private static final String FALLBACK_CALLER_ID = "1111111111";

    private final IPreferenceStorage mPreferenceStorage;
    private final IConfigurationStorage mConfigurationStorage;
    private final IPermissionCheckHelper mPermissionCheckHelper;
    /**
     * Synchronized list; notifyObserver also locks it for the whole iteration.
     */
    private final List<ISipCallObserver> mCallObservers;
    /**
     * Starts as None and is changed only by updateCallState from library callbacks.
     */
    private CallState mCallState;

    XpmfSipClient(final IPreferenceStorage preferenceStorage, final IConfigurationStorage configurationStorage,
                  final IPermissionCheckHelper permissionCheckHelper)
    {
        // All three collaborators are checked for null before any field is set.
        Assert.notNull(preferenceStorage, configurationStorage, permissionCheckHelper);

        mPreferenceStorage = preferenceStorage;
        mConfigurationStorage = configurationStorage;
        mPermissionCheckHelper = permissionCheckHelper;
        mCallState = CallState.None;
        mCallObservers = Collections.synchronizedList(new ArrayList<>());
    }

    @Override
    public void shutdown()
    {
        trace();
        // Destroys the library instance, so later isCallInProgress and hangUp find none and do
        // nothing.
        cleanupSipLibrary();
    }

    @Override
    public void registerObserver(final ISipCallObserver observer)
    {
        trace();
        // Duplicates are kept, so an observer added twice gets each event twice; remove drops one
        // copy.
        mCallObservers.add(observer);
    }

    @Override
    public void unregisterObserver(final ISipCallObserver observer)
    {
        trace();
        mCallObservers.remove(observer);
    }

    @Override
    public boolean call(final String number)
    {
        trace();
        boolean isCallSuccessful = false;
        // RECORD_AUDIO is checked before any library work, so a denied permission leaves an
        // existing instance untouched.
        if(!isPermissionGranted())
        {
            warn("Unable to place a call, permissions have not been granted!");
            return false;
        }

        // Checked against the library before its instance is destroyed; with no instance this is
        // false.
        if(isCallInProgress())
        {
            warn("Unable to place call, call already in progress!");
            return false;
        }
        // Any earlier instance is torn down so the new one gets the current settings and this
        // callback.
        cleanupSipLibrary();
        if (SipClient.createInstance(XpmfSipClient.this, getSipConfiguration(), new LoggingService(true), LogLevel.WARN))
        {
            final SipClient sipClient = SipClient.getInstance();
            if (sipClient != null)
            {
                final int callId = sipClient.call(number);
                // An id of -1 is treated as failure.
                if (callId != -1)
                {
                    debug("Call placed to " + number + " with id " + callId + ".");
                    isCallSuccessful = true;
                }
                else
                {
                    warn("Failed to make sip call!");
                }
            }
            else
            {
                warn("Failed to get sip client!");
            }
        }
        else
        {
            warn("Failed to create sip client!");
        }
        // True only when creation, lookup and dialing all worked; later progress arrives through
        // the callbacks.
        return isCallSuccessful;
    }

    @Override
    public boolean isCallInProgress()
    {
        trace();
        final SipClient sipClient = SipClient.getInstance();
        // False when no instance exists, for example before the first call or after shutdown.
        return sipClient != null ? sipClient.isCallInProgress() : false;
    }

    @Override
    public CallState getCallState()
    {
        trace();
        // This cached value and isCallInProgress come from different sources and can differ for a
        // moment.
        return mCallState;
    }

    @Override
    public void hangUp()
    {
        trace();
        final SipClient sipClient = SipClient.getInstance();
        if(sipClient != null)
        {
            // With no call in progress, hanging up does nothing.
            if(sipClient.isCallInProgress())
            {
                sipClient.hangUp();
            }
        }
    }

    @Override
    public void startSoundDevice()
    {
        trace();
        final SipClient sipClient = SipClient.getInstance();
        if(sipClient != null)
        {
            if(sipClient.isCallInProgress())
            {
                // Used on focus gain to bring call audio back.
                sipClient.restartSoundDevice();
            }
        }
    }

    @Override
    public void stopSoundDevice()
    {
        trace();
        final SipClient sipClient = SipClient.getInstance();
        if(sipClient != null)
        {
            if(sipClient.isCallInProgress())
            {
                sipClient.shutdownSoundDevice();
            }
        }
    }

    /**
     * This method updates the listener to communicate error codes
     */
    @Override
    public void onCallError(final ErrorCode errorCode, final int errorGroup, final String errorString, final int nativeStatusCode, final String nativeStatusMessage)
    {
        trace();
        debug("SIP call error: " + errorCode + " (" + errorString + ") - " + errorGroup + ", " + nativeStatusMessage);
        // The message has the form call error:NAME:ordinal:group:string:nativeCode; the native
        // status message is only logged.
        final String message = "call error:" + errorCode.name() + ":" + errorCode.ordinal() + ":" + errorGroup + ":" + errorString + ":" + nativeStatusCode;
        // Observers get the enum ordinal as the error code.
        notifyObserver(callObserver -> callObserver.onError(errorCode.ordinal(), message));
        // Any call error ends in None, which in turn releases audio focus.
        updateCallState(CallState.None);
    }

    /**
     * Handles the initiation of a call attempt
     *
     * @param toNumber the number/address of the other party in this conversation
     * @param callId the unique ID assigned to this call
     */
    @Override
    public void onCallInitiated(final String toNumber, final int callId)
    {
        trace();
        debug("SIP call initiated: " + toNumber + ":" + callId);
        notifyObserver(ISipCallObserver::onInitiated);
        updateCallState(CallState.Starting);
    }

    /**
     * Handles the end of a call
     *
     * @param reason the reason the call disconnected
     */
    @Override
    public void onCallEnded(final DisconnectReason reason)
    {
        trace();
        debug("SIP call ended: " + reason);
        // No answer and network error go out as onError with the DisconnectReason ordinal;
        // onNoAnswer is never used, and every other reason goes out as onEnded.
        if (reason == DisconnectReason.NO_ANSWER)
        {
            notifyObserver(callObserver -> callObserver.onError(DisconnectReason.NO_ANSWER.ordinal(), "call ended:" + DisconnectReason.NO_ANSWER.toString()));
        }
        else if (reason == DisconnectReason.NETWORK_ERROR)
        {
            notifyObserver(callObserver -> callObserver.onError(DisconnectReason.NETWORK_ERROR.ordinal(), "call ended:" + DisconnectReason.NETWORK_ERROR.toString()));
        }
        else
        {
            notifyObserver(ISipCallObserver::onEnded);
        }
        // Every end reason sets None, after the event callback.
        updateCallState(CallState.None);
    }

    @Override
    public void onCallRinging()
    {
        trace();
        debug("SIP call ringing");
        notifyObserver(ISipCallObserver::onRinging);
        // Ringing and dialing both map to Connecting, so whichever comes second brings no state
        // notification.
        updateCallState(CallState.Connecting);
    }

    @Override
    public void onCallAnswered()
    {
        trace();
        debug("SIP call answered");
        notifyObserver(ISipCallObserver::onAnswered);
        updateCallState(CallState.Connected);
    }

    @Override
    public void onCallDialing()
    {
        trace();
        debug("SIP call dialing");
        notifyObserver(ISipCallObserver::onDialing);
        updateCallState(CallState.Connecting);
    }

    @Override
    public void onCallBusy()
    {
        trace();
        debug("SIP call busy");
        notifyObserver(ISipCallObserver::onBusy);
        // Busy ends the call state without any onEnded event.
        updateCallState(CallState.None);
    }

    private void cleanupSipLibrary()
    {
        trace();
        debug("Destroying SIP library!");
        SipClient.destroyInstance();
        // After the instance is destroyed, garbage collection and finalization are requested.
        System.gc();
        System.runFinalization();
    }

    private SipConfiguration getSipConfiguration()
    {
        trace();
        // Everything except the caller ID and user agent comes from the stored SIP settings.
        final SipSettings sipSettings = mConfigurationStorage.getSipSettings();
        return new SipConfiguration(sipSettings.getUsername(), sipSettings.getPassword(),
                sipSettings.getKeepAliveInterval(), getCallerId(), sipSettings.getDomainName(),
                sipSettings.getDnsEndpoint(), sipSettings.getConnectionTimeout(), sipSettings.getRingingTimeout(),
                sipSettings.getMaxRetry(), SIP_USER_AGENT);
    }

    private String getCallerId()
    {
        trace();
        final AccountStatus accountStatus = mPreferenceStorage.getAccountStatus();
        // The account value is used only when hasMdn reports one.
        return accountStatus.hasMdn() ? accountStatus.getMdn() : FALLBACK_CALLER_ID;
    }

    private void notifyObserver(final Consumer<ISipCallObserver> notifyMethod)
    {
        trace();
        //This synchronized block allows the method to safely iterate the list in the case where there is a modification event.
        synchronized(mCallObservers)
        {
            // The lock is held while observers run, so one that registers or unregisters from
            // inside a callback changes the list mid-loop and causes a
            // ConcurrentModificationException.
            for(final ISipCallObserver callObserver : mCallObservers)
            {
                notifyMethod.accept(callObserver);
            }
        }
    }

    private void updateCallState(final CallState callState)
    {
        trace();
        // Example: dialing sets Connecting and notifies; ringing finds Connecting already set and
        // sends nothing.
        if (!mCallState.equals(callState))
        {
            mCallState = callState;
            notifyObserver(callObserver -> callObserver.onCallStateChanged(mCallState));
        }
    }

    private boolean isPermissionGranted()
    {
        trace();
        // Only RECORD_AUDIO is checked before a call is placed.
        return mPermissionCheckHelper.isPermissionGranted(Manifest.permission.RECORD_AUDIO);
    }
}
