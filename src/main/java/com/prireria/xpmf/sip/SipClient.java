package com.prireria.xpmf.sip;

import com.prireria.logger.LoggingService;
import com.prireria.xpmf.logger.LogLevel;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * The SIP stack: one instance at a time, created for a call and destroyed after it. Call progress
 * goes to the SipCallback given at creation.
 */
public abstract class SipClient {
    private static SipClient sInstance;

    /**
     * Replaces no live instance: destroyInstance first. Returns false when one exists already.
     */
    public static synchronized boolean createInstance(@Nonnull SipCallback callback, @Nonnull SipConfiguration configuration,
                                                      @Nonnull LoggingService loggingService, @Nonnull LogLevel logLevel) {
        if (sInstance != null) {
            return false;
        }
        sInstance = new StandInSipClient(callback, configuration, loggingService.createLogger(SipClient.class));
        return true;
    }

    @CheckForNull
    public static synchronized SipClient getInstance() {
        return sInstance;
    }

    /**
     * Ends any call in progress and drops the instance.
     */
    public static synchronized void destroyInstance() {
        if (sInstance != null) {
            sInstance.hangUp();
            sInstance = null;
        }
    }

    /**
     * Places a call; returns its id, or -1 when it was not placed.
     */
    public abstract int call(@Nonnull String number);

    public abstract boolean isCallInProgress();

    public abstract void hangUp();

    public abstract void restartSoundDevice();

    public abstract void shutdownSoundDevice();
}
