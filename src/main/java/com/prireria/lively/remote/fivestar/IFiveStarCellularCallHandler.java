package com.prireria.lively.remote.fivestar;

/**
 * Marker interface for a cellular 5★ call component.
 */
interface IFiveStarCellularCallHandler extends ICallHandler {
}
