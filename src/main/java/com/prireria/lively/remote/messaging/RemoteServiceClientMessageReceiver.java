/*
 * Receives callbacks from the bound service as a Binder stub and fans each one out to every
 * registered observer. Each callback method wraps the matching observer call, with its arguments
 * captured, in an IObserverNotifier, and notifyObservers runs that notifier over the observer
 * list. Observers live in a copy-on-write list, so registration and removal may happen while a
 * callback is being delivered, and each delivery loop sees the list as it was when the loop began.
 */
package com.prireria.lively.remote.messaging;

import com.prireria.assertions.Assert;
import com.prireria.lively.remote.device.FirmwareUpdateErrorCode;
import com.prireria.logging.ILoggable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives messages sent from a remote bound service to a bound-client.
 */

class RemoteServiceClientMessageReceiver extends IRemoteServiceClientMessenger.Stub implements IRemoteServiceClientMessageReceiver, ILoggable {
    @Override
    public IRemoteServiceClientMessenger getClientMessenger() {
        this.trace();
        // The receiver is itself the client-side Binder stub, so it returns itself as the
        // messenger to hand to the service.
        return (this);
    }

    @Override
    public void registerObserver(IRemoteServiceClientMessageObserver observer) {
        this.trace();
        Assert.notNull(observer);
        // Duplicates are kept, so an observer registered twice is notified twice for each message.
        this.mObservers.add(observer);
    }

    @Override
    public void unregisterObserver(IRemoteServiceClientMessageObserver observer) {
        this.trace();
        Assert.notNull(observer);
        // Removes only the first matching entry; an observer that was never registered is ignored.
        this.mObservers.remove(observer);
    }

    @Override
    public void deviceFound(String address) {
        this.trace();

        // The address is captured by the anonymous notifier and passed unchanged to every
        // observer.
        this.notifyObservers(new IObserverNotifier() {
            @Override
            public void notify(IRemoteServiceClientMessageObserver observer) {
                observer.onDeviceFound(address);
            }
        });
    }

    @Override
    public void deviceConnected(String address) {
        this.trace();

        this.notifyObservers(new IObserverNotifier() {
            @Override
            public void notify(IRemoteServiceClientMessageObserver observer) {
                observer.onDeviceConnected(address);
            }
        });
    }

    @Override
    public void deviceDisconnected(String address) {
        this.trace();

        this.notifyObservers(new IObserverNotifier() {
            @Override
            public void notify(IRemoteServiceClientMessageObserver observer) {
                observer.onDeviceDisconnected(address);
            }
        });
    }

    @Override
    public void firmwareUpdateAvailable() {
        this.trace();

        this.notifyObservers(new IObserverNotifier() {
            @Override
            public void notify(IRemoteServiceClientMessageObserver observer) {
                observer.onFirmwareUpdateAvailable();
            }
        });
    }

    @Override
    public void preparingFirmwareUpdate() {
        this.trace();

        this.notifyObservers(new IObserverNotifier() {
            @Override
            public void notify(IRemoteServiceClientMessageObserver observer) {
                observer.onPreparingFirmwareUpdate();
            }
        });
    }

    @Override
    public void firmwarePreparationComplete() {
        this.trace();

        this.notifyObservers(new IObserverNotifier() {
            @Override
            public void notify(IRemoteServiceClientMessageObserver observer) {
                observer.onFirmwarePreparationComplete();
            }
        });
    }

    @Override
    public void firmwareTransferUpdate(int totalChunks, int totalTransferred) {
        this.trace();

        this.notifyObservers(new IObserverNotifier() {
            @Override
            public void notify(IRemoteServiceClientMessageObserver observer) {
                // Both counts are passed through as received and in the same order, with no check
                // of their range.
                observer.onFirmwareTransferUpdate(totalChunks, totalTransferred);
            }
        });
    }

    @Override
    public void firmwareTransferComplete() {
        this.trace();

        this.notifyObservers(new IObserverNotifier() {
            @Override
            public void notify(IRemoteServiceClientMessageObserver observer) {
                observer.onFirmwareTransferComplete();
            }
        });
    }

    @Override
    public void firmwareUpToDate(String preDownloadVersion) {
        this.trace();

        this.notifyObservers(new IObserverNotifier() {
            @Override
            public void notify(IRemoteServiceClientMessageObserver observer) {
                observer.onFirmwareUpToDate(preDownloadVersion);
            }
        });
    }

    @Override
    public void firmwareUpdateSuccess() {
        this.trace();

        this.notifyObservers(new IObserverNotifier() {
            @Override
            public void notify(IRemoteServiceClientMessageObserver observer) {
                observer.onFirmwareUpdateSuccess();
            }
        });
    }

    @Override
    public void firmwareUpdateFailure(FirmwareUpdateErrorCode code) {
        this.trace();

        this.notifyObservers(new IObserverNotifier() {
            @Override
            public void notify(IRemoteServiceClientMessageObserver observer) {
                // The error code from the service is forwarded as is to each observer.
                observer.onFirmwareUpdateFailure(code);
            }
        });
    }

    @Override
    public void firmwareUpdating(){
        this.trace();

        this.notifyObservers(new IObserverNotifier() {
            @Override
            public void notify(IRemoteServiceClientMessageObserver observer) {
                observer.onFirmwareUpdating();
            }
        });
    }

    private interface IObserverNotifier {
        void notify(IRemoteServiceClientMessageObserver observer);
    }

    /**
     * Observers run in registration order on the calling thread. An exception from one observer
     * leaves this method, and the remaining observers get nothing for that message.
     */
    private void notifyObservers(IObserverNotifier notifier) {
        this.trace();
        Assert.notNull(notifier);

        // Iterates over a snapshot, so an observer added during this loop is first notified on the
        // next message, and one removed during it still receives this one.
        for (IRemoteServiceClientMessageObserver observer : this.mObservers) {
            notifier.notify(observer);
        }
    }

    /**
     * Calls into a Binder stub from another process arrive on binder threads. The copy-on-write
     * list lets other threads register and unregister during delivery without locking.
     */
    private final List<IRemoteServiceClientMessageObserver> mObservers = new CopyOnWriteArrayList<>();
}
