/*
 * Stand-in for the SIP stack behind SipClient (the maker's native library, absent here), with its
 * remote peer: no signalling or audio goes on the wire. A call with an account and a number goes
 * through initiated, dialing and ringing; the peer answers after a second, unless the configured
 * ringing timeout is shorter (the call ends with NO_ANSWER). Hang-up ends it. A call without an
 * account, domain or number is refused with a CONFIGURATION_ERROR.
 */
package com.prireria.xpmf.sip;

import com.prireria.xpmf.logger.ILogger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class StandInSipClient extends SipClient {
    private static final long ANSWER_DELAY_MILLIS = 1000;
    private static int sLastCallId;

    private final SipCallback mCallback;
    private final SipConfiguration mConfiguration;
    private final ILogger mLogger;
    private final ScheduledExecutorService mPeer = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> mPending;
    private boolean mCallInProgress;

    StandInSipClient(SipCallback callback, SipConfiguration configuration, ILogger logger) {
        mCallback = callback;
        mConfiguration = configuration;
        mLogger = logger;
    }

    @Override
    public synchronized int call(String number) {
        if (mCallInProgress) {
            return -1;
        }
        if (isEmpty(mConfiguration.getUsername()) || isEmpty(mConfiguration.getDomainName()) || isEmpty(number)) {
            mPeer.execute(() -> mCallback.onCallError(ErrorCode.CONFIGURATION_ERROR, 0,
                    "No SIP account, domain or number", 0, ""));
            return -1;
        }
        final int callId = ++sLastCallId;
        mCallInProgress = true;
        mLogger.debug("Calling " + number + " as " + mConfiguration.getCallerId() + "@" + mConfiguration.getDomainName());
        mPeer.execute(() -> {
            mCallback.onCallInitiated(number, callId);
            mCallback.onCallDialing();
            mCallback.onCallRinging();
        });
        final long ringingMillis = TimeUnit.SECONDS.toMillis(mConfiguration.getRingingTimeout());
        if (ringingMillis > ANSWER_DELAY_MILLIS) {
            mPending = mPeer.schedule(mCallback::onCallAnswered, ANSWER_DELAY_MILLIS, TimeUnit.MILLISECONDS);
        } else {
            mPending = mPeer.schedule(() -> end(DisconnectReason.NO_ANSWER), ringingMillis, TimeUnit.MILLISECONDS);
        }
        return callId;
    }

    @Override
    public synchronized boolean isCallInProgress() {
        return mCallInProgress;
    }

    @Override
    public synchronized void hangUp() {
        if (!mCallInProgress) {
            return;
        }
        if (mPending != null) {
            mPending.cancel(false);
        }
        mPeer.execute(() -> end(DisconnectReason.LOCAL_HANGUP));
    }

    private void end(DisconnectReason reason) {
        synchronized (this) {
            mCallInProgress = false;
        }
        mCallback.onCallEnded(reason);
    }

    @Override
    public void restartSoundDevice() {
        mLogger.debug("Sound device on");
    }

    @Override
    public void shutdownSoundDevice() {
        mLogger.debug("Sound device off");
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
