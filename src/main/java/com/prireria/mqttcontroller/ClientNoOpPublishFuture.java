package com.prireria.mqttcontroller;

import com.prireria.mqttinterface.CompletableBooleanFuture;
import com.prireria.mqttinterface.ICompletableFutureResolver;

/**
 * ClientNoOpPublishFuture publishes nothing; it completes immediately with a false result and
 * notifies the {@link ICompletableFutureResolver}
 */
public final class ClientNoOpPublishFuture extends CompletableBooleanFuture {

    public ClientNoOpPublishFuture() {
    }

    @Override
    public void startWork(ICompletableFutureResolver resolver) {
        trace();
        // The result and done flag are set before the resolver is told, so anything it wakes sees
        // a finished false result.
        setResult(false);
        setIsDone(true);
        resolver.completeWork();
    }
}
