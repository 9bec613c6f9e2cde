/*
 * A TextWatcher whose before and after callbacks only trace, so implementers supply just
 * onTextChanged.
 */
package com.prireria.lively.views.formscomponents

import android.text.Editable
import android.text.TextWatcher
import com.prireria.logging.ILoggable

interface IFormComponentWatcher : TextWatcher, ILoggable {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        trace()
    }

    override fun afterTextChanged(text: Editable?) {
        trace()
    }
}
