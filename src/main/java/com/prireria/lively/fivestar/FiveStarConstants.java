/*
 * Holds the permission, action, broadcast and extra names shared by the call-state senders and
 * FiveStarCallStateReceiver; a broadcast string must match on both sides for its callback to fire.
 */
package com.prireria.lively.fivestar;

public class FiveStarConstants
{
    /**
     * Permission passed when the receiver registers; broadcasts from senders without it are not
     * delivered to that receiver.
     */
    public static final String PERMISSION_FIVE_STAR = "com.prireria.lively.permission.FIVE_STAR";
    /**
     * An action name kept apart from the broadcast names that follow.
     */
    public static final String ACTION_END_CALL = "com.prireria.lively.fivestar.action.END_CALL";

    /**
     * Each name below maps to one ICallback method in FiveStarCallStateReceiver and one action in
     * its intent filter.
     */
    public static final String BROADCAST_EMERGENCY_CALL = "com.prireria.lively.fivestar.broadcast.EMERGENCY_CALL";
    public static final String BROADCAST_EMERGENCY_CALL_FAILURE = "com.prireria.lively.fivestar.broadcast.EMERGENCY_CALL_FAILURE";
    public static final String BROADCAST_CALL_CANCELLED = "com.prireria.lively.fivestar.broadcast.CALL_CANCELLED";
    public static final String BROADCAST_CALL_CONFIRMATION = "com.prireria.lively.fivestar.broadcast.CALL_CONFIRMATION";
    public static final String BROADCAST_UNACTIVATED_CALL_CONFIRMATION = "com.prireria.lively.fivestar.broadcast.UNACTIVATED_CALL_CONFIRMATION";
    public static final String BROADCAST_CALL_COUNTDOWN = "com.prireria.lively.fivestar.broadcast.CALL_COUNTDOWN";
    public static final String BROADCAST_CALL_DELAY_UPDATE = "com.prireria.lively.fivestar.broadcast.CALL_DELAY_UPDATE";
    public static final String BROADCAST_SIP_CALL_STARTING = "com.prireria.lively.fivestar.broadcast.SIP_CALL_STARTING";
    public static final String BROADCAST_SIP_CALL_CONNECTED = "com.prireria.lively.fivestar.broadcast.SIP_CALL_CONNECTED";
    public static final String BROADCAST_SIP_CALL_CONNECTING = "com.prireria.lively.fivestar.broadcast.SIP_CALL_CONNECTING";
    public static final String BROADCAST_SIP_CALL_FAILURE = "com.prireria.lively.fivestar.broadcast.SIP_CALL_FAILURE";
    public static final String BROADCAST_SIP_CALL_ENDED = "com.prireria.lively.fivestar.broadcast.SIP_CALL_ENDED";
    public static final String BROADCAST_CLOSE_ACTIVITY = "com.prireria.lively.fivestar.broadcast.CLOSE_ACTIVITY";
    public static final String BROADCAST_CELLULAR_CALL_CONNECTED = "com.prireria.lively.fivestar.broadcast.CELLULAR_CALL_CONNECTED";
    public static final String BROADCAST_CELLULAR_CALL_FAILURE = "com.prireria.lively.fivestar.broadcast.CELLULAR_CALL_FAILURE";
    public static final String BROADCAST_CELLULAR_CALL_ENDED = "com.prireria.lively.fivestar.broadcast.CELLULAR_CALL_ENDED";

    /**
     * Key of the long millisecond value sent with BROADCAST_CALL_DELAY_UPDATE; unlike the names
     * above, it has no package prefix.
     */
    public static final String EXTRA_CALL_DELAY_MILLISECONDS = "CallDelay";
}
