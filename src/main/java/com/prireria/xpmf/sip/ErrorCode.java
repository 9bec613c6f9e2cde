package com.prireria.xpmf.sip;

/**
 * What a SIP call failed on, reported through SipCallback.onCallError.
 */
public enum ErrorCode {
    CONFIGURATION_ERROR,
    REGISTRATION_ERROR,
    CALL_ERROR,
    MEDIA_ERROR;
}
