package com.prireria.lively.remote.fivestar;

/**
 * Marker interface for an emergency call component
 */
public interface IEmergencyCallHandler extends ICallHandler {
}
