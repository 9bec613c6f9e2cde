/*
 * Exposes a LinearBackoff through the IBackOff interface. Each method writes a trace entry and
 * then forwards to the wrapped instance, which holds all of the backoff state.
 */
package com.prireria.mqttcontroller.xpmf;

import com.prireria.logging.ILoggable;
import com.prireria.mqttcontroller.IBackOff;
import com.prireria.xpmf.backoff.LinearBackoff;

public class XpmfLinearBackoffAdapter implements IBackOff, ILoggable {
    private LinearBackoff mLinearBackoff;

    /**
     * Package-private, so instances come from XpmfLinearBackoffAdapterFactory, which never passes
     * a null backoff here.
     */
    XpmfLinearBackoffAdapter(LinearBackoff backoff) {
        mLinearBackoff = backoff;
    }

    @Override
    public int getEntropyRange() {
        trace();
        return mLinearBackoff.getEntropyRange();
    }

    @Override
    public int getWaitTime() {
        trace();
        return mLinearBackoff.getWaitTime();
    }

    @Override
    public void backOff() {
        trace();
        mLinearBackoff.backOff();
    }

    @Override
    public void reset() {
        trace();
        mLinearBackoff.reset();
    }
}
