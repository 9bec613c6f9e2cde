/*
 * Entry text for the one-time code: up to 5 digits, drawn through the one-time-code format
 * resource, which needs five positional arguments.
 */
package com.prireria.lively.authentication;

import android.content.Context;
import android.widget.TextView;

import com.prireria.lively.R;

class OneTimeCodeNumberEntryText extends NumberEntryText {

    private static final int MAX_ONE_TIME_CODE_LENGTH = 5;

    OneTimeCodeNumberEntryText(Context context, TextView textView) {
        super(context, textView, R.string.account_authentication_one_time_code_format, MAX_ONE_TIME_CODE_LENGTH);
    }

}
