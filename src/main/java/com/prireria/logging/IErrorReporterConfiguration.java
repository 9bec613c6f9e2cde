/*
 * Supplies the device id and posts report bodies; ErrorLogStore treats a non-negative returned
 * status as sent.
 */
package com.prireria.logging;

public interface IErrorReporterConfiguration
{
    String getDeviceId();

    int postJsonBody(String reportText);
}
