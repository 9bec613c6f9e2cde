/*
 * Broadcasts device and firmware-update events from the service to every registered client
 * messenger. The public factory wraps the broadcaster in a proxy that turns each call, client
 * registration included, into a task on a queue. A dispatcher drains that queue one task at a time
 * on an executor, so callers return at once and, through the proxy, the broadcaster's methods
 * never overlap. Each event becomes a lambda handed to notifyClients, which walks a snapshot of
 * the registered clients and makes the call on each one. A client whose binder call fails is
 * skipped, and the rest still receive the event.
 */
package com.prireria.lively.remote.messaging;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.prireria.assertions.Assert;
import com.prireria.lively.remote.device.FirmwareUpdateErrorCode;
import com.prireria.logging.ILoggable;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

final class RemoteServiceClientMessageSender implements IRemoteServiceClientMessageSender, ILoggable {
    /**
     * RemoteCallbackList holds the client callbacks; a broadcast iterates a snapshot, so a
     * registration made while a broadcast runs does not change that broadcast.
     */
    private final RemoteCallbackList<IRemoteServiceClientMessenger> mClients;

    /**
     * The dispatcher runs on a new single-thread executor, so every call through the returned
     * sender runs in posting order on that one thread.
     */
    public static IRemoteServiceClientMessageSender create() {
        return new DispatchingProxy(new RemoteServiceClientMessageSender());
    }

    /**
     * The executor only hosts the dispatcher's loop; because the loop resubmits itself after each
     * task, tasks still run one at a time even on a multi-thread executor.
     */
    static IRemoteServiceClientMessageSender create(Executor executor) {
        return new DispatchingProxy(new RemoteServiceClientMessageSender(), executor);
    }

    private RemoteServiceClientMessageSender() {
        this(new RemoteCallbackList<>());
    }

    /**
     * Takes the callback list from the caller instead of creating one; it must be non-null.
     */
    RemoteServiceClientMessageSender(RemoteCallbackList<IRemoteServiceClientMessenger> clients) {
        Assert.notNull(clients);

        mClients = clients;
    }

    @Override
    public void registerClient(final IRemoteServiceClientMessenger client) {
        trace();
        
        Assert.notNull(client);
            
        mClients.register(client);
    }
    
    @Override
    public void unregisterClient(final IRemoteServiceClientMessenger client) {
        trace();

        Assert.notNull(client);
        
        mClients.unregister(client);
    }
    
    @Override
    public void deviceFound(final String deviceAddress) {
        trace();

        // Through the proxy, this check runs on the dispatcher's thread when the task is taken,
        // not on the caller's thread.
        Assert.notNull(deviceAddress);
        
        notifyClients(client -> client.deviceFound(deviceAddress));
    }
    
    @Override
    public void deviceConnected(final String deviceAddress) {
        trace();

        Assert.notNull(deviceAddress);
        
        notifyClients(client -> client.deviceConnected(deviceAddress));
    }
    
    @Override
    public void deviceDisconnected(final String deviceAddress) {
        trace();

        Assert.notNull(deviceAddress);
        
        notifyClients(client -> client.deviceDisconnected(deviceAddress));
    }
    
    @Override
    public void firmwareUpdateAvailable() {
        trace();

        notifyClients(IRemoteServiceClientMessenger::firmwareUpdateAvailable);
    }
    
    @Override
    public void preparingFirmwareUpdate() {
        trace();

        notifyClients(IRemoteServiceClientMessenger::preparingFirmwareUpdate);
    }
    
    @Override
    public void firmwarePreparationComplete() {
        trace();

        notifyClients(IRemoteServiceClientMessenger::firmwarePreparationComplete);
    }
    
    @Override
    public void firmwareTransferUpdate(final int current, final int total) {
        trace();
        
        // Only the sign is checked; both values go to each client as given, for example 3 and 10
        // for the third of ten parts.
        Assert.notNegative(current);
        Assert.notNegative(total);
        
        notifyClients(client -> client.firmwareTransferUpdate(current, total));
    }
    
    @Override
    public void firmwareTransferComplete() {
        trace();

        notifyClients(IRemoteServiceClientMessenger::firmwareTransferComplete);
    }
    
    @Override
    public void firmwareUpToDate(final String currentFirmwareVersion) {
        trace();
        
        Assert.notNull(currentFirmwareVersion);

        notifyClients(client -> client.firmwareUpToDate(currentFirmwareVersion));
    }
    
    @Override
    public void firmwareUpdateSuccess() {
        trace();

        notifyClients(IRemoteServiceClientMessenger::firmwareUpdateSuccess);
    }
    
    @Override
    public void firmwareUpdateFailure(final FirmwareUpdateErrorCode errorCode) {
        trace();
        
        Assert.notNull(errorCode);

        notifyClients(client -> client.firmwareUpdateFailure(errorCode));
    }
    
