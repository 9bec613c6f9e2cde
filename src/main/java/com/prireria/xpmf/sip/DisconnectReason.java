package com.prireria.xpmf.sip;

/**
 * Why a SIP call ended, reported through SipCallback.onCallEnded.
 */
public enum DisconnectReason {
    LOCAL_HANGUP,
    REMOTE_HANGUP,
    NO_ANSWER,
    NETWORK_ERROR;
}
