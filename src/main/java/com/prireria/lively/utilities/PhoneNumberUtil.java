package com.prireria.lively.utilities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

/**
 * Phone numbers (MDNs) as the backend takes them: ten digits, no country code, no punctuation.
 */
public final class PhoneNumberUtil
{
    private static final int MDN_LENGTH = 10;
    private static final String COUNTRY_CODE = "1";

    private PhoneNumberUtil()
    {
    }

    /**
     * @return the SIM's own number as an MDN, or null when it is unknown or may not be read.
     */
    @SuppressWarnings("MissingPermission")
    public static String getHardwarePhoneNumber(Context context)
    {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED)
        {
            return null;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager == null ? null : formatPhoneNumber(telephonyManager.getLine1Number());
    }

    /**
     * Drops everything but the digits and a leading country code 1; "+1 (555) 010-1234" gives
     * "5550101234".
     *
     * @return the ten digits, or null when the number does not have ten.
     */
    public static String formatPhoneNumber(String phoneNumber)
    {
        if (phoneNumber == null)
        {
            return null;
        }
        String digits = phoneNumber.replaceAll("[^0-9]", "");
        if (digits.length() == MDN_LENGTH + 1 && digits.startsWith(COUNTRY_CODE))
        {
            digits = digits.substring(1);
        }
        return digits.length() == MDN_LENGTH ? digits : null;
    }
}
