/*
 * Checks three things: formatting phone numbers to ten digits, reading the SIM line number only
 * once READ_PHONE_STATE is granted, and StringUtil's null-or-empty test.
 */
package com.prireria.lively.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberUtilTest
{
    @Test
    public void formatsToTenDigitsOrNothing()
    {
        // Punctuation and spaces are dropped and a leading country code 1 is removed, leaving ten
        // digits.
        assertEquals("8005550104", PhoneNumberUtil.formatPhoneNumber("+1 (800) 555-0104"));
        assertEquals("8005550104", PhoneNumberUtil.formatPhoneNumber("800.555.0104"));
        assertNull(PhoneNumberUtil.formatPhoneNumber("555-0104"));
        // Eleven digits that don't start with 1 give null, as do seven digits and a null input.
        assertNull(PhoneNumberUtil.formatPhoneNumber("28005550104"));
        assertNull(PhoneNumberUtil.formatPhoneNumber(null));
    }

    @Test
    public void readsTheSimNumberOnlyWithPermission()
    {
        Application application = RuntimeEnvironment.getApplication();
        TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephonyManager).setLine1Number("+18005550104");

        // The line number is set but the permission isn't granted yet, so null comes back.
        assertNull(PhoneNumberUtil.getHardwarePhoneNumber(application));

        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("8005550104", PhoneNumberUtil.getHardwarePhoneNumber(application));
    }

    @Test
    public void nullOrEmpty()
    {
        assertTrue(StringUtil.isNullOrEmpty(null));
        assertTrue(StringUtil.isNullOrEmpty(""));
        // A single space is neither null nor empty; nothing is trimmed.
        assertFalse(StringUtil.isNullOrEmpty(" "));
    }
}
