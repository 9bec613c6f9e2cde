/*
 * Exposes the SIP client as the app's call component and as a telephony state provider, passing
 * most calls straight through to IXpmfSipClient. It also registers itself as one of that client's
 * observers: state changes request or abandon audio focus, and the answer event starts the call
 * timer that getCallDuration reads. initialize must run before any call, or focus and timing never
 * react; shutdown unregisters and then tears the client down.
 */
package com.prireria.lively.remote.sip;

import com.prireria.datetimeutils.ITimeHelper;
import com.prireria.lively.remote.fivestar.ITelephonyStateProvider;
import com.prireria.lively.telephony.CallState;
import com.prireria.lively.utilities.INetworkHelper;
import com.prireria.logging.ILoggable;

/**
 * Default implementation for interacting with sip call library
 */
class SipComponent implements ISipComponent, ISipCallObserver, ITelephonyStateProvider, ILoggable
{
    private final INetworkHelper mNetworkHelper;
    private final IXpmfSipClient mSipClient;
    private final ISipAudioFocus mSipAudioFocus;
    private final ITimeHelper mTimeHelper;
    /**
     * Time of answer in milliseconds; 0 means no answered call.
     */
    private long mCallTime;

    SipComponent(final INetworkHelper networkHelper, final IXpmfSipClient sipClient, final ISipAudioFocus sipAudioFocus, final ITimeHelper timeHelper)
    {
        mCallTime = 0;
        mNetworkHelper = networkHelper;
        mSipClient = sipClient;
        mSipAudioFocus = sipAudioFocus;
        mTimeHelper = timeHelper;
    }

    @Override
    public void initialize()
    {
        trace();
        // Without this registration onCallStateChanged and onAnswered are never called.
        mSipClient.registerObserver(this);
    }

    @Override
    public void shutdown()
    {
        trace();
        mSipClient.unregisterObserver(this);
        mSipClient.shutdown();
    }

    @Override
    public boolean isServiceAvailable()
    {
        trace();
        // Reports network connectivity only, not whether a SIP call could succeed.
        return mNetworkHelper.isConnected();
    }

    @Override
    public void registerObserver(final ISipCallObserver observer)
    {
        trace();
        mSipClient.registerObserver(observer);
    }

    @Override
    public void unregisterObserver(final ISipCallObserver observer)
    {
        trace();
        mSipClient.unregisterObserver(observer);
    }

    @Override
    public boolean call(final String number)
    {
        trace();
        return mSipClient.call(number);
    }

    @Override
    public boolean isCallInProgress()
    {
        trace();
        // Based on the client's cached state, which only callbacks update, not on the library's
        // own in-progress check.
        return !CallState.None.equals(getCallState());
    }

    /**
     * Gets the current call state
     */
    @Override
    public CallState getCallState()
    {
        trace();
        return mSipClient.getCallState();
    }

    @Override
    public long getCallDuration()
    {
        trace();
        // Example: answered at 10000 and now 25000 gives 15000; before answer or after the call
        // ends it gives 0.
        return mCallTime > 0 ? mTimeHelper.currentTimeInMilliseconds() - mCallTime : 0;
    }

    @Override
    public void hangup()
    {
        trace();
        mSipClient.hangUp();
    }

    /**
     * Checks to identify if call is active
     */
    @Override
    public boolean isActive()
    {
        trace();
        return isCallInProgress();
    }

    @Override
    public void onCallStateChanged(final CallState callState)
    {
        trace();
        // Every non-None state requests focus, so Starting then Connecting then Connected requests
        // three times; the audio focus keeps the volume saved by the first.
        if(CallState.None.equals(callState))
        {
            mSipAudioFocus.abandonAudioFocus();
            // Resetting makes getCallDuration return 0 once the call is over.
            mCallTime = 0;
        }
        else
        {
            mSipAudioFocus.requestAudioFocus();
        }
    }

    @Override
    public void onAnswered()
    {
        trace();
        // The client sends onAnswered before it changes the state to Connected, so timing starts
        // at the answer event.
        mCallTime = mTimeHelper.currentTimeInMilliseconds();
    }
}
