/*
 * Sends each client request to the service through the messenger that the connection sets on
 * connect and clears on disconnect. Each method wraps its binder call in a lambda for
 * notifyService, which runs it only when a messenger is set and turns a RemoteException into log
 * output and an exception report. Failures therefore never reach the caller, and a request made
 * with no messenger is logged and dropped. setMessenger and notifyService share this instance's
 * monitor, so the messenger cannot be swapped in the middle of a call.
 */
package com.prireria.lively.remote.messaging;

import android.os.RemoteException;

import com.prireria.assertions.Assert;
import com.prireria.lively.utilities.Container;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.logging.ILoggable;

/**
 * Implementation of the RemoteServiceMessageSender
 * <p>
 * Send a message to the remote service.
 */
class RemoteServiceMessageSender implements IRemoteServiceMessageSender, ILoggable {

    /**
     * Null until setMessenger provides one, and again after the connection clears it; it is read
     * and written only under this instance's monitor.
     */
    private IRemoteServiceMessenger mRemoteServiceMessenger;
    
    @Override
    public synchronized void setMessenger(IRemoteServiceMessenger remoteServiceMessenger) {
        mRemoteServiceMessenger = remoteServiceMessenger;
    }

    @Override
    public void callFiveStar() {
        notifyService(IRemoteServiceMessenger::callFiveStar);
    } 

    @Override
    public void endFiveStarCall() {
        notifyService(IRemoteServiceMessenger::endFiveStarCall);
    }

    @Override
    public void acceptTermsAndConditions() {
        notifyService(IRemoteServiceMessenger::acceptTermsAndConditions);
    }

    @Override
    public void setMdn(final String mdn) {
        trace();
        
        // Only setMdn and setOneTimeCode reject a null argument; the other string requests pass
        // theirs on unchecked.
        Assert.notNull(mdn);
        
        notifyService(service -> service.setMdn(mdn));
    }    

    @Override
    public void changeExchangeType(final boolean changeToRelayMessage) {
        trace();
        
        notifyService(service -> service.changeExchangeType(changeToRelayMessage));
    }    
    
    @Override
    public void setPotentialSerialId(final String mdn) {
        trace();
        
        notifyService(service -> service.setPotentialSerialId(mdn));
    }
     
    @Override
    public void setOneTimeCode(final String oneTimeCode) {
        trace();
        
        Assert.notNull(oneTimeCode);
        
        notifyService(service -> service.setOneTimeCode(oneTimeCode));
    }
    
    @Override
    public void resendKeys() {
        trace();

        notifyService(IRemoteServiceMessenger::resendKeys);
    }
     
    @Override
    public void startDeviceSearch() {
        trace();

        notifyService(IRemoteServiceMessenger::startDeviceSearch);
    }
    
    @Override
    public void startDeviceSearchWithAddress(final String macAddress) {
        trace();

        notifyService(service -> service.startDeviceSearchWithAddress(macAddress));
    }
    
    @Override
    public void cancelDeviceSearch() {
        trace();

        notifyService(IRemoteServiceMessenger::cancelDeviceSearch);
    }
    
    @Override
    public void removeDevice() {
        trace();

        notifyService(IRemoteServiceMessenger::removeDevice);
    }
    
    @Override
    public void requestSync() {
        trace();

        notifyService(IRemoteServiceMessenger::requestSync);
    }
    
    @Override
    public void updateFirmware() {
        trace();

        notifyService(IRemoteServiceMessenger::updateFirmware);
    }
    
    @Override
    public void retryFirmwareUpdate() {
        trace();

        notifyService(IRemoteServiceMessenger::retryFirmwareUpdate);
    }
    
    @Override
    public boolean shouldUpdateFirmware() {
        trace();
        
        // Starts at false, so the result is false both when there is no messenger and when the
        // call throws; with the service disconnected, this returns false without asking anyone.
        Container<Boolean> response = new Container<>(false);
        
        // notifyService runs the lambda before it returns, so the value is set by the time get
        // reads it.
        notifyService(service -> response.set(service.shouldUpdateFirmware()));
        
        return response.get();
    }
    
    /**
     * The binder call runs while the monitor is held, so requests through this sender are
     * serialized and each waits for the previous call to finish.
     */
    private synchronized void notifyService(IServiceNotifier serviceNotifier) {
        trace();

        if (mRemoteServiceMessenger != null) {
            try {
                serviceNotifier.notify(mRemoteServiceMessenger);
            } 
            catch (RemoteException e) {
                error("Error occurred while notifying the service!");
                e.printStackTrace();
                ExceptionReporter.logException(e);
            }
        }
        else {
            error("Could not notify the service, no connection!");
        }
    }
    
    /**
     * Lets one lambda make a service call that may throw RemoteException, so the handling stays in
     * one place.
     */
    private interface IServiceNotifier {
        void notify(IRemoteServiceMessenger service) throws RemoteException;
    }

}
