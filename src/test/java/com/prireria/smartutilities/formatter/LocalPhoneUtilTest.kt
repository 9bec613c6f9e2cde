/*
 * Checks that LocalPhoneUtil formats numbers by the network country that the TelephonyManager
 * reports. Each test sets that country through Robolectric's shadow with inCountry. For "us" a
 * number gets its national form, its "+1" form and its form without the country code. For "fr" the
 * number comes back as it was given.
 */
package com.prireria.smartutilities.formatter

import android.content.Context
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalPhoneUtilTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun inCountry(iso: String) =
        shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso(iso)

    @Test
    fun aNumberIsFormattedForTheCountryOfTheNetwork() {
        inCountry("us")
        assertEquals("(555) 123-4567", LocalPhoneUtil.getNumberFormatted(context, "555-123-4567"))
        // The ten digits "5551234567" gain "+1", a space and dashes in this form, while the
        // national form above uses parentheses instead.
        assertEquals("+1 555-123-4567", LocalPhoneUtil.getNumberFormattedE164(context, "5551234567"))
        assertEquals("5551234567", LocalPhoneUtil.getNumberWithoutCountryCode(context, "+15551234567"))
    }

    @Test
    fun aCountryWithoutACodeInTheListLeavesTheNumberAsItIs() {
        inCountry("fr")
        assertEquals("01 23 45 67 89", LocalPhoneUtil.getNumberFormatted(context, "01 23 45 67 89"))
        // The "+1" prefix stays for "fr" and only the surrounding spaces are dropped, so the input
        // is trimmed even when no country code is removed.
        assertEquals("+15551234567", LocalPhoneUtil.getNumberWithoutCountryCode(context, " +15551234567 "))
    }
}
