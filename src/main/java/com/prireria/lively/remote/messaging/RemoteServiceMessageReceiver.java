/*
 * Receives the service-side binder calls made by clients and turns each into a callback on every
 * registered observer, in registration order. Client registration calls do not reach observers:
 * non-null client messengers are passed on to the client message sender, which broadcasts events
 * to them. Observer list changes and every dispatch synchronize on this instance, so a dispatch
 * sees a stable list and dispatches run one at a time. shouldUpdateFirmware is the one call that
 * returns a value, and it takes that value from the first observer that gives one.
 */
package com.prireria.lively.remote.messaging;

import android.os.IBinder;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the IRemoteServiceMessageReceiver interface.
 */
class RemoteServiceMessageReceiver 
            extends IRemoteServiceMessenger.Stub 
            implements IRemoteServiceMessageReceiver, 
                       ILoggable {

    /**
     * Iterated while this instance's monitor is held; an observer must not register or unregister
     * from inside its own callback, because the list would change during iteration.
     */
    private List<IRemoteServiceMessageObserver> mObservers = new ArrayList<>();
    /**
     * Set once in the constructor; it receives the client messengers from registerClient and
     * unregisterClient.
     */
    private IRemoteServiceClientMessageSender mClientMessageSender;
    
    RemoteServiceMessageReceiver(IRemoteServiceClientMessageSender clientMessageSender) {
        Assert.notNull(clientMessageSender);
        
        mClientMessageSender = clientMessageSender;
    }
    
    @Override
    public IBinder getBinder() {
        trace();
        
        // The receiver is itself the Stub, so the binder handed to clients is this object.
        return this;
    }
    
    @Override
    public synchronized void registerObserver(final IRemoteServiceMessageObserver observer) {
        trace();
        
        Assert.notNull(observer);
        
        mObservers.add(observer);
    }
    
    @Override
    public synchronized void unregisterObserver(final IRemoteServiceMessageObserver observer) {
        trace();
        
        Assert.notNull(observer);
        
        mObservers.remove(observer);
    }
    
    @Override
    public void registerClient(final IRemoteServiceClientMessenger client) {
    	trace();
    	
    	// A null client is ignored rather than failing the binder call.
    	if (client != null) {
	    	mClientMessageSender.registerClient(client);
    	}
    }
    
    @Override
    public void unregisterClient(final IRemoteServiceClientMessenger client) {
    	trace();
    	
    	if (client != null) {
	    	mClientMessageSender.unregisterClient(client);
    	}
    }
    
    @Override
    public void callFiveStar() {
        trace();
        
        notifyObservers(IRemoteServiceMessageObserver::onCallFiveStar);
    }
    
    @Override
    public void endFiveStarCall() {
        trace();
        
        notifyObservers(IRemoteServiceMessageObserver::onEndFiveStarCall);
    }
    
    @Override
    public void acceptTermsAndConditions() {
        trace();

        notifyObservers(IRemoteServiceMessageObserver::onAcceptTermsAndConditions);
    }

    @Override
    public void setMdn(final String mdn) {
        trace();
        
        notifyObservers(observer -> observer.onSetMdn(mdn));
    }

    @Override
    public void setOneTimeCode(final String oneTimeCode) {
        trace();
        
        notifyObservers(observer -> observer.onSetOneTimeCode(oneTimeCode));
    }
     
    @Override
    public void changeExchangeType(final boolean changeToRelayMessage) {
        trace();
        
        notifyObservers(observer -> observer.changeExchangeType(changeToRelayMessage));
    }
    
    @Override
    public void setPotentialSerialId(final String mdn) {
        trace();
        
        notifyObservers(observer -> observer.setPotentialSerialId(mdn));
    }

    @Override
    public void resendKeys() {
        trace();
        
        notifyObservers(IRemoteServiceMessageObserver::onResendKeys);
    }

    @Override
    public void startDeviceSearch() {
        trace();
        
        notifyObservers(IRemoteServiceMessageObserver::onStartDeviceSearch);
    }
    
    @Override
    public void startDeviceSearchWithAddress(final String macAddress) {
        trace();
        
        // Goes to the address-taking overload of onStartDeviceSearch, so observers can tell it
        // apart from a plain search request.
        notifyObservers(observer -> observer.onStartDeviceSearch(macAddress));
    }
    
    @Override
    public void cancelDeviceSearch() {
        trace();
        
        notifyObservers(IRemoteServiceMessageObserver::onCancelDeviceSearch);
    }
    
    @Override
    public void removeDevice() {
        trace();
        
        notifyObservers(IRemoteServiceMessageObserver::onRemoveDevice);
    }
    
    @Override
    public void requestSync() {
        trace();
        
        notifyObservers(IRemoteServiceMessageObserver::onRequestSync);
    }
    
    @Override
    public void updateFirmware() {
        trace();
        
        notifyObservers(IRemoteServiceMessageObserver::onUpdateFirmware);
    }
    
    @Override
    public void retryFirmwareUpdate() {
        trace();
        
        notifyObservers(IRemoteServiceMessageObserver::onRetryFirmwareUpdate);
    }
    
    @Override
    public boolean shouldUpdateFirmware() {
        trace();
        
        // Uses the first non-null observer answer. With no answer, false is returned.
        return Boolean.TRUE.equals(getResponseFromObservers(IRemoteServiceMessageObserver::onShouldUpdateFirmware));
    }
    
    /**
     * Incoming binder calls can arrive on several binder threads; holding the monitor for the
     * whole dispatch means a slow observer delays every other incoming call and any list change.
     */
    private synchronized void notifyObservers(final IObserverNotifier notifier) {    
        trace();
        
        for (IRemoteServiceMessageObserver observer : mObservers) {
            notifier.notify(observer);
        }
    }
    
    /**
     * Asks observers in registration order and stops at the first non-null answer. Later observers
     * are not asked. With no observers, or only null answers, null is returned.
     */
    private synchronized <T> T getResponseFromObservers(final IObserverResponseRetriever<T> retriever) {
        trace();
        
        T response = null;
        
        for (IRemoteServiceMessageObserver observer : mObservers) {
            
            response = retriever.getResponse(observer);
            
            // Any non-null answer stops the scan, false included: answers null, false, true yield
            // false, so shouldUpdateFirmware returns false.
            if (response != null) {
                break;
            }
            
        }
        
        return response;
    }
    
    /**
     * Lets one lambda make a single observer call; unlike the binder-side notifiers, it declares
     * no checked exception.
     */
    private interface IObserverNotifier {
        void notify(IRemoteServiceMessageObserver observer);
    }
    
    private interface IObserverResponseRetriever<T> {
        T getResponse(IRemoteServiceMessageObserver observer);
    }
}
