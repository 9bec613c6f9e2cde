/*
 * Drops any click that comes less than 500 ms after the last accepted click and passes every other
 * click to the wrapped callback.
 */
package com.prireria.lively.views

import android.os.SystemClock
import android.view.View
import com.prireria.logging.ILoggable

class SingleClickListener(
    private val onSingleClick: (View) -> Unit
): View.OnClickListener, ILoggable {

    companion object{
        /**
         * Shared by all instances, so a click on one view also blocks clicks on other views that
         * use this listener.
         */
        var lastTimeClicked = 0L
    }
    private var defaultInterval = 500

    override fun onClick(v: View) {
        trace()
        // For example, if the last click was at 10,000 ms, a click at 10,300 is dropped and a
        // click at 10,600 runs.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSingleClick(v)
    }
}