    @Override
    public void firmwareUpdating() {
        trace();

        notifyClients(IRemoteServiceClientMessenger::firmwareUpdating);
    }
    
    /**
     * getBroadcastItem is valid only between beginBroadcast and finishBroadcast, and each begin
     * must be matched by a finish before another broadcast can start on the same list.
     */
    private void notifyClients(final IClientNotifier clientNotifier) {
        trace();

        int count = mClients.beginBroadcast();    
        for (int index = 0; index < count; index++) {
            IRemoteServiceClientMessenger client = mClients.getBroadcastItem(index);
            
            try {
                clientNotifier.notify(client);
            }
            catch (RemoteException e) {
                debug("The client is no longer bound to the service.");
            }
        }
        
        mClients.finishBroadcast();
    }
    
    /**
     * Forwards each interface method to the wrapped sender as a queued task and returns without
     * waiting. Registration is queued like the events, so a client registered before an event is
     * posted is in the list by the time that event is broadcast.
     */
    private static final class DispatchingProxy implements IRemoteServiceClientMessageSender 
    {
        private final RemoteServiceClientMessageSender sender;
        private final Dispatcher dispatcher;
        
        DispatchingProxy(RemoteServiceClientMessageSender target) {
            this.sender = target;
            this.dispatcher = new Dispatcher();
        }
        
        DispatchingProxy(RemoteServiceClientMessageSender target, Executor executor) {
            this.dispatcher = new Dispatcher(executor);
            this.sender = target;
        }

        @Override
        public void registerClient(IRemoteServiceClientMessenger client) {
            dispatcher.post(() -> sender.registerClient(client));
        }

        @Override
        public void unregisterClient(IRemoteServiceClientMessenger client) {
            dispatcher.post(() -> sender.unregisterClient(client));
        }

        @Override
        public void deviceFound(String deviceAddress) {
            dispatcher.post(() -> sender.deviceFound(deviceAddress));
        }

        @Override
        public void deviceConnected(String deviceAddress) {
            dispatcher.post(() -> sender.deviceConnected(deviceAddress));
        }

        @Override
        public void deviceDisconnected(String deviceAddress) {
            dispatcher.post(() -> sender.deviceDisconnected(deviceAddress));
        }

        @Override
        public void firmwareUpdateAvailable() {
            dispatcher.post(sender::firmwareUpdateAvailable);
        }

        @Override
        public void preparingFirmwareUpdate() {
            dispatcher.post(sender::preparingFirmwareUpdate);
        }

        @Override
        public void firmwarePreparationComplete() {
            dispatcher.post(sender::firmwarePreparationComplete);
        }

        @Override
        public void firmwareTransferUpdate(int currentPart, int totalParts) {
            dispatcher.post(() -> sender.firmwareTransferUpdate(currentPart, totalParts));
        }

        @Override
        public void firmwareTransferComplete() {
            dispatcher.post(sender::firmwareTransferComplete);
        }

        @Override
        public void firmwareUpToDate(String currentFirmwareVersion) {
            dispatcher.post(() -> sender.firmwareUpToDate(currentFirmwareVersion));
        }

        @Override
        public void firmwareUpdateSuccess() {
            dispatcher.post(sender::firmwareUpdateSuccess);
        }

        @Override
        public void firmwareUpdateFailure(FirmwareUpdateErrorCode errorCode) {
            dispatcher.post(() -> sender.firmwareUpdateFailure(errorCode));
        }

        @Override
        public void firmwareUpdating() {
            dispatcher.post(sender::firmwareUpdating);
        }
    }
    
    /**
     * Lets one lambda make a client call that may throw RemoteException, which a Runnable cannot
     * declare.
     */
    private interface IClientNotifier {
        void notify(IRemoteServiceClientMessenger client) throws RemoteException;
    }
    
    /**
     * Single-consumer task queue: post may be called from any thread, and the loop takes tasks
     * from the head in the order they were added.
     */
    private static final class Dispatcher {
        private final BlockingDeque<Runnable> deque = new LinkedBlockingDeque<>();
        private final Executor executor;
        
        Dispatcher(Executor executor) {
            this.executor = executor; 
            // Starts the first loop iteration at construction; from then on exactly one iteration
            // is in flight, because each one submits the next only after its task finishes.
            executor.execute(this::loop);
        }
        
        Dispatcher() {
            this(Executors.newSingleThreadExecutor());
        }
        
        void post(Runnable task) {
            // Adding to an unbounded deque does not block; the task waits until the loop reaches
            // it.
            deque.add(task);
        }
        
        private void loop() {
            try {
                // take blocks the executor thread until a task is queued, then runs that task on
                // the same thread.
                deque.take().run();
            }
            catch (InterruptedException e) {}
            // Resubmitting hands the thread back to the executor between tasks; on the default
            // executor the next iteration runs on its one thread.
            executor.execute(this::loop);
        }
    }
    
}
