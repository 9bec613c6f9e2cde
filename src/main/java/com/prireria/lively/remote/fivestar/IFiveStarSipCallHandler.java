package com.prireria.lively.remote.fivestar;

/**
 * Marker interface for a SIP 5★ call component.
 */
interface IFiveStarSipCallHandler extends ICallHandler {
}
