package com.prireria.xpmf.sip;

import javax.annotation.Nonnull;

/**
 * Progress of the call a SipClient places: initiated, dialing, ringing, answered or busy, then
 * ended; or an error.
 */
public abstract class SipCallback {
    public abstract void onCallError(@Nonnull ErrorCode errorCode, int errorGroup, @Nonnull String errorString,
                                     int nativeStatusCode, @Nonnull String nativeStatusMessage);

    public abstract void onCallInitiated(@Nonnull String toNumber, int callId);

    public abstract void onCallEnded(@Nonnull DisconnectReason reason);

    public abstract void onCallRinging();

    public abstract void onCallAnswered();

    public abstract void onCallDialing();

    public abstract void onCallBusy();
}
