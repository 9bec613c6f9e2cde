/*
 * Serves as the click handler for both plain views and dialog buttons. Either kind of click runs
 * one call-support action, which passes the stored context to TelephonyUtil.callCustomerSupport.
 */
package com.prireria.lively.utilities;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.prireria.logging.ILoggable;

public class CallSupportOnClickListener implements View.OnClickListener, DialogInterface.OnClickListener, ILoggable {
    private Context mContext;

    public CallSupportOnClickListener(Context inContext) {
        mContext = inContext;
    }

    @Override
    public void onClick(View view) {
        trace();
        invokeCall();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and button index are ignored, so every button wired to this listener starts
        // the same call.
        trace();
        invokeCall();
    }

    public void invokeCall() {
        trace();
        TelephonyUtil.callCustomerSupport(mContext);
    }
}
