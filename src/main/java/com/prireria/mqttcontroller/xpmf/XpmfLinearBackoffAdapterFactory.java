/*
 * Builds an IBackOff by creating a LinearBackoff from the configuration's initial, maximum, growth
 * and connection-timeout values plus a random int. The result is wrapped in
 * XpmfLinearBackoffAdapter. If the library returns null, an exception is thrown instead.
 */
package com.prireria.mqttcontroller.xpmf;

import com.prireria.logger.LoggingService;
import com.prireria.logging.Log;
import com.prireria.mqttcontroller.IBackOff;
import com.prireria.mqttcontroller.IMqttConfiguration;
import com.prireria.xpmf.backoff.LinearBackoff;
import com.prireria.xpmf.logger.LogLevel;

import java.security.SecureRandom;

public final class XpmfLinearBackoffAdapterFactory {
    private static final int NUMBER_OF_SEED_BYTES = 16;

    private XpmfLinearBackoffAdapterFactory() {

    }

    public static IBackOff createXpmfBackoff(IMqttConfiguration mqttConfiguration) {

        Log.trace(XpmfLinearBackoffAdapterFactory.class);
        SecureRandom random = new SecureRandom();
        // Adds 16 bytes from generateSeed to the generator; for SecureRandom, setSeed supplements
        // the existing seed rather than replacing it.
        random.setSeed(random.generateSeed(NUMBER_OF_SEED_BYTES));
        // A new LoggingService is created on every factory call, only to supply the backoff's
        // logger.
        final LoggingService serviceManager = new LoggingService(true);
        LinearBackoff backoff = LinearBackoff.createLinearBackoff(mqttConfiguration.getInitialBackoff(),
                mqttConfiguration.getMaximumBackoff(), mqttConfiguration.getBackoffGrowth(), random.nextInt(),
                mqttConfiguration.getConnectionTimeout(), serviceManager.createLogger(LinearBackoff.class),
                LogLevel.TRACE);

        // A null instance is turned into UnsupportedOperationException here, so the adapter never
        // wraps null.
        if (backoff == null) {
            throw new UnsupportedOperationException("Failed to create createLinearBackoff instance");
        }

        return new XpmfLinearBackoffAdapter(backoff);
    }
}
