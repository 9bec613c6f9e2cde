/*
 * Reports the cellular line as active whenever TelephonyUtil finds the call state not idle,
 * reading it fresh from the stored Context on each query.
 */
package com.prireria.lively.remote.fivestar;

import android.content.Context;

import com.prireria.lively.utilities.TelephonyUtil;
import com.prireria.logging.ILoggable;

public class CellularTelephonyStateProvider implements ITelephonyStateProvider, ILoggable {

    private final Context mContext;

    public CellularTelephonyStateProvider(Context context) {
        mContext = context;
    }

    @Override
    public boolean isActive() {
        trace();
        return !TelephonyUtil.isCallIdle(mContext);
    }
}
