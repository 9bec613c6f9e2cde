/*
 * Callbacks for commands arriving at the service, such as setting an MDN, searching for or
 * removing a device, firmware updates and call control. Each void method defaults to an empty
 * body, so an observer overrides only the commands it handles. onShouldUpdateFirmware is the only
 * one that returns a value.
 */
package com.prireria.lively.remote.messaging;

public interface IRemoteServiceMessageObserver
{
    default void onSetMdn(final String mdn)
    {
    }

    default void onUpdateFirmware()
    {
    }

    default void onRemoveDevice()
    {
    }

    default void onCancelDeviceSearch()
    {
    }

    default void onStartDeviceSearch()
    {
    }

    /**
     * An overload of the no-argument onStartDeviceSearch. Each has its own empty default, so
     * overriding one does not handle calls to the other.
     */
    default void onStartDeviceSearch(final String potentialSerialId)
    {
    }

    default void setPotentialSerialId(final String potentialSerialId)
    {
    }

    default void onRetryFirmwareUpdate()
    {
    }

    default void onAcceptTermsAndConditions()
    {
    }

    default void onSetOneTimeCode(final String otp)
    {
    }

    /**
     * Returns a boxed Boolean so that an observer that does not override it yields null rather
     * than true or false. A caller that unboxes the result must handle null, or it gets a
     * NullPointerException.
     */
    default Boolean onShouldUpdateFirmware()
    {
        return null;
    }

    default void onRequestSync()
    {
    }

    default void onCallFiveStar()
    {
    }

    default void onEndFiveStarCall()
    {
    }

    default void onResendKeys()
    {
    }

    default void changeExchangeType(final boolean newActivityState)
    {
    }
}
