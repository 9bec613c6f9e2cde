package com.prireria.lively.telephony;

public enum CallState
{
    /**
     * <summary>There's no active call.</summary>
     */
    None,

    /**
     * <summary>Starting a call and we're waiting for the call to be picked up by the phone.</summary>
     */
    Starting,

    /**
     * <summary>There's an active call that's in the process of connecting or it's on hold.</summary>
     */
    Connecting,

    /**
     * <summary>There's an active call that is actively connected.</summary>
     */
    Connected
}
