/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.prireria.lively.remote.emergencyprofile;

public interface IEmergencyProfileServiceComplete
{
}
