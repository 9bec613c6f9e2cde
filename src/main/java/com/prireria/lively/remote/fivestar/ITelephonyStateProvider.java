package com.prireria.lively.remote.fivestar;

/**
 * Provided for the 5★ Call Screen to connect to telephony component
 */
public interface ITelephonyStateProvider {

    /**
     * Gets active state of Telephony component
     *
     * @return true if active, false otherwise
     */
    boolean isActive();
}
