/*
 * Entry text for the phone number: up to 10 digits, drawn through the phone-number format
 * resource, which needs ten positional arguments.
 */
package com.prireria.lively.authentication;

import android.content.Context;
import android.widget.TextView;

import com.prireria.lively.R;

class PhoneNumberEntryText extends NumberEntryText {

    private static final int MAX_PHONE_NUMBER_LENGTH = 10;

    PhoneNumberEntryText(Context context, TextView textView) {
        super(context, textView, R.string.account_authentication_phone_number_format, MAX_PHONE_NUMBER_LENGTH);
    }

}
