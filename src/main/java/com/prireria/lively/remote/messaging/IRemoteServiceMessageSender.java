/*
 * Sending side of service commands. setMessenger supplies the IRemoteServiceMessenger instance.
 * The remaining methods parallel IRemoteServiceMessageObserver callbacks by name, for example
 * setMdn and onSetMdn, or startDeviceSearchWithAddress and the one-argument onStartDeviceSearch.
 */
package com.prireria.lively.remote.messaging;

public interface IRemoteServiceMessageSender
{
    void setMessenger(final IRemoteServiceMessenger messenger);

    void setMdn(final String mdn);

    void updateFirmware();

    void retryFirmwareUpdate();

    void removeDevice();

    void cancelDeviceSearch();

    void startDeviceSearch();

    void startDeviceSearchWithAddress(final String address);

    void setPotentialSerialId(final String serialId);

    void setOneTimeCode(final String otp);

    void acceptTermsAndConditions();

    /**
     * Returns a primitive boolean, whereas the matching observer callback returns a nullable
     * Boolean.
     */
    boolean shouldUpdateFirmware();

    void requestSync();

    void callFiveStar();

    void endFiveStarCall();

    void resendKeys();

    void changeExchangeType(final boolean newActivityState);
}
